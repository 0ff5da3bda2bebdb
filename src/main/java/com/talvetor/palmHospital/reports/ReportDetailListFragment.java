/*
 * Shows a report detail's items as a list. newInstance, or a subclass through detailArguments,
 * stores the item list as a serializable argument; onActivityCreated reads it back, maps each item
 * to a four-key row and binds the rows with a SimpleAdapter. A null list yields no rows, so the
 * empty text shows.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.SimpleAdapter;

import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.ReportDetailItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the items of a report detail: name, result, unit and reference range. No items (or none
 * at all) show the empty text.
 */
public class ReportDetailListFragment extends ListFragment {

    private static final String ARG_DETAILS = "details";
    /**
     * SimpleAdapter pairs these keys with the view ids by index, so their order must match the id
     * array: name to tv_item_name, result to tv_item_result, unit to tv_item_unit, range to
     * tv_item_range.
     */
    private static final String[] KEYS = {"name", "result", "unit", "range"};

    public static ReportDetailListFragment newInstance(
            ArrayList<ReportDetailItemEntity> details) {
        ReportDetailListFragment fragment = new ReportDetailListFragment();
        fragment.setArguments(detailArguments(details));
        return fragment;
    }

    /**
     * Package-private so subclasses such as JianYanReportDetailFragment store their list under the
     * same key; a null list is stored as it is.
     */
    static Bundle detailArguments(ArrayList<ReportDetailItemEntity> details) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DETAILS, details);
        return args;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<ReportDetailItemEntity> details = (ArrayList<ReportDetailItemEntity>) getArguments()
                .getSerializable(ARG_DETAILS);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        if (details != null) {
            for (ReportDetailItemEntity detail : details) {
                Map<String, String> row = new HashMap<String, String>();
                row.put(KEYS[0], detail.name);
                row.put(KEYS[1], detail.result);
                row.put(KEYS[2], detail.unit);
                row.put(KEYS[3], detail.range);
                rows.add(row);
            }
        }
        // Set on every creation; with zero rows the ListFragment shows this text in place of the
        // list.
        setEmptyText(getString(R.string.report_detail_empty));
        setListAdapter(new SimpleAdapter(getActivity(), rows,
                R.layout.item_report_detail, KEYS, new int[]{R.id.tv_item_name,
                        R.id.tv_item_result, R.id.tv_item_unit, R.id.tv_item_range}));
    }
}
