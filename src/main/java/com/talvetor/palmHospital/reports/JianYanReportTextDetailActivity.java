/*
 * Shows the text detail of one report for the JianYanReportListItemEntity extra. onCreate titles
 * the action bar with the report title, inflates activity_reportdetail, and starts
 * JianYanReportDetailTask for the report id with a JianYanDetailCallback tied to this activity.
 * populateViews fills the labels from reportDetail, wires the toggle button and adds
 * JianYanReportDetailFragment. The toggle flips expanded, and setDetailsVisible then shows or
 * hides the doctor, date and project rows.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseFragmentActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.ReportDetailInfoEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_jianyan_report_text_detail)
public class JianYanReportTextDetailActivity extends BaseFragmentActivity
        implements
            View.OnClickListener {

    private TextView patientName;
    private TextView patientSex;
    private TextView patientAge;
    private TextView patientResult;
    private TextView attendingDoctor;
    private TextView patientDate;
    private TextView patientProjectName;
    private TextView slippageBtn;
    private boolean expanded = false;

    /**
     * The key must match the one newIntent writes; setupActionBar, populateViews and loadData all
     * read this value.
     */
    @InjectExtra("jianYanReportListItemEntity")
    private JianYanReportListItemEntity listItem;

    /**
     * Starts null; populateViews expects it to have been set beforehand.
     */
    ReportDetailInfoEntity reportDetail;

    public static Intent newIntent(Context context,
            JianYanReportListItemEntity item) {
        Intent intent = new Intent(context,
                JianYanReportTextDetailActivity.class);
        intent.putExtra("jianYanReportListItemEntity", item);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        initViews();
        loadData();
    }

    private void setupActionBar() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(),
                listItem.getReportTitle());
    }

    private void initViews() {
        // This replaces the layout named in @ContentView, so the widgets looked up below come from
        // activity_reportdetail.
        setContentView(R.layout.activity_reportdetail);

        patientName = (TextView) findViewById(R.id.patient_name);
        patientSex = (TextView) findViewById(R.id.patient_sex);
        patientAge = (TextView) findViewById(R.id.patient_age);
        patientResult = (TextView) findViewById(R.id.patient_result);
        attendingDoctor = (TextView) findViewById(R.id.attending_doctor);
        patientDate = (TextView) findViewById(R.id.patient_date);
        patientProjectName = (TextView) findViewById(R.id.patient_project_name);

        slippageBtn = (TextView) findViewById(R.id.slippage_btn);

    }

    /**
     * With a null reportDetail the labels keep their layout text, but the listener, the collapsed
     * state and the fragment are still set up, and the fragment is built from null.
     */
    final void populateViews() {
        if (reportDetail != null) {
            String format = getStringById(R.string.check_report_name);
            patientName.setText(format + reportDetail.getName());
            format = getStringById(R.string.check_report_sex);
            patientSex.setText(format + reportDetail.getSex());
            format = getStringById(R.string.check_report_age);
            patientAge.setText(format + reportDetail.getAge());
            format = getStringById(R.string.check_report_result);
            patientResult.setText(format + reportDetail.getResult());
            format = getStringById(R.string.check_report_date);
            patientDate.setText(format + reportDetail.getDate());
            format = getStringById(R.string.check_report_project);
            // The project label uses the list item's title rather than a field of reportDetail.
            patientProjectName.setText(format + listItem.getReportTitle());

            String doctor = reportDetail.getDoctor();
            // Example: a null doctor becomes an empty string, so the label reads just the caption
            // instead of ending in null.
            if (doctor == null || "".equals(doctor)) {
                doctor = "";
            }
            attendingDoctor.setText("主治医生：" + doctor);
        }

        slippageBtn.setOnClickListener(this);
        // Applies the current expanded value, false on first entry, so the three detail rows start
        // hidden with the down drawable.
        setDetailsVisible(expanded);

        // 添加详细内容
        JianYanReportDetailFragment listFragment = JianYanReportDetailFragment.newInstance(reportDetail);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // replace removes any fragment already in report_detail_list_container, so calling
        // populateViews again swaps the fragment instead of stacking a second one.
        transaction.replace(R.id.report_detail_list_container,
                listFragment);
        transaction.commit();
    }

    private String getStringById(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Toggles the attending doctor, date and project name rows together and swaps the bottom
     * drawable of slippageBtn. The bounds are set to the minimum size because setCompoundDrawables
     * draws with the drawable's own bounds.
     */
    private void setDetailsVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
            attendingDoctor.setVisibility(visibility);
            patientDate.setVisibility(visibility);
            patientProjectName.setVisibility(visibility);

            Drawable drawable = getResources().getDrawable(
                    R.drawable.report_up_normal);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            slippageBtn.setCompoundDrawables(null, null, null,
                    drawable);
        } else {
            visibility = View.GONE;
            attendingDoctor.setVisibility(visibility);
            patientDate.setVisibility(visibility);
            patientProjectName.setVisibility(visibility);
            Drawable drawable = getResources().getDrawable(
                    R.drawable.report_down_normal);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            slippageBtn.setCompoundDrawables(null, null, null,
                    drawable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn :
                finish();
                break;
            case R.id.slippage_btn :
                // Each tap inverts the flag: for example, false becomes true, which shows the rows
                // and the up drawable, and a second tap hides them again.
                expanded = !expanded;
                setDetailsVisible(expanded);
                break;
        }
    }

    private void loadData() {
        // The first text argument is empty; only the report id from the extra identifies the
        // request.
        new JianYanReportDetailTask(this, "",
                listItem.getReportId(), new JianYanDetailCallback(this)).execute();
    }
}
