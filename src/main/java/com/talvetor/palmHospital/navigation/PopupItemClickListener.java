/*
 * Dismisses the popup on every tap, then stops if the row is "取消"; any other row dials with
 * ACTION_DIAL when the menu type is "telephone" and opens the map app otherwise.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * 弹出菜单的点击处理。map 菜单：第一项打开地图APP；telephone 菜单：第一项拨打医院电话。
 * "取消"只关闭菜单；每次点击都会关闭弹出窗口。
 */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityBaiduMapNavigation activity;
	private String type;

	public PopupItemClickListener(ActivityBaiduMapNavigation activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.popupWindow.dismiss();
		if ("取消".equals(parent.getItemAtPosition(position))) {
			return;
		}
		if ("telephone".equals(type)) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:4001234567")));
		} else {
			activity.openBaiduMap();
		}
	}
}
