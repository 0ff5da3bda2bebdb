/*
 * Adapter over the list given to setContacts; before that its list is empty, so it shows no rows.
 */
package com.talvetor.palmHospital.me.contact;

import android.widget.BaseAdapter;

import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list of a BaseContactActivity; subclasses draw the rows.
 */
public abstract class ContactAdapter extends BaseAdapter {

    protected List<ContactEntity> contacts = new ArrayList<ContactEntity>();

    public void setContacts(List<ContactEntity> contacts) {
        // The list is kept, not copied, so later changes by the caller show at the next notify.
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactEntity getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
