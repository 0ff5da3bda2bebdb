/*
 * Shows ReportItemEntity rows passed in as a serializable argument, one item_report_list row with
 * name and date per report. Tapping a type 2 report opens JianChaReportTextDetailActivity at once.
 * Any other type starts a JianYanReportDetailTask for the current account's user and, on success,
 * opens CheckReportDetailActivity with the fetched detail as an extra. The list read in
 * onActivityCreated is kept so taps resolve positions against the same entries.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the reports of a ReportInfoEntity. A tap on an examination report opens
 * JianChaReportTextDetailActivity; on a lab report it asks the server for that report's detail and
 * opens CheckReportDetailActivity with it.
 */
public class ReportListFragment extends ListFragment {

    private static final String ARG_REPORTS = "reports";

    /**
     * Set in onActivityCreated; onListItemClick relies on it being filled by then.
     */
    private ArrayList<ReportItemEntity> reports;

    public static ReportListFragment newInstance(ArrayList<ReportItemEntity> reports) {
        ReportListFragment fragment = new ReportListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REPORTS, reports);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null argument list throws NullPointerException in the loop below; an empty one just
        // shows no rows.
        reports = (ArrayList<ReportItemEntity>) getArguments().getSerializable(ARG_REPORTS);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (ReportItemEntity report : reports) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", report.name);
            row.put("date", report.date);
            rows.add(row);
        }
        setListAdapter(new SimpleAdapter(getActivity(), rows, R.layout.item_report_list,
                new String[]{"name", "date"}, new int[]{R.id.tv_report_title,
                        R.id.tv_report_date}));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Final so the anonymous callback can use it after the task completes, for both the toast
        // and the new screen.
        final Activity activity = getActivity();
        ReportItemEntity report = reports.get(position);
        if (report.type == 2) {
            activity.startActivity(JianChaReportTextDetailActivity.newIntent(activity,
                    new JianChaReportListItemEntity(report.reportId, report.name)));
            return;
        }
        // The user id comes from the application's current account and is handed to the task
        // together with the report id.
        String uid = ((PalmHospitalApplication) activity.getApplication())
                .getCurrentAccount().getUserId();
        new JianYanReportDetailTask(activity, uid, report.reportId,
                new ResultCallback<ReportDetailInfoEntity>() {
                    @Override
                    public void onSuccess(ReportDetailInfoEntity result) {
                        Intent intent = new Intent(activity, CheckReportDetailActivity.class);
                        // The key must match the one CheckReportDetailActivity reads. Putting the
                        // detail into the intent only compiles because ReportDetailInfoEntity is
                        // Serializable or Parcelable.
                        intent.putExtra(
                                "com.talvetor.palm.generalhospital.extra.REPORT_DETAIL_INFO_CONTENT",
                                result);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFailed(String errorCode, String message) {
                        // A refusal only toasts the server's message and leaves the user on the
                        // list.
                        ToastUtil.show(activity, message);
                    }

                    @Override
                    public void onException(Throwable e) {
                        ToastUtil.show(activity, "报告详情加载失败，请稍后重试");
                    }
                }).execute();
    }
}
