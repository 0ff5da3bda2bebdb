/*
 * Keeps one item list, passed to the subclass's adapter, and a page counter held by the
 * PagedItemListView. onActivityCreated wires the scroll-to-end task, builds the adapter and loads
 * the first page. Each load restarts loader 0, and onLoadFinished replaces or appends the items
 * and advances the counter.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.palmHospital.view.PagedItemListView;

import java.util.ArrayList;
import java.util.List;

import roboguice.fragment.RoboListFragment;

/**
 * List fragment that loads its items page by page through the subclass's loader: the first page
 * when it starts, the next one when the list is scrolled to its end, the first again on refresh.
 */
public abstract class PagedListFragment<T> extends RoboListFragment
        implements LoaderManager.LoaderCallbacks<List<T>> {

    public PagedItemListView pager;
    protected List<T> items = new ArrayList<T>();
    protected ProgressBar loadingView;
    protected TextView emptyView;
    private BaseItemAdapter<T> adapter;
    private LoadStateListener loadStateListener;
    /**
     * Set from loadPage until onLoadFinished; the scroll task checks it, refresh does not.
     */
    private boolean loading;

    protected abstract BaseItemAdapter<T> createAdapter(List<T> list);

    public String getPageTag() {
        return getClass().getSimpleName();
    }

    public void setLoadStateListener(LoadStateListener listener) {
        this.loadStateListener = listener;
    }

    public PagedItemListView getPagingView() {
        // The layout's list must be a PagedItemListView, or this cast throws.
        return (PagedItemListView) getListView();
    }

    protected void setupListView(Activity activity, ListView listView) {
        listView.setFooterDividersEnabled(false);
    }

    protected String getEmptyText() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListView(getActivity(), getListView());
        pager = getPagingView();
        pager.setNextPageTask(new Runnable() {
            @Override
            public void run() {
                if (!loading) {
                    loadPage();
                }
            }
        });
        // Created before the first load, since onLoadFinished notifies it.
        adapter = createAdapter(items);
        setListAdapter(adapter);
        loadPage();
    }

    /** Loads the first page again. */
    public void refresh() {
        // Page 0 makes the next result replace the items instead of appending: after two pages the
        // counter reads 2, refresh sets it to 0, and the result clears the list and leaves the
        // counter at 1.
        pager.setCurrentPage(0);
        loadPage();
    }

    private void loadPage() {
        loading = true;
        if (loadStateListener != null) {
            loadStateListener.onLoadStart();
        }
        // restartLoader makes the subclass's onCreateLoader build a fresh loader each time, rather
        // than reusing a finished one.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<T>> loader, List<T> data) {
        loading = false;
        // A null result, a failed load, leaves the items and the counter unchanged but still
        // notifies the adapter and the listener.
        if (data != null) {
            if (pager.getCurrentPage() == 0) {
                items.clear();
            }
            items.addAll(data);
            pager.setCurrentPage(pager.getCurrentPage() + 1);
        }
        adapter.notifyDataSetChanged();
        if (items.isEmpty() && emptyView != null) {
            emptyView.setText(getEmptyText());
        }
        if (loadStateListener != null) {
            loadStateListener.onLoadComplete();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<T>> loader) {
    }
}
