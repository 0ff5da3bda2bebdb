/*
 * Pays a registration fee: shows the order and fee, offers three pay types in a popup, and passes
 * the chosen one with the order id and fee to BillingService.pay. A true result shows a toast,
 * opens the success screen and finishes this one, so back does not return to payment; a false one
 * shows a notice and keeps the screen open for another choice.
 */
package com.talvetor.palmHospital.guahao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import billing.BillingService;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.view.PayTypeAdapter;
import com.talvetor.palmHospital.view.SelectPopWindow;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 挂号费支付：选择支付方式后交给支付服务
 */
@ContentView(R.layout.activity_paytype_guahao)
public class PayTypeSelectForGuahaoActivity2 extends BaseActivity implements OnClickListener {
	@InjectView(R.id.payOrderId) TextView orderIdView;
	@InjectView(R.id.payFee) TextView feeView;
	@InjectView(R.id.payResult) TextView resultView;

	@InjectExtra("orderId") String orderId;
	/** In fen: 1250 is 12.50 yuan. */
	@InjectExtra("fee") int fee;

	SelectPopWindow popWindow;

	/**
	 * The registration flow passes fromOrderList = false; this screen pays the same either way.
	 */
	public static Intent createIntent(Context context, String orderId, int fee,
			boolean fromOrderList, int orderType) {
		Intent intent = new Intent(context, PayTypeSelectForGuahaoActivity2.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("fee", fee);
		intent.putExtra("orderType", orderType);
		return intent;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.guahao_pay_title);
		orderIdView.setText(getString(R.string.guahao_order_id, orderId));
		// Dividing by 100.0, not 100, keeps the fraction: 1250 gives 12.5, where integer division
		// would give 12.
		feeView.setText(getString(R.string.guahao_pay_fee, fee / 100.0));
		showPayTypes();
	}

	void showPayTypes() {
		// These strings go to BillingService unchanged as the pay type.
		List<String> payTypes = new ArrayList<String>(Arrays.asList("alipay", "wxpay", "jkkpay"));
		// A new popup replaces any earlier one each time this runs, including from the payChoose
		// button.
		popWindow = new SelectPopWindow(this, new PayTypeAdapter(this, payTypes));
		popWindow.getListView().setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popWindow.dismiss();
				// The popup is closed before paying, and the tapped row's item is taken as the
				// pay-type string.
				pay((String) parent.getItemAtPosition(position));
			}
		});
	}

	void pay(String payType) {
		if (BillingService.pay(orderId, fee, payType)) {
			ToastUtil.show(this, getString(R.string.guahao_pay_done));
			startActivity(GuahaoSuccessActivity2.createIntent(this, orderId));
			finish();
		} else {
			resultView.setText(R.string.guahao_pay_unfinished);
			ToastUtil.show(this, getString(R.string.guahao_pay_unfinished));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.payChoose:
			showPayTypes();
			break;
		}
	}
}
