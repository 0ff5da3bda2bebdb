/*
 * Holds the activity, an inflater made from it and the item list, and answers count, item and id
 * from that list; subclasses supply getView.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list of items; subclasses inflate and bind the rows.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected LayoutInflater inflater;
    protected List<T> items;

    public BaseItemAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // The list is kept as given, so changes made to it appear once notifyDataSetChanged is
        // called.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
