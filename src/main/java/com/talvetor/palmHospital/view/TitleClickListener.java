/*
 * Click listener bound at construction to one SelectPopWindow; any click on the view it is
 * attached to dismisses that window.
 */
package com.talvetor.palmHospital.view;

import android.view.View;

/**
 * Closes the SelectPopWindow whose title was clicked.
 */
public class TitleClickListener implements View.OnClickListener {

    private final SelectPopWindow popWindow;

    public TitleClickListener(SelectPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
