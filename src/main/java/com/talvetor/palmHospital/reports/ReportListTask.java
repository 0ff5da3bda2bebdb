package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.os.AsyncTask;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.entity.ReportItemEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;

/**
 * Asks the server for the reports of one contact. Empty filters (user, card number, dates) are
 * sent as they are and ignored by the server.
 */
public class ReportListTask extends AsyncTask<Void, Void, JianYanReportListEntity> {

    private final String userId;
    private final String cardNo;
    private final String beginDate;
    private final String endDate;
    private final String contactId;
    private final ResultCallback<JianYanReportListEntity> callback;
    private Exception error;

    public ReportListTask(Activity activity, String userId, String cardNo,
            String beginDate, String endDate, String contactId,
            ResultCallback<JianYanReportListEntity> callback) {
        this.userId = userId;
        this.cardNo = cardNo;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.contactId = contactId;
        this.callback = callback;
    }

    @Override
    protected JianYanReportListEntity doInBackground(Void... params) {
        try {
            ReportInfoEntity info = new ServerStub().getReportList(contactId,
                    userId, cardNo, beginDate, endDate);
            ArrayList<JianYanReportListItemEntity> items = new ArrayList<JianYanReportListItemEntity>();
            for (ReportItemEntity report : info.reports) {
                items.add(new JianYanReportListItemEntity(report.reportId,
                        report.name, report.type, report.date));
            }
            JianYanReportListEntity result = new JianYanReportListEntity();
            result.setTitle(info.title);
            result.setItems(items);
            return result;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(JianYanReportListEntity result) {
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
