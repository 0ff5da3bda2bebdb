/*
 * Reads the area plans once in onCreate, lists their names, and on a tap opens the floors screen
 * with that area's building names.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 院内导航：列出医院的院区，选择一个院区打开其楼宇列表。
 */
@ContentView(R.layout.navigation_floors_fragment)
public class InternalNavigationActivity2 extends BaseActivity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.floorsList)
	ListView areaList;

	private List<PlanEntity> plans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarUtil.initActionBar(this, getSupportActionBar(),
				R.string.floor_navigation);

		// Reading throws IllegalStateException if the plan asset is missing or malformed, so
		// onCreate cannot finish without it.
		plans = PlanEntity.load(this);
		// Names are added in plan order, so a list position is also the index into plans.
		List<String> names = new ArrayList<String>();
		for (PlanEntity plan : plans) {
			names.add(plan.getName());
		}
		areaList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.navigation_list_item, names));
		areaList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		startActivity(AreaFloorsNavigationActivity.newIntent(this,
				plans.get(position).getBuildingNames()));
	}

	@Override
	public void onClick(View v) {
		// ActionBarUtil binds the home button to this listener.
		if (v.getId() == R.id.actionbar_home_btn) {
			finish();
		}
	}
}
