package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One row of a report list: the report's id, its name and the date it was issued.
 */
public class ReportItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String reportId;
    public String name;
    public String date;
    /** 1 lab report, 2 examination report. */
    public int type;

    public static ReportItemEntity fromJson(JSONObject json) {
        ReportItemEntity entity = new ReportItemEntity();
        entity.reportId = json.optString("reportId");
        entity.name = json.optString("name");
        entity.date = json.optString("date");
        entity.type = json.optInt("type");
        return entity;
    }
}
