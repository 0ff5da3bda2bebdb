/*
 * Parses the area plan JSON into PlanEntity objects whose fields only load sets, rereading the
 * asset on every call; Building wraps one name.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 医院平面规划：院区及其楼宇，数据随应用发布于 assets/navigation_plan.json。
 */
public class PlanEntity {
	private String name;
	private String[] buildingNames;

	public String getName() {
		return name;
	}

	public String[] getBuildingNames() {
		// Returns the stored array itself, so a caller's changes reach this plan.
		return buildingNames;
	}

	/**
	 * 读取 assets 中的院区列表。
	 */
	public static List<PlanEntity> load(Context context) {
		List<PlanEntity> plans = new ArrayList<PlanEntity>();
		try {
			InputStream in = context.getAssets().open("navigation_plan.json");
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			// Expects an object whose areas array holds objects with name and buildings:
			// {"areas":[{"name":"A","buildings":["B1","B2"]}]} gives one plan A with two building
			// names.
			JSONArray areas = new JSONObject(text).getJSONArray("areas");
			for (int i = 0; i < areas.length(); i++) {
				JSONObject area = areas.getJSONObject(i);
				JSONArray buildings = area.getJSONArray("buildings");
				PlanEntity plan = new PlanEntity();
				plan.name = area.getString("name");
				plan.buildingNames = new String[buildings.length()];
				for (int j = 0; j < buildings.length(); j++) {
					plan.buildingNames[j] = buildings.getString(j);
				}
				plans.add(plan);
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read navigation_plan.json", e);
		}
		return plans;
	}

	/**
	 * 院区中的一座楼。
	 */
	public static class Building {
		private String name;

		public Building(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
