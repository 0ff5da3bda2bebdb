/*
 * Hosts the waiting-list screens behind four tabs, swapping one fragment in doct_list_container.
 * Tabs map to indices 0 tabMy, 1 tabExpert, 2 tabSpecial and 3 tabNormal. A click sets currentTab,
 * builds a fresh fragment for it, restyles the tabs and replaces the container. currentTab
 * survives recreation through the saved state, and lastTab remembers the highlighted tab, so only
 * that tab is reset on the next switch.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseFragmentActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.fudanfushuzhongliu.R;

import roboguice.inject.InjectView;

/**
 * 排队候诊
 *
 */
public class WaitingClinicActivity extends BaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.tv_my_waiting_info)
    private TextView tabMy;
    @InjectView(R.id.tv_normal_waiting_info)
    private TextView tabNormal;
    @InjectView(R.id.tv_special_waiting_info)
    private TextView tabSpecial;
    @InjectView(R.id.tv_expert_waiting_info)
    private TextView tabExpert;
    
    @InjectView(R.id.ll_tab)
    private LinearLayout tabLayout;

    private Fragment currentFragment;
    /**
     * Index of the selected tab, from 0 to 3; saved under "currentTab".
     */
    private int currentTab = 0;
    /**
     * -1 means no tab is highlighted yet, which resetTab ignores; it is -1 again after recreation,
     * because only currentTab is saved.
     */
    private int lastTab = -1;

    /**
     * WaitingInputActivity adds the card number extra to the returned intent before starting it.
     */
    public static Intent  createIntent(Activity context){
        return new IntentBuilder(context, WaitingClinicActivity.class).build();
    }
    
    private void initLayout() {
        setContentView(R.layout.doctors_activity_doct_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initActionBar();
        // Must follow initLayout, since selectTab styles the tab views of the inflated layout.
        initFragment(savedInstanceState);
        tabLayout.setVisibility(View.VISIBLE);

        tabMy.setOnClickListener(this);
        tabExpert.setOnClickListener(this);
        tabNormal.setOnClickListener(this);
        tabSpecial.setOnClickListener(this);
    }

    private void initActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarUtil.initActionBar(this, getSupportActionBar(), "排队候诊");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    private void initFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, so the default list
        // is added only on a fresh start, and the restored tab is highlighted.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.doct_list_container,
                    MyWaitingListFragment.newInstance()).commit();
        } else {
            currentTab = savedInstanceState.getInt("currentTab");
        }
        selectTab();
        
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    /**
     * Finishes when item.getItemId() equals android.R.id.home, and returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_my_waiting_info:
                currentTab = 0;
                // Every click, even on the tab already selected, creates a new fragment, so its
                // data loads again.
                currentFragment = MyWaitingListFragment.newInstance();
                break;
            case R.id.tv_expert_waiting_info:
                currentTab = 1;
                currentFragment = DocWaitingListFragment.newInstance();
                break;
            case R.id.tv_special_waiting_info:
                currentTab = 2;
                currentFragment = PagedWaitingInfoFragment.newInstance();
                break;
            case R.id.tv_normal_waiting_info:
                currentTab = 3;
                currentFragment = WaitingInfoListFragment.newInstance();
                break;
            // Finishes at once, skipping tab styling and fragment replacement.
            case R.id.actionbar_home_btn:
                finish();
                return;
            default:
                break;
        }
        selectTab();
        showFragment();
    }
    
    private void showFragment() {
        // Replace removes whatever fragment is in the container, so only one tab's list exists at
        // a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.doct_list_container, currentFragment).commit();
    }
    
    private void selectTab() {
        //重置之前选择的tab
        resetTab(lastTab);

        // Updated before styling, so the next call resets exactly the tab highlighted now.
        lastTab = currentTab;

        // For example, switching from 0 to 2 first resets tabMy to the plain look, then gives
        // tabSpecial white text on the action bar colour.
        switch (currentTab) {
            case 0:
                tabMy.setTextColor(Color.WHITE);
                tabMy.setBackgroundResource(R.color.action_bar_bg);
                break;
            case 1:
                tabExpert.setTextColor(Color.WHITE);
                tabExpert.setBackgroundResource(R.color.action_bar_bg);
                break;
            case 2:
                tabSpecial.setTextColor(Color.WHITE);
                tabSpecial.setBackgroundResource(R.color.action_bar_bg);
                break;
            case 3:
                tabNormal.setTextColor(Color.WHITE);
                tabNormal.setBackgroundResource(R.color.action_bar_bg);
                break;
            default:
                break;
        }

    }

    /**
     * Restores the unselected look, action-bar-coloured text on white, for the given index; -1 or
     * any other value changes nothing.
     */
    private void resetTab(int lastTab) {
        switch (lastTab) {
            case 0:
                tabMy.setTextColor(getResources().getColor(R.color.action_bar_bg));
                tabMy.setBackgroundResource(R.color.white);
                break;
            case 1:
                tabExpert.setTextColor(getResources().getColor(R.color.action_bar_bg));
                tabExpert.setBackgroundResource(R.color.white);
                break;
            case 2:
                tabSpecial.setTextColor(getResources().getColor(R.color.action_bar_bg));
                tabSpecial.setBackgroundResource(R.color.white);
                break;
            case 3:
                tabNormal.setTextColor(getResources().getColor(R.color.action_bar_bg));
                tabNormal.setBackgroundResource(R.color.white);
                break;
            default:
                break;
        }

    }
}
