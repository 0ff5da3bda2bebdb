/*
 * Adapts contacts for the patient spinner: getView writes a contact's name into a single TextView
 * row of the given layout, and getDropDownView reuses that row and makes it bold only for the
 * query screen's selectedContact.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

/**
 * The patient spinner's rows: each contact's name in the given one-TextView layout. In the drop
 * down the patient selected on the query screen is bold.
 */
public class PatientSpinnerAdapter extends BaseItemAdapter<ContactEntity> {

    private final ReportInputActivity inputActivity;
    private final int layout;

    public PatientSpinnerAdapter(Activity activity, ReportInputActivity inputActivity,
            List<ContactEntity> items, int layout) {
        super(activity, items);
        this.inputActivity = inputActivity;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must itself be a TextView, because the row is cast directly with no
        // findViewById lookup.
        TextView textView = (TextView) (convertView != null
                ? convertView
                : inflater.inflate(layout, parent, false));
        textView.setText(items.get(position).getName());
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) getView(position, convertView, parent);
        // Compares by reference, so only the very object held in selectedContact is bold, not an
        // equal copy. The flag is passed on every call, so recycled rows don't keep an old state.
        ViewUtil.setTextBold(textView, items.get(position) == inputActivity.selectedContact);
        return textView;
    }
}
