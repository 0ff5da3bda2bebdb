/*
 * Backs the map popup's list with a list of strings, inflating one map_pop_window_item row per
 * entry whose root view is cast to TextView and given that string.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.fudanfushuzhongliu.R;

import java.util.List;

/**
 * 地图页弹出菜单的列表适配器：每项一行文字。
 */
public class PopupMenuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> items;

	/**
	 * Only the context's inflater and the list reference are kept, so changes made later to the
	 * caller's list show after a data set change notification.
	 */
	public PopupMenuAdapter(Context context, ActivityBaiduMapNavigation activity,
			List<String> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id names the same item only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are and only their text is reset.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.map_pop_window_item, parent, false);
		}
		((TextView) convertView).setText(items.get(position));
		return convertView;
	}
}
