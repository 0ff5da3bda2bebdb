/*
 * Mirrors the spinner's choice into activity.selectedContact, using the contact at the same
 * position in activity.contacts, and clears it when nothing is selected.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the report query's selected patient in step with the spinner.
 */
public class PatientSelectedListener implements AdapterView.OnItemSelectedListener {

    private final ReportInputActivity activity;

    public PatientSelectedListener(ReportInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Relies on spinner positions matching activity.contacts index for index; a position past
        // its end throws IndexOutOfBoundsException.
        activity.selectedContact = activity.contacts.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.selectedContact = null;
    }
}
