/*
 * Shows a list of buildings in a ListView backed by FloorsAdapter and opens FloorsActivity for the
 * tapped building. The title comes from the blockName extra, falling back to a default label when
 * that extra is empty.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Lists the buildings of one area; choosing one opens FloorsActivity for that building.
 */
@ContentView(R.layout.navigation_floors_fragment)
public class AreaFloorsNavigationActivity extends BaseActivity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Injected by RoboGuice after the content view from the class annotation is set.
	 */
	@InjectView(R.id.floorsList)
	ListView floorsList;

	/**
	 * 区域名称：即INTENT中PARAM: blockName的值
	 */

	@InjectExtra(value = "blockName")
	String blockName;

	// 此区域中的楼
	@InjectExtra(value = "plan-building", optional = false)
	String[] planBuilding;

	/**
	 * Always sets blockName to the same fixed prompt, so screens launched through this method
	 * never show the fallback title.
	 */
	public static Intent newIntent(Context context, String... buildingName) {
		Intent intent = new Intent(context, AreaFloorsNavigationActivity.class);
		intent.putExtra("plan-building", buildingName);
		intent.putExtra("blockName", "请选择");
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupTitle();
		
		
		floorsList.setAdapter(new FloorsAdapter(this));
		floorsList.setOnItemClickListener(this);
	}
	
	

	/**
	 * 设置上方标题
	 */
	private void setupTitle() {
		// An empty or missing name is replaced before the title is set, so the action bar always
		// gets a non-empty text.
		if (blockName == null || "".equals(blockName)) {
			blockName = "院内导航";
		}
		ActionBarUtil.initActionBar(this, getSupportActionBar(), blockName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:{
			this.finish();
		}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The cast requires FloorsAdapter to return PlanEntity.Building items; null items are
		// ignored.
		PlanEntity.Building item = (PlanEntity.Building) parent
				.getAdapter().getItem(position);
		if (item != null) {
			startActivity(FloorsActivity.newIntent(this,
					item));
		}
	}
}
