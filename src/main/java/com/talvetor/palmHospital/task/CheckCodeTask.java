package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderDetail;
import com.talvetor.server.exception.OperationFailedException;

/**
 * 请求服务器向订单预留的手机号发送短信验证码。
 * 服务器拒绝时回调 onFailed(code, message)，其余错误回调 onException。
 */
public class CheckCodeTask extends AsyncTask<Void, Void, OrderDetail> {
	Activity activity;
	String requestKey;
	long orderNumber;
	ResultCallback<OrderDetail> callback;
	ServerStub stub = new ServerStub();
	Exception error;

	public CheckCodeTask(Activity activity, String requestKey, long orderNumber,
			ResultCallback<OrderDetail> callback) {
		this.activity = activity;
		this.requestKey = requestKey;
		this.orderNumber = orderNumber;
		this.callback = callback;
	}

	@Override
	protected OrderDetail doInBackground(Void... params) {
		try {
			return stub.sendCheckCode(requestKey, orderNumber);
		} catch (Exception e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(OrderDetail result) {
		// 界面已关闭时不再回调
		if (activity.isFinishing()) {
			return;
		}
		if (error instanceof OperationFailedException) {
			OperationFailedException failed = (OperationFailedException) error;
			callback.onFailed(failed.getErrorCode(), failed.getMessage());
		} else if (error != null) {
			callback.onException(error);
		} else {
			callback.onSuccess(result);
		}
	}
}
