/*
 * A serializable holder for a report list title and its JianYanReportListItemEntity items. items
 * stays null until setItems is called, so callers of getItems must handle null.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;
import java.util.ArrayList;

public class JianYanReportListEntity implements Serializable {

    private static final long serialVersionUID = -8310332230124469152L;

    private String title;
    private ArrayList<JianYanReportListItemEntity> items;

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<JianYanReportListItemEntity> getItems() {
        return this.items;
    }

    public void setItems(
            ArrayList<JianYanReportListItemEntity> items) {
        this.items = items;
    }
}
