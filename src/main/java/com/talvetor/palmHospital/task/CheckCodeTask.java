/*
 * Asks ServerStub.sendCheckCode for a verification code for the given request key and order
 * number, and passes the returned OrderDetail on to the callback.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ServerTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.OrderDetail;

/**
 * 请求服务器向订单预留的手机号发送短信验证码。
 * 服务器拒绝时回调 onFailed(code, message)，其余错误回调 onException。
 */
public class CheckCodeTask extends ServerTask<OrderDetail> {
    String requestKey;
    long orderNumber;
    /**
     * Created per task instance, so each task uses its own ServerStub.
     */
    ServerStub stub = new ServerStub();

    public CheckCodeTask(Activity activity, String requestKey, long orderNumber,
            ResultCallback<OrderDetail> callback) {
        super(callback);
        this.requestKey = requestKey;
        this.orderNumber = orderNumber;
    }

    @Override
    protected OrderDetail call() throws Exception {
        return stub.sendCheckCode(requestKey, orderNumber);
    }
}
