/*
 * Shows DocWaitingEntity entries in a pull-to-refresh list, asking the server for pages of 100.
 * onCreateView sets up the list, its header labels and the spinner and empty views. onCreateLoader
 * hands the base fragment a WaitingInfoLoader, which calls back into fetchPage here and sets the
 * total page count on the paging view. After each completed load, the spinner is hidden, the empty
 * view is shown if nothing came back, and a refresh is queued 30 seconds out; onStop cancels it.
 * Pulling down reloads at once, while pulling up just ends the gesture.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.Log;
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
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.exception.OperationFailedException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.json.JSONException;

public class WaitingInfoListFragment
        extends PagedListFragment<DocWaitingEntity> implements AbsListView.OnScrollListener,
        LoadStateListener,
        PullToRefreshBase.OnRefreshListener2<ListView>
{

    public WaitingInfoListFragment()
    {
        this.tag = this.getPageTag();
        this.extraText = "";
        this.listView = null;
        this.lastUpdateText = "";
        // Entries requested per page; fetchPage sends it with each request.
        this.pageSize = 100;
        // Bound to the looper of the constructing thread, which is where the auto-refresh task
        // later runs.
        this.handler = new Handler();
        // Kept as one instance so that removeCallbacks in onLoadComplete and onStop can cancel the
        // single pending post.
        this.autoRefreshTask = new FragmentRefreshRunnable( this );
    }

    public static Fragment newInstance()
    {
        return new WaitingInfoListFragment();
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
        // The views looked up by id below must exist in this layout.
        View view = inflater.inflate(
                R.layout.fragment_waiting_info_list, container, false );
        this.listView = (PullToRefreshListView) view.findViewById(
                R.id.waitingInfoList );
        // Both gestures are enabled; the pull-up side then gets empty labels and no drawable, so
        // it shows nothing while being pulled.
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
        // Scrolls are forwarded to the paging view through onScroll.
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
        // Makes this fragment receive the onLoadStart and onLoadComplete callbacks.
        this.setLoadStateListener( this );
        this.loadingView = (ProgressBar) view.findViewById(
                R.id.paged_loading );
        this.emptyView = (TextView) view.findViewById( android.R.id.empty );
        // Visible until the first load completes.
        this.loadingView.setVisibility( View.VISIBLE );
        return view;
    }

    @Override
    protected void setupListView( Activity activity,
                                  ListView listView )
    {
        super.setupListView( activity, listView );
        // No dividers, the app background, and a transparent cache hint and selector, so rows show
        // no divider lines and no highlight colour.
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
        // Gives the loader this fragment, whose fetchPage it calls, together with the items list.
        return new WaitingInfoLoader( this,
                this.getActivity(), this.items );
    }

    /**
     * Requests the page after the pager's current one, e.g. current page 0 gives page 1 of size
     * 100, and logs that page number under the tag "TAG". The loader calls this method because
     * serverStub and pageSize are private here.
     */
    protected PagedResult<DocWaitingEntity> fetchPage()
            throws OperationFailedException, JSONException
    {
        Log.d(
                "TAG",
                "pageNo = " + ( this.pager.getCurrentPage() + 1 ) );
        return this.serverStub.getDocWaitingList( this.pager.getCurrentPage() + 1,
                this.pageSize, 0 );
    }

    @Override
    public void onLoadComplete()
    {
        // Ends the pull-down animation whether a pull or the timer started the load.
        this.listView.onRefreshComplete();
        // Saved for the next pull-down, which copies it into the header.
        this.lastUpdateText = this.getString( R.string.last_updated_label )
                + TimeUtil.getCurrentTime();
        this.loadingView.setVisibility( View.GONE );
        // When nothing was loaded, the list and empty-text view are shown, so the empty message
        // replaces the spinner hidden above.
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
        // Halts the 30-second cycle; the cycle resumes only when a later load completes.
        this.handler.removeCallbacks( this.autoRefreshTask );
    }

    @Override
    public void onLoadStart()
    {
        // The spinner is shown only while the list is empty, so reloading a filled list does not
        // cover it.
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
        // Shows when the previous load completed before the new load starts.
        this.listView.setLastUpdatedLabel( this.lastUpdateText,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
        this.refresh();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView )
    {
        // This callback only calls onRefreshComplete on the view it receives and starts no load.
        refreshView.onRefreshComplete();
    }

    @Override
    protected BaseItemAdapter<DocWaitingEntity> createAdapter(
            List<DocWaitingEntity> list )
    {
        // Rows are built by WaitingInfoAdapter.
        return new WaitingInfoAdapter(
                this.getActivity(), list );
    }

    @Inject
    private ServerStub serverStub;
    private final String tag;
    private final String extraText;
    private PullToRefreshListView listView;
    private String lastUpdateText;
    private int pageSize;
    private Handler handler;
    private Runnable autoRefreshTask;
}
