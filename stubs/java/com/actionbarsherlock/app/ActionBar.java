// Stand-in for the compat action bar library: the members the app calls, over the platform action bar.
package com.actionbarsherlock.app;

import android.view.View;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the home item as "up". */
    public void d(boolean homeAsUp) {
        bar.setDisplayShowHomeEnabled(homeAsUp);
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Sets the home icon. */
    public void a(int iconRes) {
        bar.setIcon(iconRes);
    }

    /** Height of the bar in pixels. */
    public int b() {
        return bar.getHeight();
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
        bar.setDisplayShowCustomEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowHomeEnabled(false);
    }
}
