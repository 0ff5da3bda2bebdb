package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One row of a report list: the report's id, its name and the date it was issued.
 */
public class ReportItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String reportId;
    public String name;
    public String date;
}
