package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled list of reports, handed to the check report list screen in an intent.
 */
public class ReportInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public ArrayList<ReportItemEntity> reports;
}
