/*
 * Shows the report list carried in the ReportInfoEntity extra, with its title field as the action
 * bar title. onCreate inflates the layout and sets up the action bar. It then either places a
 * ReportListFragment over the reports or, when there are none, shows the tip container instead.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseFragmentActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.api.ServerStub;

import roboguice.inject.InjectExtra;

public class CheckReportListActivity extends BaseFragmentActivity
        implements
            View.OnClickListener {

    /**
     * Supplied by extra injection; setupActionBar and showReportList both dereference it, so the
     * starting intent must carry this key.
     */
    @InjectExtra(value = "com.talvetor.palm.generalhospital.extra.REPORT_INFO_CONTENT")
    private ReportInfoEntity reportInfo;
    @Inject
    private ServerStub mStub;

    private TextView patientName;
    private LinearLayout tipContainer;

    private void initViews() {
        setContentView(R.layout.reports_activity_check_report_list);
        patientName = (TextView) findViewById(R.id.patient_name);
        tipContainer = (LinearLayout) findViewById(R.id.tip_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupActionBar();
        showReportList();
    }

    private void showReportList() {
        // A null list and an empty list are treated alike: for example, zero reports adds no
        // fragment and makes tipContainer visible.
        if (reportInfo.reports != null
                && !reportInfo.reports.isEmpty()) {
            tipContainer.setVisibility(View.GONE);
            ReportListFragment listFragment = ReportListFragment
                    .newInstance(reportInfo.reports);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            // replace removes any fragment already in report_list_container before the list
            // fragment is shown.
            fragmentTransaction.replace(
                    R.id.report_list_container, listFragment);
            fragmentTransaction.commit();
        } else {
            tipContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = ActionBarUtil.initActionBar(this,
                getSupportActionBar(), reportInfo.title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // true is returned for every menu item, so items other than home are reported as handled
        // even though nothing is done for them.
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
    public void onClick(View v) {
        // Only the custom home button id is acted on; other ids fall through the switch with no
        // effect.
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

}
