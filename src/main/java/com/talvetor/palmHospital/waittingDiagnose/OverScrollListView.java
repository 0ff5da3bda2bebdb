package com.talvetor.palmHospital.waittingDiagnose;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;

/**
 * overScrollBy exists on View only from API level 9, hence the target.
 */
@TargetApi( Build.VERSION_CODES.GINGERBREAD )
final class OverScrollListView extends PagedPullListView
{

    public OverScrollListView(
            PullToRefreshWeiyiListView owner, Context context,
            AttributeSet attrs )
    {
        super( owner,
                context, attrs );
    }

    @Override
    protected boolean overScrollBy( int deltaX,
                                    int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                    int maxOverScrollY, boolean isTouchEvent )
    {
        // The list's own result is returned unchanged. The owner is also told the vertical delta,
        // the vertical scroll and whether a touch caused it.
        boolean overScrolled = super.overScrollBy( deltaX,
                deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent );
        OverscrollHelper.overScrollBy( this.owner, deltaY,
                scrollY, isTouchEvent );
        return overScrolled;
    }
}
