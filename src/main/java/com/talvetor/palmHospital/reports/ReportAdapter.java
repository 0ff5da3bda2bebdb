/*
 * Renders report list rows from JianYanReportListItemEntity entries, each an item_report_list view
 * whose title and date TextViews get that entry's report title and date.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.palm.fudanfushuzhongliu.R;

import java.util.List;

/**
 * Rows of the report list: the report's title and date.
 */
public class ReportAdapter extends BaseItemAdapter<JianYanReportListItemEntity> {

    public ReportAdapter(Activity activity, List<JianYanReportListItemEntity> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only missing rows are inflated; recycled ones are fully rebound, so both texts always
        // match the current position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_list, parent, false);
        }
        JianYanReportListItemEntity item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_report_title)).setText(item.getReportTitle());
        ((TextView) convertView.findViewById(R.id.tv_report_date)).setText(item.getReportDate());
        return convertView;
    }
}
