/*
 * Shows one report as text. onCreate starts JianChaReportDetailTask with the current user id and
 * the report id from the JianChaReportListItemEntity extra. It then collapses the optional patient
 * rows and titles the action bar with the report title. bindDetail fills the labels from a
 * JianChaReportTextDetailItemEntity. updateExpandState shows or hides the clinic, department,
 * ward, bed and date rows and swaps the bottom drawable on expandButton.
 */
package com.talvetor.palmHospital.reports;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palm.hbxinhuayiyuan.application.PalmHospitalApplication;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_jiancha_report_text_detail)
public class JianChaReportTextDetailActivity extends BaseActivity
        implements
            View.OnClickListener {

    @Inject
    Application application;

    @InjectView(R.id.tv_patient_name)
    TextView patientName;
    @InjectView(R.id.tv_patient_sex)
    TextView patientSex;
    @InjectView(R.id.tv_patient_age)
    TextView patientAge;
    @InjectView(R.id.tv_menzhenhao)
    TextView clinicNo;
    @InjectView(R.id.tv_keshi)
    TextView department;
    @InjectView(R.id.tv_bingquhao)
    TextView wardNo;
    @InjectView(R.id.tv_bingchuanghao)
    TextView bedNo;
    @InjectView(R.id.tv_jianchariqi)
    TextView examDate;

    @InjectView(R.id.slippage_btn)
    TextView expandButton;

    @InjectView(R.id.tv_zhenduan_result)
    TextView diagnosisResult;
    @InjectView(R.id.tv_suojian_result)
    TextView pathologyResult;
    @InjectView(R.id.tv_yingxiang_result)
    TextView imagingResult;
    @InjectView(R.id.tv_baogaoyisheng)
    TextView reportDoctor;
    @InjectView(R.id.tv_baogaoriqi)
    TextView reportDate;
    @InjectView(R.id.tv_hepianyisheng)
    TextView filmDoctor;
    @InjectView(R.id.tv_hepianriqi)
    TextView filmDate;


    JianChaReportTextDetailItemEntity detailEntity;

    /**
     * The key must match the one newIntent writes; setupActionBar and loadData both dereference
     * this value.
     */
    @InjectExtra("jianChaReportListItemEntity")
    private JianChaReportListItemEntity listItem;

    /**
     * Starts collapsed; onCreate passes this initial false to updateExpandState, so the five visit
     * rows begin hidden.
     */
    boolean expanded = false;

    public static Intent newIntent(Context context, JianChaReportListItemEntity item) {
        return new Intent(context, JianChaReportTextDetailActivity.class)
                .putExtra("jianChaReportListItemEntity", item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task gets a JianChaDetailCallback tied to this activity, and nothing here waits for
        // it, so onCreate goes straight on to set the expand state and the button listener.
        loadData();
        updateExpandState(expanded);
        expandButton.setOnClickListener(new JianChaExpandClickListener(this));
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(),
                listItem.getReportTitle());
    }

    private void loadData() {
        // Assumes the injected Application is a PalmHospitalApplication. It also dereferences
        // getCurrentAccount() without a check.
        String uid = ((PalmHospitalApplication) application)
                .getCurrentAccount().getUserId();
        String id = listItem.getReportId();
        new JianChaReportDetailTask(this, uid, id,new JianChaDetailCallback(this)).execute();
    }

    void bindDetail(JianChaReportTextDetailItemEntity entity) {
        // Labels are built by concatenating a caption with the value, so a null field shows as the
        // text null.
        patientName.setText("姓名"+entity.getName());
        patientSex.setText("性别："+entity.getSex());
        patientAge.setText("年龄："+entity.getAge());

        clinicNo.setText("门诊号："+entity.getClinicNo());
        department.setText("科室："+entity.getDepartment());
        wardNo.setText("病区号："+entity.getWardNo());
        bedNo.setText("病床号："+entity.getBedNo());
        examDate.setText("检查日期："+entity.getDate());

        diagnosisResult.setText(entity.getDiagnosis());
        // The pathology and imaging result views both take getFindings, and the report and film
        // rows both reuse getDoctor and getDate, so each pair always shows the same values.
        pathologyResult.setText(entity.getFindings());
        imagingResult.setText(entity.getFindings());

        reportDoctor.setText("报告医生"+entity.getDoctor());
        reportDate.setText("报告日期"+entity.getDate());

        filmDoctor.setText("核片医生"+entity.getDoctor());
        filmDate.setText("核片日期"+entity.getDate());
    }

    /**
     * Only the five visit rows are toggled; name, sex, age and the result sections are not touched
     * here.
     */
    void updateExpandState(boolean expanded) {
        if (expanded) {
            clinicNo.setVisibility(View.VISIBLE);
            department.setVisibility(View.VISIBLE);
            wardNo.setVisibility(View.VISIBLE);
            bedNo.setVisibility(View.VISIBLE);
            examDate.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(
                    R.drawable.report_up_normal);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; without this the drawable would have empty bounds. It goes
            // in the bottom slot.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // 安装位图到按钮上
            expandButton.setCompoundDrawables(null, null, null, drawable);
        } else {
            clinicNo.setVisibility(View.GONE);
            department.setVisibility(View.GONE);
            wardNo.setVisibility(View.GONE);
            bedNo.setVisibility(View.GONE);
            examDate.setVisibility(View.GONE);

            Drawable drawable = getResources().getDrawable(
                    R.drawable.report_down_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // 安装位图到按钮上
            expandButton.setCompoundDrawables(null, null, null, drawable);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the custom home button is handled here; expandButton uses its own
        // JianChaExpandClickListener, set in onCreate.
        switch (v.getId()) {
            case R.id.actionbar_home_btn :
                finish();
                break;
            default :
                break;
        }
    }
}
