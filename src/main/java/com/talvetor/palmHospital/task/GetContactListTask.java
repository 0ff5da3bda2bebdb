package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

/**
 * Asks the server for the contacts of the signed-in user. A refusal reaches callback.onFailed, any
 * other error callback.onException.
 */
public class GetContactListTask extends AsyncTask<Void, Void, List<ContactEntity>> {

    private final String userId;
    private final ResultCallback<List<ContactEntity>> callback;
    private Exception error;

    public GetContactListTask(Activity activity,
            ResultCallback<List<ContactEntity>> callback) {
        this.userId = ((PalmHospitalApplication) activity.getApplication())
                .getCurrentAccount().getUserId();
        this.callback = callback;
    }

    @Override
    protected List<ContactEntity> doInBackground(Void... params) {
        try {
            return new ServerStub().getContactList(userId);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<ContactEntity> result) {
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
