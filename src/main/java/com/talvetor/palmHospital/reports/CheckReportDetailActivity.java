/*
 * Shows one report's patient details from the ReportDetailInfoEntity extra and hosts a
 * ReportDetailListFragment with its detail rows. The layout holds two copies of the send-date and
 * project-name labels: the static hideLayout and the animated hideLayoutAni. onClick slides
 * hideLayoutAni vertically when the down or up button is tapped. onCreate must inflate the layout
 * before binding, and the extra must already be injected, because both the action bar title and
 * every label read it.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.baseclass.BaseFragmentActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.ReportDetailInfoEntity;

import roboguice.inject.InjectExtra;

public class CheckReportDetailActivity extends BaseFragmentActivity
        implements
            View.OnClickListener {

    /**
     * Filled in by extra injection; setupActionBar and bindData both dereference it, so the
     * starting intent must carry this key.
     */
    @InjectExtra(value = "com.talvetor.palm.generalhospital.extra.REPORT_DETAIL_INFO_CONTENT")
    private ReportDetailInfoEntity reportDetail;

    private TextView patientName;
    private TextView patientSex;
    private TextView patientAge;
    private TextView patientResult;
    private TextView patientDateAni;
    private TextView patientDate;
    private TextView patientProjectNameAni;
    private TextView patientProjectName;
    LinearLayout hideLayoutAni;
    LinearLayout hideLayout;
    ImageView slippageBtnDown;
    ImageView slippageBtnUp;
    ImageView slippageBtnAni;

    private RelativeLayout reportDetailTitleContainer;

    private int slideDistance;

    /**
     * 按钮(向下)
     */
    boolean expanded = false;

    private void initViews() {
        setContentView(R.layout.reports_activity_check_report_detail_list);
        patientName = (TextView) findViewById(R.id.patient_name);
        patientSex = (TextView) findViewById(R.id.patient_sex);
        patientAge = (TextView) findViewById(R.id.patient_age);
        patientResult = (TextView) findViewById(R.id.patient_result);
        patientDateAni = (TextView) findViewById(R.id.patient_date_ani);
        patientDate = (TextView) findViewById(R.id.patient_date);
        patientProjectNameAni = (TextView) findViewById(R.id.patient_project_name_ani);
        patientProjectName = (TextView) findViewById(R.id.patient_project_name);
        hideLayoutAni = (LinearLayout) findViewById(R.id.hide_layout_ani);
        hideLayout = (LinearLayout) findViewById(R.id.hide_layout);
        slippageBtnDown = (ImageView) findViewById(R.id.slippage_btn_down);
        slippageBtnUp = (ImageView) findViewById(R.id.slippage_btn_up);
        slippageBtnAni = (ImageView) findViewById(R.id.slippage_btn_ani);
        reportDetailTitleContainer = (RelativeLayout) findViewById(R.id.report_detail_title_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews sets the content view and looks up the widgets, so bindData, which writes to
        // them, has to come after it.
        initViews();
        setupActionBar();
        bindData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item closes the screen, but true is returned for every item, so all items
        // are reported as handled.
        switch (menuItem.getItemId()) {
            case android.R.id.home :
                finish();
                break;
            default :
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void bindData() {
        // Each label is a fixed caption plus the raw field value; because of string concatenation
        // a null field appears as the text null.
        patientName.setText("姓名：" + reportDetail.name);
        patientSex.setText("性别：" + reportDetail.sex);
        patientAge.setText("年龄：" + reportDetail.age);
        patientResult.setText("检查结果：" + reportDetail.result);
        // The send date and project name are written to both the animated copy and the static
        // copy, so both copies show the same text whichever one is visible.
        patientDateAni.setText("送检日期："
                + reportDetail.sendDate);
        patientProjectNameAni.setText("项目名称：" + reportDetail.projectName);

        patientDate.setText("送检日期："
                + reportDetail.sendDate);
        patientProjectName.setText("项目名称：" + reportDetail.projectName);

        slippageBtnDown.setOnClickListener(this);
        slippageBtnUp.setOnClickListener(this);

        ReportDetailListFragment listFragment = ReportDetailListFragment
                .newInstance(reportDetail.details);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(
                R.id.report_detail_list_container, listFragment);
        transaction.commit();
    }

    private void setupActionBar() {
        ActionBar actionBar = ActionBarUtil.initActionBar(this,
                getSupportActionBar(), reportDetail.projectName);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onClick(View v) {
        Animation animation = null;

        // Example: if hideLayoutAni is 300 px tall and the down button is 40 px, the slide covers
        // 260 px. Before the first layout pass both heights are 0, which gives a distance of 0 and
        // no visible movement.
        slideDistance = hideLayoutAni.getHeight()
                - slippageBtnDown.getHeight();

        switch (v.getId()) {
            case R.id.slippage_btn_up :
                // Collapsing hides the static block at once, then slides hideLayoutAni from an
                // offset of slideDistance back to 0.
                expanded = false;
                hideLayout.setVisibility(View.GONE);
                animation = new TranslateAnimation(0.0f, 0.0f,
                        slideDistance, 0);
                break;
            case R.id.slippage_btn_down :
                expanded = true;
                slippageBtnAni.setImageDrawable(getResources()
                        .getDrawable(R.drawable.common_green_down_btn_selector));

                // The animated block is shown and the down button removed before the slide starts,
                // so the move from offset 0 to slideDistance runs on a visible view.
                hideLayoutAni.setVisibility(View.VISIBLE);
                slippageBtnDown.setVisibility(View.GONE);
                animation = new TranslateAnimation(0.0f, 0.0f, 0,
                        slideDistance);
                break;
            case R.id.actionbar_home_btn :
                finish();
                break;
            default :
                break;
        }

        if (animation != null) {
            // This is a one-second slide, and setFillAfter keeps the view at its end offset
            // instead of letting it snap back when the animation finishes.
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setAnimationListener(new DetailSlideAnimationListener(this));
            hideLayoutAni.startAnimation(animation);
        }
    }
}
