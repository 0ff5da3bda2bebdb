package com.talvetor.server.entity;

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

    public String getDate() {
        return sendDate;
    }

    public String getDoctor() {
        return doctor;
    }
}
