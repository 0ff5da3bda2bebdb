/*
 * Closes the dialog and does nothing else; the activity passed to the constructor is not kept.
 */
package com.talvetor.palmHospital.navigation;

import android.content.DialogInterface;

/**
 * 取消安装：只关闭对话框。
 */
public class InstallCancelListener implements DialogInterface.OnClickListener {

	public InstallCancelListener(ActivityBaiduMapNavigation activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
