/*
 * Opens the drop-down of the activity's cardNumInput each time the watched view gains focus;
 * losing focus leaves the drop-down as it is.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.view.View;

/**
 * 就诊卡号输入框获得焦点时弹出历史卡号下拉列表
 */
class CardNumFocusListener implements View.OnFocusChangeListener {
	final WaitingInputActivity activity;

	CardNumFocusListener(WaitingInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.cardNumInput.showDropDown();
		}
	}
}
