package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.ReportDetailInfoEntity;

/**
 * Hands the loaded lab report detail to the screen. On a failure the user is told why and the
 * screen is shown without a detail.
 */
public class JianYanDetailCallback implements ResultCallback<ReportDetailInfoEntity> {

    private final JianYanReportTextDetailActivity activity;

    public JianYanDetailCallback(JianYanReportTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReportDetailInfoEntity result) {
        activity.reportDetail = result;
        activity.populateViews();
    }

    @Override
    public void onFailed(String errorCode, String message) {
        ToastUtil.show(activity, message);
        activity.populateViews();
    }

    @Override
    public void onException(Throwable e) {
        ToastUtil.show(activity, "检验报告加载失败，请稍后重试");
        activity.populateViews();
    }
}
