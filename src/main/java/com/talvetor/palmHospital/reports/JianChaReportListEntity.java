/*
 * A serializable type with no fields beyond its serialization version id.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;

public class JianChaReportListEntity implements Serializable {
    private static final long serialVersionUID = -8310332230124469152L;



}
