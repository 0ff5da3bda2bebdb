/*
 * Closes the dialog, then asks the store app to show the map app's page through a market link.
 */
package com.talvetor.palmHospital.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 确认安装：打开应用市场中地图APP的页面。
 */
public class InstallConfirmListener implements DialogInterface.OnClickListener {
	private ActivityBaiduMapNavigation activity;

	public InstallConfirmListener(ActivityBaiduMapNavigation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Needs an app that handles market links; without one, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=com.baidu.BaiduMap")));
	}
}
