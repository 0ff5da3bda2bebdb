/*
 * Restores full window opacity whenever the popup closes, undoing any alpha set earlier through
 * setWindowAlpha.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.PopupWindow;

/**
 * 弹出窗口消失时恢复窗口的透明度。
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
	private ActivityBaiduMapNavigation activity;

	public PopupDismissListener(ActivityBaiduMapNavigation activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
	}
}
