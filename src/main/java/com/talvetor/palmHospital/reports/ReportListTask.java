/*
 * Fetches one contact's reports through ServerStub.getReportList and converts them into a
 * JianYanReportListEntity. Each ReportItemEntity becomes a JianYanReportListItemEntity with id,
 * name as title, type and date, kept in the server's order, and the info title is copied over
 * unchanged.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ServerTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.entity.ReportItemEntity;

import java.util.ArrayList;

/**
 * Asks the server for the reports of one contact. Empty filters (user, card number, dates) are
 * sent as they are and ignored by the server.
 */
public class ReportListTask extends ServerTask<JianYanReportListEntity> {

    private final String userId;
    private final String cardNo;
    private final String beginDate;
    private final String endDate;
    private final String contactId;

    public ReportListTask(Activity activity, String userId, String cardNo,
            String beginDate, String endDate, String contactId,
            ResultCallback<JianYanReportListEntity> callback) {
        super(callback);
        this.userId = userId;
        this.cardNo = cardNo;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.contactId = contactId;
    }

    @Override
    protected JianYanReportListEntity call() throws Exception {
        // The argument order differs from the constructor's: contactId comes first, then userId,
        // card number, begin date and end date.
        ReportInfoEntity info = new ServerStub().getReportList(contactId,
                userId, cardNo, beginDate, endDate);
        // A null reports list in the response would throw in the loop below; an empty one yields
        // an entity with no items.
        ArrayList<JianYanReportListItemEntity> items = new ArrayList<JianYanReportListItemEntity>();
        for (ReportItemEntity report : info.reports) {
            items.add(new JianYanReportListItemEntity(report.reportId,
                    report.name, report.type, report.date));
        }
        JianYanReportListEntity result = new JianYanReportListEntity();
        result.setTitle(info.title);
        result.setItems(items);
        return result;
    }
}
