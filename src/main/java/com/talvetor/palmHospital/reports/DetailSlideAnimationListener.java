package com.talvetor.palmHospital.reports;

import android.view.View;
import android.view.animation.Animation;

/**
 * Finishes the slide of the report detail panel: once open, the static rows and the up button
 * replace the sliding panel; once closed, only the down button is left.
 */
public class DetailSlideAnimationListener implements Animation.AnimationListener {

    private final CheckReportDetailActivity activity;

    public DetailSlideAnimationListener(CheckReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Closing starts from the open panel, which the end of the opening slide had hidden.
        activity.hideLayoutAni.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.hideLayoutAni.clearAnimation();
        activity.hideLayoutAni.setVisibility(View.GONE);
        if (activity.expanded) {
            activity.hideLayout.setVisibility(View.VISIBLE);
            activity.slippageBtnUp.setVisibility(View.VISIBLE);
        } else {
            activity.slippageBtnDown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
