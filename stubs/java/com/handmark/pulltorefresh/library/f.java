// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh), written for this project:
// only the members the app calls, under the names the app uses.
package com.handmark.pulltorefresh.library;

import android.view.View;

/** Refresh listener: a = pulled down from the top, b = pulled up from the bottom. */
public interface f<V extends View> {
	void a(PullToRefreshBase<V> refreshView);

	void b(PullToRefreshBase<V> refreshView);
}
