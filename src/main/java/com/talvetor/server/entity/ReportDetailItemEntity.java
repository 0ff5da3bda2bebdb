package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * One row of a report detail: the item, its result, unit and reference range.
 */
public class ReportDetailItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String result;
    public String unit;
    public String range;
}
