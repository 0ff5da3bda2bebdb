/*
 * Delivers the examination report detail load: success stores the entity on the activity before
 * bindDetail draws it, a refusal toasts the server's message and any other error toasts a fixed
 * retry message. Failures leave whatever the screen already showed untouched.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;

/**
 * Fills the examination report screen with the loaded detail, or tells the user why it failed.
 */
public class JianChaDetailCallback implements ResultCallback<JianChaReportTextDetailItemEntity> {

    private final JianChaReportTextDetailActivity activity;

    public JianChaDetailCallback(JianChaReportTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JianChaReportTextDetailItemEntity result) {
        activity.detailEntity = result;
        activity.bindDetail(result);
    }

    @Override
    public void onFailed(String errorCode, String message) {
        ToastUtil.show(activity, message);
    }

    @Override
    public void onException(Throwable e) {
        ToastUtil.show(activity, "检查报告加载失败，请稍后重试");
    }
}
