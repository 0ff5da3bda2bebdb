package com.talvetor.palmHospital.navigation;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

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
		return buildingNames;
	}

	/**
	 * 读取 assets 中的院区列表。
	 */
	public static List<PlanEntity> load(Context context) {
		List<PlanEntity> plans = new ArrayList<PlanEntity>();
		try {
			InputStream is = context.getAssets().open("navigation_plan.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = is.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			is.close();
			JSONArray areas = new JSONObject(out.toString("UTF-8"))
					.getJSONArray("areas");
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
