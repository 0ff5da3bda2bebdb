/*
 * Shows the user's contacts through the inherited contact screen, with CheckReportContactAdapter
 * supplying the rows. Tapping a verified contact opens ReportListActivity with report type 1 for
 * that contact; an unverified contact is passed to the inherited handleContact instead. The action
 * bar shows the check_report title with a back icon, and the custom home button closes the screen.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.google.inject.Inject;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.me.contact.BaseContactActivity;
import com.talvetor.palmHospital.me.contact.ContactAdapter;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.api.ServerStub;

import java.util.List;

public class CheckReportActivity extends BaseContactActivity
        implements
            View.OnClickListener {

    public static Intent newIntent(Activity activity) {
        return new IntentBuilder(activity,
                CheckReportActivity.class).setFlag(true).build();
    }

    @Inject
    private ServerStub mStub;

    @Override
    protected ContactAdapter createAdapter() {
        return new CheckReportContactAdapter();
    }

    @Override
    public void onContactClick(List<ContactEntity> list, int position) {
        // position must be a valid index into list, since get throws for an out-of-range position.
        ContactEntity contact = list
                .get(position);
        // A null entry at the tapped position is ignored, so the tap does nothing.
        if (contact != null) {
            if (contact.isVerified()) {
                // Type 1 is the same value ReportInputActivity sends for its tv_jianyan_report
                // button.
                startActivity(ReportListActivity.newIntent(
                        this, 1,
                        contact));
            } else {
                handleContact(contact);
            }
        }
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = ActionBarUtil.initActionBar(this,
                getSupportActionBar(), R.string.check_report);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onClick(View v) {
        // Only the custom action bar home button is handled; clicks from any other view fall to
        // default and are ignored.
        switch (v.getId()) {
            case R.id.actionbar_home_btn :
                finish();
                break;
            default :
                break;
        }
    }
}
