/*
 * Holds one examination report's detail as strings, built only by fromJson from the server's JSON
 * object and read through one getter per field.
 */
package com.talvetor.palmHospital.reports;

import org.json.JSONObject;

/**
 * The detail of one examination report as the server sends it.
 */
public class JianChaReportTextDetailItemEntity {
    private String name;
    private String sex;
    private String age;
    private String clinicNo;
    private String department;
    private String wardNo;
    private String bedNo;
    private String date;
    private String diagnosis;
    private String findings;
    private String doctor;

    /**
     * Uses optString for every key, so a key the server leaves out becomes an empty string instead
     * of throwing. A null json argument throws NullPointerException. Package-private, so only
     * classes in this package, such as JianChaReportDetailTask, create entities.
     */
    static JianChaReportTextDetailItemEntity fromJson(JSONObject json) {
        // Filled field by field on a fresh object; with no setters, an entity keeps its parsed
        // values afterwards.
        JianChaReportTextDetailItemEntity entity = new JianChaReportTextDetailItemEntity();
        entity.name = json.optString("name");
        entity.sex = json.optString("sex");
        entity.age = json.optString("age");
        entity.clinicNo = json.optString("clinicNo");
        entity.department = json.optString("department");
        entity.wardNo = json.optString("wardNo");
        entity.bedNo = json.optString("bedNo");
        entity.date = json.optString("date");
        entity.diagnosis = json.optString("diagnosis");
        entity.findings = json.optString("findings");
        entity.doctor = json.optString("doctor");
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

    public String getClinicNo() {
        return clinicNo;
    }

    public String getDepartment() {
        return department;
    }

    public String getWardNo() {
        return wardNo;
    }

    public String getBedNo() {
        return bedNo;
    }

    public String getDate() {
        return date;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getFindings() {
        return findings;
    }

    public String getDoctor() {
        return doctor;
    }
}
