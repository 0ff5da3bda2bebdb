/*
 * A paged list view meant to sit inside a PullToRefreshWeiyiListView, passing empty-view handling
 * to that owner. Through the EmptyViewMethodAccessor hook, the owner can still reach the list's
 * own empty-view setter. A public setEmptyView call goes to the owner, which can then call
 * setEmptyViewInternal. Drawing errors are caught and printed instead of being thrown.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListAdapter;

import com.talvetor.palmHospital.view.PagedItemListView;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class PagedPullListView extends PagedItemListView
        implements EmptyViewMethodAccessor
{
    @Override
    public void draw( Canvas canvas )
    {
        // An exception thrown while drawing is printed and dropped, so it does not propagate out
        // of draw.
        try
        {
            super.draw( canvas );
        } catch ( Exception exception )
        {
            exception.printStackTrace();
        }
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        return super.getContextMenuInfo();
    }

    @Override
    public void setAdapter( ListAdapter adapter )
    {
        if ( !this.adapterAttached )
        {
            this.adapterAttached = true;
        }
        super.setAdapter( adapter );
    }

    // The empty view is handed to the owning pull-to-refresh view.
    @Override
    public void setEmptyView( View view )
    {
        this.owner.setEmptyView( view );
    }

    @Override
    public void setEmptyViewInternal( View view )
    {
        // Calls the list's own setEmptyView and bypasses the override above, so a call coming from
        // the owner does not loop back to the owner.
        super.setEmptyView( view );
    }

    public PagedPullListView(
            PullToRefreshWeiyiListView owner, Context context,
            AttributeSet attrs )
    {
        super( context,
                attrs );
        // The owner is assigned before initView is called, because setEmptyView depends on it.
        this.owner = owner;
        this.adapterAttached = false;
        this.initView();
    }

    final PullToRefreshWeiyiListView owner;
    private boolean adapterAttached;
}
