// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh), written for this project:
// only the members the app calls, under the names the app uses.
package com.handmark.pulltorefresh.library;

/**
 * Told by a refreshable view when it over-scrolls. Pulls are started by touch drags only
 * (PullToRefreshBase's touch handling), so an over-scroll from a fling leaves the view as it is.
 */
public final class OverscrollHelper {
	private OverscrollHelper() {
	}

	public static void overScrollBy(PullToRefreshBase<?> view, int deltaY, int scrollY, boolean isTouchEvent) {
		// A touch over-scroll is already a drag that onTouchEvent follows; a fling over-scroll
		// must not start a refresh, so neither changes the pull state here.
	}
}
