package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.os.AsyncTask;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

/**
 * Asks the server for the detail of one examination report of the given user.
 */
public class JianChaReportDetailTask extends AsyncTask<Void, Void, JianChaReportTextDetailItemEntity> {

    private final String uid;
    private final String id;
    private final ResultCallback<JianChaReportTextDetailItemEntity> callback;
    private Exception error;

    public JianChaReportDetailTask(Activity activity, String uid, String id,
            ResultCallback<JianChaReportTextDetailItemEntity> callback) {
        this.uid = uid;
        this.id = id;
        this.callback = callback;
    }

    @Override
    protected JianChaReportTextDetailItemEntity doInBackground(Void... params) {
        try {
            return JianChaReportTextDetailItemEntity.fromJson(new ServerStub()
                    .getJianChaReportDetail(uid, id));
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(JianChaReportTextDetailItemEntity result) {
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
