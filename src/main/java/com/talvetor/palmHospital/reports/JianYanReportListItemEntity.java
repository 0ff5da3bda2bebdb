package com.talvetor.palmHospital.reports;

import java.io.Serializable;

/**
 * One row of the report list. Serializable so it can travel as the "jianYanReportListItemEntity"
 * intent extra. The type is 1 for a lab report and 2 for an examination report.
 */
public class JianYanReportListItemEntity implements Serializable {
    private static final long serialVersionUID = 2817164250833620741L;
    private String reportId;
    private String reportTitle;
    private int reportType;
    private String reportDate;

    public JianYanReportListItemEntity(String reportId, String reportTitle,
            int reportType, String reportDate) {
        this.reportId = reportId;
        this.reportTitle = reportTitle;
        this.reportType = reportType;
        this.reportDate = reportDate;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReportDate() {
        return reportDate;
    }
}
