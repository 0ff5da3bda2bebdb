/*
 * Injected activity base that lets subclasses use the compat ActionBar and MenuItem types in place
 * of the platform ones.
 */
package com.talvetor.common.baseclass;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import roboguice.activity.RoboActivity;

/**
 * Activity with injection and the compat action bar calls the screens use.
 */
public class BaseActivity extends RoboActivity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The compat overload runs first; the platform handling runs only when it returns false.
        return onOptionsItemSelected(new MenuItem(item)) || super.onOptionsItemSelected(item);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
