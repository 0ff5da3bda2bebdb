package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ServerTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ReportDetailInfoEntity;

/**
 * Asks the server for the detail of one lab report. The server looks the report up by its id
 * alone; the user id is kept for the caller's signature only.
 */
public class JianYanReportDetailTask extends ServerTask<ReportDetailInfoEntity> {

    private final String reportId;

    public JianYanReportDetailTask(Activity activity, String uid,
            String reportId, ResultCallback<ReportDetailInfoEntity> callback) {
        super(callback);
        this.reportId = reportId;
    }

    @Override
    protected ReportDetailInfoEntity call() throws Exception {
        return new ServerStub().getJianYanReportDetail(reportId);
    }
}
