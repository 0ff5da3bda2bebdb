// Stand-in for the compat action bar library: the members the app calls, over the platform action bar.
package com.actionbarsherlock.app;

import android.view.View;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Home as up. The custom title bar that ActionBarUtil sets holds the screen's one back arrow,
     * so the platform's up caret and home icon stay hidden.
     */
    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
    }

    /** Sets the home icon, which stays hidden behind the custom title bar. */
    public void setIcon(int iconRes) {
        bar.setIcon(iconRes);
    }

    /** Height of the bar in pixels. */
    public int getHeight() {
        return bar.getHeight();
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowHomeEnabled(false);
    }
}
