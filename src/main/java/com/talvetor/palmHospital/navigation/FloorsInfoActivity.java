/*
 * Shows the floor map of one building floor in a FloorMapFragment. onCreate sets the layout and
 * title, measures the screen, status bar and action bar into a ScreenInfo, then adds the fragment
 * with that info and the gragh_index extra.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.talvetor.common.baseclass.BaseFragmentActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;

import roboguice.inject.InjectExtra;

public class FloorsInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Filled by setupScreenInfo before the fragment is created and then passed to it.
	 */
	public ScreenInfo screenInfo = new ScreenInfo();

	/**
	 * Optional extra from FloorsActivity; when missing it stays 0.
	 */
	@InjectExtra(value = "gragh_index", optional = true)
	private int graphIndex;

	private void setLayout() {
		setContentView(R.layout.navigation_floorsinfo_activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout();
		setupTitle();

		setupScreenInfo();
		addFloorFragment(savedInstanceState);
	}

	private void setupTitle() {
		com.actionbarsherlock.app.ActionBar actionBar=ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.floor_navigation);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}

	private void setupScreenInfo() {
		WindowManager wm = this.getWindowManager();
		// The display's width and height are in pixels.
		screenInfo.setScreenWidth(wm.getDefaultDisplay().getWidth());
		screenInfo.setScreenHeight(wm.getDefaultDisplay().getHeight());
		float density = getResources().getDisplayMetrics().density;
		// Estimates the status bar as 25 density-independent pixels rounded up, for example 25 ×
		// 1.5 = 37.5 gives 38.
		screenInfo.setStatusBarHeight((int) Math.ceil(25 * density));
		screenInfo.setActionBarHeight(getActionBarHeight());

	}

	private int getActionBarHeight() {
		// During onCreate the action bar has usually not been laid out and reports 0, so the
		// theme's actionBarSize is used instead.
		int barHeight = getSupportActionBar().getHeight();
		if (barHeight == 0) {
			TypedValue tv = new TypedValue();
			// From Honeycomb on the platform attribute is read; older versions use the app's own
			// attribute.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (getTheme().resolveAttribute(android.R.attr.actionBarSize,
						tv, true)) {
					barHeight = TypedValue.complexToDimensionPixelSize(tv.data,
							getResources().getDisplayMetrics());
				}
			} else {
				if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
					barHeight = TypedValue.complexToDimensionPixelSize(tv.data,
							getResources().getDisplayMetrics());
				}
			}
		}
		return barHeight;
	}

	private void addFloorFragment(Bundle savedInstanceState) {
		// After recreation the fragment manager restores the existing fragment, so a new one is
		// added only on a fresh start.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.floors_navigation_layout, new FloorMapFragment(graphIndex, screenInfo))
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Closes the screen on the up button; true is returned for every item, so no item falls
		// through to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		
		// Only the action bar home button is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.actionbar_home_btn:{
			this.finish();
		}
			break;
		}
	}

}
