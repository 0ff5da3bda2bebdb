package com.talvetor.palmHospital.reports;

import com.talvetor.server.entity.ReportDetailInfoEntity;

/**
 * The item list of a lab report detail; a null detail (the load failed) shows the empty text.
 */
public class JianYanReportDetailFragment extends ReportDetailListFragment {

    public static JianYanReportDetailFragment newInstance(ReportDetailInfoEntity detail) {
        JianYanReportDetailFragment fragment = new JianYanReportDetailFragment();
        fragment.setArguments(detailArguments(detail == null ? null : detail.details));
        return fragment;
    }
}
