/*
 * Turns the server's report detail JSON into a serializable object. Header fields are read
 * leniently, and the details array becomes a list of ReportDetailItemEntity rows in the server's
 * order. All fields are public, so callers can read them directly or through the getters.
 */
package com.talvetor.server.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The detail of one report: the patient rows, the result, the doctor and the detail items.
 */
public class ReportDetailInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String sex;
    public String age;
    public String result;
    public String sendDate;
    public String projectName;
    public String doctor;
    public ArrayList<ReportDetailItemEntity> details;

    /**
     * Header keys use optString, so a missing key becomes an empty string. A missing details key
     * throws JSONException, and an empty details array gives an empty list.
     */
    public static ReportDetailInfoEntity fromJson(JSONObject json) throws JSONException {
        ReportDetailInfoEntity entity = new ReportDetailInfoEntity();
        entity.name = json.optString("name");
        entity.sex = json.optString("sex");
        entity.age = json.optString("age");
        entity.result = json.optString("result");
        entity.sendDate = json.optString("sendDate");
        entity.projectName = json.optString("projectName");
        entity.doctor = json.optString("doctor");
        // The list is created before the loop, so details is never null after a successful parse.
        entity.details = new ArrayList<ReportDetailItemEntity>();
        JSONArray array = json.getJSONArray("details");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ReportDetailItemEntity detail = new ReportDetailItemEntity();
            detail.name = item.optString("name");
            detail.result = item.optString("result");
            detail.unit = item.optString("unit");
            detail.range = item.optString("range");
            entity.details.add(detail);
        }
        return entity;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the sendDate field under the name getDate.
     */
    public String getDate() {
        return sendDate;
    }

    public String getDoctor() {
        return doctor;
    }
}
