/*
 * Shows DocWaitingEntity entries in a pull-to-refresh list whose pages of 10 are loaded from the
 * server. onCreateView wires up the list, its header labels and the spinner and empty views.
 * onCreateLoader gives the base fragment a PagedWaitingInfoLoader, which reads this fragment's
 * serverStub, pager, pageSize and paging view. The load callbacks hide the spinner, show the empty
 * view when no items came back, and queue a refresh 30 seconds later; onStop cancels that refresh.
 * Pulling down refreshes at once, while pulling up only ends the gesture.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseItemAdapter;
import com.talvetor.common.baseclass.LoadStateListener;
import com.talvetor.common.baseclass.PagedListFragment;
import com.talvetor.common.util.TimeUtil;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DocWaitingEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class PagedWaitingInfoFragment
        extends PagedListFragment<DocWaitingEntity>
        implements AbsListView.OnScrollListener, LoadStateListener,
        PullToRefreshBase.OnRefreshListener2<ListView>
{

    public PagedWaitingInfoFragment()
    {
        this.tag = this.getPageTag();
        this.extraText = "";
        this.listView = null;
        this.lastUpdateText = "";
        // Number of entries asked for per request; it is package-visible because
        // PagedWaitingInfoLoader reads it directly.
        this.pageSize = 10;
        // A Handler created without a Looper uses the looper of the thread that builds the
        // fragment, so the auto-refresh task runs on that thread.
        this.handler = new Handler();
        // A single task instance is reused, so that removeCallbacks in onLoadComplete and onStop
        // can find and cancel the one pending post.
        this.autoRefreshTask = new PagedFragmentRefreshRunnable( this );
    }

    public static Fragment newInstance()
    {
        return new PagedWaitingInfoFragment();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState )
    {
        // The list, spinner and empty view are looked up by id below, so this layout must contain
        // all three.
        View view = inflater.inflate(
                R.layout.fragment_waiting_info_list, container, false );
        this.listView = (PullToRefreshListView) view.findViewById(
                R.id.waitingInfoList );
        // BOTH enables the pull-down and pull-up gestures; the pull-up side then gets empty labels
        // and no drawable, so it shows neither text nor a spinner.
        this.listView.setMode(
                PullToRefreshBase.Mode.BOTH );
        this.listView.setOnRefreshListener( this );
        this.listView.setPullLabel( "",
                PullToRefreshBase.Mode.PULL_UP_TO_REFRESH );
        this.listView.setRefreshingLabel( "",
                PullToRefreshBase.Mode.PULL_UP_TO_REFRESH );
        this.listView.setReleaseLabel( "",
                PullToRefreshBase.Mode.PULL_UP_TO_REFRESH );
        this.listView.setLoadingDrawable( null,
                PullToRefreshBase.Mode.PULL_UP_TO_REFRESH );
        // Scroll events come back to this fragment's onScroll, which forwards them to the paging
        // view.
        this.listView.setOnScrollListener( this );
        this.listView.setPullLabel(
                this.getString( R.string.pull_label ),
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.listView.setRefreshingLabel(
                this.getString( R.string.refreshing_label ),
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.listView.setReleaseLabel(
                this.getString( R.string.release_label ),
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.listView.setLastUpdatedLabel(
                this.getString( R.string.last_updated_label ),
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.listView.setTextAppearance(
                R.style.pull_to_flash_text_appearance,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.listView.setSubTextAppearance(
                R.style.pull_to_flash_sub_text_appearance,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.listView.setLoadingDrawable(
                this.getResources().getDrawable(
                        R.drawable.spinner_20_inner_holo ),
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        // Registers this fragment to receive onLoadStart and onLoadComplete.
        this.setLoadStateListener( this );
        this.loadingView = (ProgressBar) view.findViewById(
                R.id.paged_loading );
        this.emptyView = (TextView) view.findViewById( android.R.id.empty );
        // The spinner is visible from the start until the first load completes.
        this.loadingView.setVisibility( View.VISIBLE );
        return view;
    }

    @Override
    protected void setupListView( Activity activity,
                                  ListView listView )
    {
        super.setupListView( activity, listView );
        // The inner list gets no dividers and the app background, plus a transparent cache hint
        // and selector, so rows show no divider lines and no highlight colour.
        listView.setDivider( null );
        listView.setBackgroundResource( R.drawable.global_bg );
        listView.setCacheColorHint( Color.TRANSPARENT );
        listView.setSelector( this.getResources().getDrawable(
                R.drawable.common_transparent_bg_selector ) );
    }

    @Override
    protected String getEmptyText()
    {
        return this.getString( R.string.no_waiting_info );
    }

    @Override
    public Loader<List<DocWaitingEntity>> onCreateLoader(
            int id, Bundle bundle )
    {
        // The loader receives this fragment and the items list; through the fragment it reads the
        // pager, the server stub and the page size.
        return new PagedWaitingInfoLoader( this,
                this.getActivity(), this.items );
    }

    /**
     * Injected by Guice; it is package-visible because PagedWaitingInfoLoader calls it directly.
     */
    @Inject
    ServerStub serverStub;
    private final String tag;
    private final String extraText;
    private PullToRefreshListView listView;
    private String lastUpdateText;
    int pageSize;
    private Handler handler;
    private Runnable autoRefreshTask;

    @Override
    public void onLoadComplete()
    {
        // Ends the pull-down animation whether the load was started by a pull or by the timer.
        this.listView.onRefreshComplete();
        // Stored now but shown only on the next pull-down, when onPullDownToRefresh puts it into
        // the header.
        this.lastUpdateText = this.getString( R.string.last_updated_label )
                + TimeUtil.getCurrentTime();
        this.loadingView.setVisibility( View.GONE );
        // With no items, the list and the empty-text view are made visible, so the empty message
        // takes the place of the spinner hidden above.
        if ( this.items.isEmpty() )
        {
            this.listView.setVisibility( View.VISIBLE );
            this.emptyView.setVisibility( View.VISIBLE );
        }
        // Reload the list 30 seconds after the last load; a reload still pending is dropped.
        this.handler.removeCallbacks( this.autoRefreshTask );
        this.handler.postDelayed( this.autoRefreshTask, 30000L );
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stops the 30-second cycle once the fragment is stopped; the cycle starts again only when
        // a later load completes.
        this.handler.removeCallbacks( this.autoRefreshTask );
    }

    @Override
    public void onLoadStart()
    {
        // The spinner appears only while the list is empty; a reload of a filled list shows only
        // the pull header, or nothing if the timer started it.
        if ( this.items.isEmpty() )
        {
            this.loadingView.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onScroll( AbsListView absListView,
                          int firstVisibleItem, int visibleItemCount, int totalItemCount )
    {
        // Scroll positions go to the base class's paging view; scroll state changes, below, are
        // ignored.
        this.getPagingView().onScroll( absListView, firstVisibleItem, visibleItemCount, totalItemCount );
    }

    @Override
    public void onScrollStateChanged(
            AbsListView absListView, int scrollState )
    {
    }

    @Override
    public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView )
    {
        // Puts the time of the previous completed load into the header before the new load begins.
        this.listView.setLastUpdatedLabel( this.lastUpdateText,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.refresh();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView )
    {
        // This callback only calls onRefreshComplete on the given view and triggers no load.
        refreshView.onRefreshComplete();
    }

    @Override
    protected BaseItemAdapter<DocWaitingEntity> createAdapter(
            List<DocWaitingEntity> list )
    {
        // Rows here are built by DocWaitingAdapter, not by WaitingInfoAdapter as in
        // WaitingInfoListFragment.
        return new DocWaitingAdapter(
                this.getActivity(), list );
    }
}
