package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.os.AsyncTask;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.exception.OperationFailedException;

/**
 * Asks the server for the detail of one lab report. The server looks the report up by its id
 * alone; the user id is kept for the caller's signature only.
 */
public class JianYanReportDetailTask extends AsyncTask<Void, Void, ReportDetailInfoEntity> {

    private final String reportId;
    private final ResultCallback<ReportDetailInfoEntity> callback;
    private Exception error;

    public JianYanReportDetailTask(Activity activity, String uid,
            String reportId, ResultCallback<ReportDetailInfoEntity> callback) {
        this.reportId = reportId;
        this.callback = callback;
    }

    @Override
    protected ReportDetailInfoEntity doInBackground(Void... params) {
        try {
            return new ServerStub().getJianYanReportDetail(reportId);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ReportDetailInfoEntity result) {
        if (error instanceof OperationFailedException) {
            callback.onFailed(((OperationFailedException) error).getErrorCode(),
                    error.getMessage());
        } else if (error != null) {
            callback.onException(error);
        } else {
            callback.onSuccess(result);
        }
    }
}
