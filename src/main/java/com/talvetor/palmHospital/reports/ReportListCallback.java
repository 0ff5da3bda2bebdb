/*
 * Drives the report list screen. onSuccess copies the entries whose type equals the activity's
 * reportType into activity.reports, then shows emptyView or builds a ReportAdapter on
 * lv_report_list with itself as click listener. onItemClick opens JianChaReportTextDetailActivity
 * for type 2 and JianYanReportTextDetailActivity for any other type; failures only toast.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;

/**
 * Shows the contact's reports of the screen's type (1 lab, 2 examination), or tv_empty when there
 * are none. A tap opens the detail screen of that type.
 */
public class ReportListCallback
        implements
            ResultCallback<JianYanReportListEntity>,
            AdapterView.OnItemClickListener {

    private final ReportListActivity activity;

    public ReportListCallback(ReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JianYanReportListEntity result) {
        // Cleared first, so a repeated load doesn't stack old entries under new ones.
        activity.reports.clear();
        for (JianYanReportListItemEntity item : result.getItems()) {
            if (item.getReportType() == activity.reportType) {
                activity.reports.add(item);
            }
        }
        if (activity.reports.isEmpty()) {
            activity.listContainer.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.emptyView.setVisibility(View.GONE);
        activity.listContainer.setVisibility(View.VISIBLE);
        // A new adapter is built for each non-empty result over activity.reports, the same list
        // onItemClick reads, so list positions and report indexes match.
        activity.adapter = new ReportAdapter(activity, activity.reports);
        ListView listView = (ListView) activity.findViewById(R.id.lv_report_list);
        listView.setAdapter(activity.adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onFailed(String errorCode, String message) {
        ToastUtil.show(activity, message);
    }

    @Override
    public void onException(Throwable e) {
        ToastUtil.show(activity, "报告单加载失败，请稍后重试");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JianYanReportListItemEntity item = activity.reports.get(position);
        // Branches on the entry's own type rather than the screen's reportType; after the filter
        // in onSuccess the two agree.
        if (item.getReportType() == 2) {
            activity.startActivity(JianChaReportTextDetailActivity.newIntent(activity,
                    new JianChaReportListItemEntity(item.getReportId(), item.getReportTitle())));
        } else {
            activity.startActivity(JianYanReportTextDetailActivity.newIntent(activity, item));
        }
    }
}
