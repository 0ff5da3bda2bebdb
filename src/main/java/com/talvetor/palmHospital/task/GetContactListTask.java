/*
 * Loads the contact list of the account that is signed in when the task is built and passes it to
 * the callback.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ServerTask;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

/**
 * Asks the server for the contacts of the signed-in user. A refusal reaches callback.onFailed, any
 * other error callback.onException.
 */
public class GetContactListTask extends ServerTask<List<ContactEntity>> {

    private final String userId;

    public GetContactListTask(Activity activity,
            ResultCallback<List<ContactEntity>> callback) {
        super(callback);
        // Read once in the constructor, so a task built before an account change still queries the
        // earlier user; if getCurrentAccount returns null, this throws at construction, before any
        // request.
        this.userId = ((PalmHospitalApplication) activity.getApplication())
                .getCurrentAccount().getUserId();
    }

    @Override
    protected List<ContactEntity> call() throws Exception {
        return new ServerStub().getContactList(userId);
    }
}
