/*
 * Opens a patient's report list. It reads the ContactEntity and the report type from the intent,
 * and sets the action bar title and the name header from the contact's name. It then starts
 * ReportListTask for the contact id with a ReportListCallback tied to this activity.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseFragmentActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;

import roboguice.inject.InjectExtra;

public class ReportListActivity extends BaseFragmentActivity
        implements
            View.OnClickListener {

    @InjectExtra("contactEntity")
    ContactEntity contact;
    FrameLayout listContainer;
    TextView emptyView;

    TextView patientNameView;
    ReportAdapter adapter;
    /**
     * Holds -1 until the extra is injected; callers in this package pass 1 or 2.
     */
    @InjectExtra("reportType")
    int reportType = -1;

    ArrayList<JianYanReportListItemEntity> reports = new ArrayList<JianYanReportListItemEntity>();

    public static Intent newIntent(Activity activity,
            int reportType, ContactEntity contact) {
        Intent intent = new Intent(activity,
                ReportListActivity.class);
        intent.putExtra("reportType", reportType);
        intent.putExtra("contactEntity", contact);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        initViews();
    }

    private void setupActionBar() {
        // Example: a null or empty name gives the title 未知的报告单; initViews repeats the same
        // fallback for the header.
        String patientName = contact.getName();
        if (patientName == null || "".equals(patientName)) {
            patientName = "未知";
        }

        patientName += "的报告单";
        ActionBarUtil.initActionBar(this, getSupportActionBar(),
                patientName);
    }

    private void initViews() {
        // setupActionBar runs before this, so the action bar is set up before the content view is
        // set.
        setContentView(R.layout.activity_reportlist_containner_layout);
        patientNameView = (TextView) findViewById(R.id.patient_name);
        listContainer = (FrameLayout) findViewById(R.id.report_list_container);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        String patientName = contact.getName();
        if (patientName == null || "".equals(patientName)) {
            patientName = "未知";
        }

        // The name is passed as the argument to the check_report_name_fmt format string rather
        // than concatenated.
        patientNameView.setText(getString(R.string.check_report_name_fmt,
                patientName));

        loadReports();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn :
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadReports() {
        // Only the contact id is supplied; the four text arguments before it are empty.
        new ReportListTask(this, "", "", "",
                "", contact.getContactId(),
                new ReportListCallback(this)).execute();
    }
}
