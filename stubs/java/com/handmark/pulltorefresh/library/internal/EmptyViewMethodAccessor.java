// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh), written for this project:
// only the members the app calls, under the names the app uses.
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * Implemented by a refreshable list that hands setEmptyView to its pull-to-refresh owner; the owner
 * then sets the empty view on the list itself through setEmptyViewInternal.
 */
public interface EmptyViewMethodAccessor {
	void setEmptyView(View emptyView);

	void setEmptyViewInternal(View emptyView);
}
