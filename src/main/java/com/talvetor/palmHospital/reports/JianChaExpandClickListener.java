package com.talvetor.palmHospital.reports;

import android.view.View;

/**
 * Shows or hides the clinic, department, ward, bed and date rows of the examination report.
 */
public class JianChaExpandClickListener implements View.OnClickListener {

    private final JianChaReportTextDetailActivity activity;

    public JianChaExpandClickListener(JianChaReportTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expanded = !activity.expanded;
        activity.updateExpandState(activity.expanded);
    }
}
