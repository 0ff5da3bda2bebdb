/*
 * Shows the paid registration's order number after payment; the payment screen opens it with
 * createIntent and then finishes, and the order id reaches this screen as an injected extra.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 挂号成功
 */
@ContentView(R.layout.activity_guahao_success)
public class GuahaoSuccessActivity2 extends BaseActivity implements OnClickListener {
	@InjectView(R.id.guahaoOrderId) TextView orderIdView;
	/**
	 * Filled from the orderId extra that createIntent puts in, so open this screen through
	 * createIntent.
	 */
	@InjectExtra("orderId") String orderId;

	public static Intent createIntent(Context context, String orderId) {
		Intent intent = new Intent(context, GuahaoSuccessActivity2.class);
		intent.putExtra("orderId", orderId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.guahao_success_title);
		orderIdView.setText(getString(R.string.guahao_order_id, orderId));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// ActionBarUtil routes the home button's clicks here because this activity is a click
		// listener.
		case R.id.actionbar_home_btn:
			finish();
			break;
		}
	}
}
