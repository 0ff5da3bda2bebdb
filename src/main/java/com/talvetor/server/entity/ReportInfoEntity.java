/*
 * Parses a report list reply: the title is read leniently, and each element of the reports array
 * goes through ReportItemEntity.fromJson, keeping the server's order.
 */
package com.talvetor.server.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled list of reports, handed to the check report list screen in an intent.
 */
public class ReportInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public ArrayList<ReportItemEntity> reports;

    public static ReportInfoEntity fromJson(JSONObject json) throws JSONException {
        ReportInfoEntity entity = new ReportInfoEntity();
        entity.title = json.optString("title");
        entity.reports = new ArrayList<ReportItemEntity>();
        // A missing reports key throws JSONException; an empty array leaves reports as an empty,
        // non-null list.
        JSONArray array = json.getJSONArray("reports");
        for (int i = 0; i < array.length(); i++) {
            entity.reports.add(ReportItemEntity.fromJson(array.getJSONObject(i)));
        }
        return entity;
    }
}
