package com.talvetor.server.entity;

import org.json.JSONObject;

/**
 * One clinic queue: department, doctor, the number being seen now ("0" or "" when none), the
 * count of waiting patients, where the clinic is and its session.
 */
public class DocWaitingEntity {

    private String department;
    private String doctorName;
    private String currentSeq;
    private String clinicNum;
    private String position;
    private String timeDesc;

    public static DocWaitingEntity fromJson(JSONObject json) {
        DocWaitingEntity entity = new DocWaitingEntity();
        entity.department = json.optString("department");
        entity.doctorName = json.optString("doctorName");
        entity.currentSeq = json.optString("currentSeq");
        entity.clinicNum = json.optString("clinicNum");
        entity.position = json.optString("position");
        entity.timeDesc = json.optString("timeDesc");
        return entity;
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getCurrentSeq() {
        return currentSeq;
    }

    public String getClinicNum() {
        return clinicNum;
    }

    public String getPosition() {
        return position;
    }

    public String getTimeDesc() {
        return timeDesc;
    }
}
