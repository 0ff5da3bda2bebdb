/*
 * Turns the activity's building names into Building items, one per name in the same order, and
 * shows each as a one-line text row.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.palm.fudanfushuzhongliu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个院区中的楼宇列表，楼名取自 AreaFloorsNavigationActivity 的 planBuilding。
 */
public class FloorsAdapter extends BaseItemAdapter<PlanEntity.Building> {

	public FloorsAdapter(AreaFloorsNavigationActivity activity) {
		super(activity, toBuildings(activity.planBuilding));
	}

	private static List<PlanEntity.Building> toBuildings(String[] names) {
		List<PlanEntity.Building> buildings = new ArrayList<PlanEntity.Building>();
		// The names array must not be null; an empty one gives an empty list.
		for (String name : names) {
			buildings.add(new PlanEntity.Building(name));
		}
		return buildings;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused when given; the row layout's root must be a TextView for the cast
			// below.
			convertView = inflater.inflate(R.layout.navigation_list_item, parent, false);
		}
		((TextView) convertView).setText(items.get(position).getName());
		return convertView;
	}
}
