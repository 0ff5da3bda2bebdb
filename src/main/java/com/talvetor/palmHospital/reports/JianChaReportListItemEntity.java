/*
 * An immutable pair of report id and report title, fixed at construction. It is serializable so it
 * can be put into an intent, as JianChaReportTextDetailActivity.newIntent does.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;

public class JianChaReportListItemEntity implements Serializable {
    private static final long serialVersionUID = -4638944953588224510L;
    private String reportId;
    private String reportTitle;

    public JianChaReportListItemEntity(String reportId, String reportTitle) {
        this.reportId = reportId;
        this.reportTitle = reportTitle;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportTitle() {
        return reportTitle;
    }
}
