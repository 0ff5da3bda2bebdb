/*
 * Verifies the phone number for an appointment booking with an SMS code, then submits the order.
 * On creation it builds a request key from the account's user id and the order id, starts a
 * CheckCodeTask to send the code, and starts a 60-second countdown. The countdown runs as a loop:
 * countdownTask posts message 0, and the handler updates the tip and reposts the task. When the
 * countdown reaches zero, or when sending fails, the resend link becomes active. Submitting fills
 * the typed code into the order and registers it in the background. The result opens the success
 * page for a free order and the payment page otherwise.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task.CheckCodeTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.NewOrderEntity;
import com.talvetor.server.entity.OrderDetail;
import com.talvetor.server.entity.SubmitOrderResult;

import java.math.BigDecimal;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 需要校验手机号的预约挂号
 */
@ContentView(R.layout.activity_getordercode)
public class ActivityInputCheckCode extends BaseActivity implements OnClickListener {
	@Inject protected Application application;	
	
	@InjectView(R.id.sendTip2)TextView sendTipView;
	@InjectView(R.id.verifyCode)EditText verifyCodeEdit;
	@InjectView(R.id.submit)Button submitButton;
	
	@InjectView(R.id.resendTip)TextView resendTipView;
	@InjectView(R.id.resendTip2)TextView resendTipView2;
	@InjectView(R.id.resendTip3)TextView resendTipView3;
	@InjectView(R.id.sendTip3)TextView sendTipView3;
	
	/**
	 * Each extra is read by the key that createIntent writes, so both places must keep the same
	 * names.
	 */
	@InjectExtra("orderSubmitEntity") NewOrderEntity orderEntity;
	@InjectExtra("level") int level;
	@InjectExtra("orderType") int orderType;
	@Inject protected ServerStub mStub;

	/**
	 * Both are set once in onCreate and reused for every resend of the code.
	 */
	String requestKey;
	long orderNumber;
	
	// 计时时间
	int elapsedSeconds = 0;
	/**
	 * Each tick adds one to elapsedSeconds every second, so the resend link appears after 60
	 * ticks; a resend resets elapsedSeconds to 0.
	 */
	int totalSeconds = 60;
	
	public static Intent createIntent(Context context, NewOrderEntity entity, int orderType, int level) {
		Intent intent = new Intent(context, ActivityInputCheckCode.class);
		intent.putExtra("orderSubmitEntity", entity);
		intent.putExtra("orderType", orderType);
		intent.putExtra("level", level);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setupTitleBar();
		// For example, user "u1" with order id "9" gives the key "u1_9".
		requestKey = ((PalmHospitalApplication)application).getCurrentAccount().getUserId()+"_"
				+orderEntity.getId();
		// Long.valueOf throws a NumberFormatException if the order number is not numeric.
		orderNumber = Long.valueOf(orderEntity.getOrderInfo().getOrderNumber());
		new CheckCodeTask(this, requestKey, orderNumber, checkCodeCallback).execute();
		timerHandler.postDelayed(countdownTask, 1000);
		String mobile = orderEntity.getMobile();
	    // Masks the fourth to seventh characters, so "13812345678" shows as "138****5678"; a
	    // number shorter than seven characters makes substring throw.
	    sendTipView.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
	    submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null result means the typed code was rejected, so no request is sent.
				NewOrderEntity newOrderEntity = orderEntity.fillCheckCode(verifyCodeEdit.getText().toString());
				if(newOrderEntity == null) {
					ToastUtil.show(ActivityInputCheckCode.this, "请正确填写信息");
					return;
				}
				new ActionBarUtil.AsyncTaskProgress<NewOrderEntity, Void, SubmitOrderResult>(ActivityInputCheckCode.this, submitCallback) {
					@Override
					protected SubmitOrderResult doInBackground(NewOrderEntity... params) {
						// Runs off the main thread; the result goes to submitCallback.
						return mStub.registerOrder(params[0], orderType);
					}
				}.execute(newOrderEntity);
				
			}
		});
	}
	
	protected void setupTitleBar() {
		ActionBarUtil.initActionBar(this, getSupportActionBar(), "验证手机");
	}
	
	// 计时 
	Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				elapsedSeconds++;
				// After 59 ticks the tip reads "1秒后"; the 60th tick gives 0, and the task is then
				// not reposted, so the timer stops.
				int remainingSeconds = totalSeconds - elapsedSeconds;
				if (remainingSeconds > 0) {
					resendTipView.setText(remainingSeconds + "秒后");
					timerHandler.postDelayed(countdownTask, 1000);
				} else {
					// Only the tick that reaches exactly zero arms the link, so it is armed once
					// per countdown.
					if(remainingSeconds == 0) {
						// 重试按钮出现
						resendTipView.setVisibility(View.GONE);
						sendTipView3.setVisibility(View.GONE);
						resendTipView2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// 重新发送验证码并重新计时
								// The link does nothing again until the countdown ends.
								v.setOnClickListener(null);
								sendTipView3.setVisibility(View.VISIBLE);
								resendTipView.setVisibility(View.VISIBLE);
								// Resetting the count before reposting gives the new countdown the
								// full 60 seconds.
								elapsedSeconds = 0;
								timerHandler.postDelayed(countdownTask, 1000);
								new CheckCodeTask(ActivityInputCheckCode.this, requestKey, 
										orderNumber, checkCodeCallback).execute();
							}
						});
					}
				}
				break;
			}
		}
	};
	// 计时任务
	Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			// Hands the tick to the handler as message 0, so all countdown work happens in
			// handleMessage.
			timerHandler.sendEmptyMessage(0);
		}
	};
	
	/**
	 * Success and failure leave the countdown running; only an exception stops it and makes the
	 * resend link usable at once.
	 */
	ResultCallback<OrderDetail> checkCodeCallback = new ResultCallback<OrderDetail>() {
		@Override
		public void onSuccess(OrderDetail result) {
		}

		@Override
		public void onException(Throwable e) {
			// Removes the pending tick, so the stopped countdown cannot later reach zero and arm
			// the link a second time.
			timerHandler.removeCallbacks(countdownTask);
			resendTipView.setVisibility(View.GONE);
			sendTipView3.setVisibility(View.GONE);
			resendTipView2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 重新发送验证码并重新计时
					// The link does nothing again until the countdown ends.
					v.setOnClickListener(null);
					sendTipView3.setVisibility(View.VISIBLE);
					resendTipView.setVisibility(View.VISIBLE);
					elapsedSeconds = 0;
					timerHandler.postDelayed(countdownTask, 1000);
					new CheckCodeTask(ActivityInputCheckCode.this, requestKey, 
							orderNumber, checkCodeCallback).execute();
				}
			});
		}

		@Override
		public void onFailed(String errorCode, String message) {
		}
	};
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		}
	}
	
	protected ResultCallback<SubmitOrderResult> submitCallback = new ResultCallback<SubmitOrderResult>() {

		@Override
		public void onSuccess(SubmitOrderResult result) {
			// A fee that is empty, null, "0.0", "0" or the text "null" counts as free. A fee such
			// as "0.00" matches none of these and goes to payment with a fee of 0.
			if (TextUtils.isEmpty(orderEntity.getFee())
					|| "0.0".equals(orderEntity.getFee())
					|| "0".equals(orderEntity.getFee())
					|| "null".equalsIgnoreCase(orderEntity.getFee())) {
				navigateToSuccess(result);
			} else {
				navigateToPayment(result);
			}

		}

		@Override
		public void onException(Throwable e) {
			ToastUtil.show(ActivityInputCheckCode.this, e.getMessage());
		}

		@Override
		public void onFailed(String errorCode, String message) {
			// A failure with an empty message is ignored without any feedback.
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.show(ActivityInputCheckCode.this, message);
			}
		}

	};
	
	/**
	 * Cancelling the pending tick stops the handler from running against the finished activity.
	 */
	protected void navigateToSuccess(SubmitOrderResult result) {
		startActivity(GuahaoSuccessActivity2.createIntent(this, result.getOrderId()));
		finish();
		// 取消计时任务
		timerHandler.removeCallbacks(countdownTask);
	}

	protected void navigateToPayment(SubmitOrderResult result) {
		try {
			// The fee in yuan, e.g. "12.5", is passed on in fen (1250). A value that is not a
			// number throws and only shows the toast.
			int fee = new BigDecimal(orderEntity.getFee()).movePointRight(2).intValueExact();
			startActivity(PayTypeSelectForGuahaoActivity2.createIntent(
					ActivityInputCheckCode.this, result.getOrderId(), fee, false, orderType));
		} catch (Exception e) {
			ToastUtil.show(ActivityInputCheckCode.this, "订单金额有误");
		}
	}
}
