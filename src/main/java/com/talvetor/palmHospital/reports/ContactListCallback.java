/*
 * Receives the contact list load for the report query screen: success replaces the activity's
 * contacts in place, refreshes the patient adapter and toasts when there are none; a refusal
 * toasts the server's message and any other error a fixed retry message.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

/**
 * Fills the patient spinner of the report query with the user's contacts.
 */
public class ContactListCallback implements ResultCallback<List<ContactEntity>> {

    private final ReportInputActivity activity;

    public ContactListCallback(ReportInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ContactEntity> result) {
        // The list is mutated rather than replaced, so anything holding this list reference sees
        // the new contacts.
        activity.contacts.clear();
        activity.contacts.addAll(result);
        activity.patientAdapter.notifyDataSetChanged();
        if (result.isEmpty()) {
            ToastUtil.show(activity, "暂无就诊人，请先添加就诊人");
        }
    }

    @Override
    public void onFailed(String errorCode, String message) {
        ToastUtil.show(activity, message);
    }

    @Override
    public void onException(Throwable e) {
        ToastUtil.show(activity, "就诊人加载失败，请稍后重试");
    }
}
