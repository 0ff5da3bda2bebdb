/*
 * Fetches one examination report through ServerStub.getJianChaReportDetail using the user id and
 * report id, and turns the returned JSON into a JianChaReportTextDetailItemEntity with fromJson.
 * The activity argument is not passed on; only the callback reaches ServerTask.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ServerTask;
import com.talvetor.server.api.ServerStub;

/**
 * Asks the server for the detail of one examination report of the given user.
 */
public class JianChaReportDetailTask extends ServerTask<JianChaReportTextDetailItemEntity> {

    private final String uid;
    private final String id;

    public JianChaReportDetailTask(Activity activity, String uid, String id,
            ResultCallback<JianChaReportTextDetailItemEntity> callback) {
        super(callback);
        this.uid = uid;
        this.id = id;
    }

    @Override
    protected JianChaReportTextDetailItemEntity call() throws Exception {
        return JianChaReportTextDetailItemEntity.fromJson(new ServerStub()
                .getJianChaReportDetail(uid, id));
    }
}
