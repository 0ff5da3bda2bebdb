/*
 * Lists the floors of one building with a title and a description per floor, read from
 * string-array resources chosen by the building name in the blockName extra. Only two building
 * names have data. Tapping a floor opens FloorsInfoActivity with a map index derived from the list
 * position and the building.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * The layout comes from the annotation, so listView is injected before onCreate runs its own code.
 */
@ContentView(R.layout.activity_block_navigation)
public class FloorsActivity extends BaseActivity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.listView1)
	ListView listView;

	/**
	 * 区域名称：即INTENT中PARAM: blockName的值
	 */

	@InjectExtra(value = "blockName")
	String blockName;

	/**
	 * Each map has a "title" key and an "info" key, matching the from-keys given to SimpleAdapter.
	 */
	private List<Map<String, Object>> floorData;

	/**
	 * Opens the floors of the given building; its name travels as blockName.
	 */
	public static Intent newIntent(Context context,
			PlanEntity.Building building) {
		Intent intent = new Intent(context,
				FloorsActivity.class);
		intent.putExtra("blockName", building.getName());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The building name is compared with the two known names; only those get floor data.
		setupTitle();
		//楼层文字信息
		if ("德康楼".equals(blockName)) {
			floorData = loadFloorData("德康楼");
		} else if ("德馨楼".equals(blockName)) {
			floorData = loadFloorData("德馨楼");
		}

		// Maps the "title" and "info" values of each row onto the floor_title and floor_info views
		// of floor_item.
		SimpleAdapter adapter = new SimpleAdapter(this, floorData,
				R.layout.floor_item, new String[] { "title", "info" },
				new int[] { R.id.floor_title, R.id.floor_info });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		// Replaces the list's layout params so it gets a 10-pixel margin on each side.
		params.setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
	}

	private void setupTitle(){
		// Turns on the up affordance and sets a back icon, so the home tap arrives in
		// onOptionsItemSelected.
		com.actionbarsherlock.app.ActionBar actionBar=ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.floor_navigation);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ic_back);
	}
	
	/**
	 * The name picks a pair of parallel arrays, one of floor titles and one of descriptions.
	 */
	private List<Map<String, Object>> loadFloorData(String name) {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		String[] floorList = null;
		String[] descriptionList=null;
		if ("德康楼".equals(name)) {
			floorList = this.getResources().getStringArray(R.array.dekang_index);
			descriptionList=this.getResources().getStringArray(R.array.dekang_description);
		} else if ("德馨楼".equals(name)) {
			floorList = this.getResources().getStringArray(R.array.dexin_index);
			descriptionList=this.getResources().getStringArray(R.array.dexin_description);
		}
		int i=0;
		// Descriptions are paired with floors by index, so the description array must be at least
		// as long as the floor array.
		for (String floor : floorList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", floor);
			map.put("info", descriptionList[i]);
			dataList.add(map);
			i++;
		}

		return dataList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();

		// The two buildings share one index space: position 0 maps to index 0 in the first
		// building and to index 1 in the second.
		if ("德康楼".equals(blockName)) {
			bundle.putInt("gragh_index", position );
		} else if ("德馨楼".equals(blockName)) {
			bundle.putInt("gragh_index", position + 1);
		}

		android.content.Intent intent = new android.content.Intent(this,
				FloorsInfoActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Finishes when item.getItemId() equals android.R.id.home, and returns true for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}

		return true;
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

}
