/*
 * Renders contact rows for the check report screen on top of ContactAdapter, reading its inherited
 * contacts list and supplying only the row view: item_check_report_contact with the name and a
 * verified or unverified string resource.
 */
package com.talvetor.palmHospital.reports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.me.contact.ContactAdapter;
import com.talvetor.server.entity.ContactEntity;

/**
 * Contact rows of the check report screen: the name and whether the contact is verified.
 */
public class CheckReportContactAdapter extends ContactAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_check_report_contact, parent, false);
        }
        // Binding runs for new and recycled rows alike, so a reused row never keeps the previous
        // contact's name or state.
        ContactEntity contact = contacts.get(position);
        ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(contact.getName());
        ((TextView) convertView.findViewById(R.id.tv_contact_state)).setText(contact
                .isVerified() ? R.string.contact_verified : R.string.contact_unverified);
        return convertView;
    }
}
