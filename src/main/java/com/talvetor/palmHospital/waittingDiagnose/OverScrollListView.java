package com.talvetor.palmHospital.waittingDiagnose;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;

/**
 * overScrollBy exists on View only from API level 9, hence the target.
 */
@TargetApi( value = 9 )
final class OverScrollListView extends PagedPullListView
{

    public OverScrollListView(
            PullToRefreshWeiyiListView pulltorefreshweiyilistview, Context context,
            AttributeSet attributeset )
    {
        super( pulltorefreshweiyilistview,
                context, attributeset );
        this.owner2 = pulltorefreshweiyilistview;
    }

    @Override
    protected boolean overScrollBy( int i,
                                    int j, int k, int l, int i1, int j1, int k1,
                                    int l1, boolean flag )
    {
        // The list's own result is returned unchanged. The owner is also told the vertical delta
        // (j), the vertical scroll (l) and whether a touch caused it.
        boolean flag1 = super.overScrollBy( i,
                j, k, l, i1, j1, k1, l1, flag );
        OverscrollHelper.overScrollBy( this.owner2, j,
                l, flag );
        return flag1;
    }

    final PullToRefreshWeiyiListView owner2;
}
