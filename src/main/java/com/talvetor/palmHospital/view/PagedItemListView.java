package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that knows its current and total page numbers and asks for the next page when its
 * fragment reports a scroll to the last row while pages remain.
 */
public class PagedItemListView extends ListView {
    private int currentPage = 0;
    private int totalPageNumber = 0;
    private Runnable nextPageTask;

    public PagedItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to set up: the owning fragment hands its list's scrolling to onScroll. */
    public void initView() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public void setNextPageTask(Runnable nextPageTask) {
        this.nextPageTask = nextPageTask;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && currentPage < totalPageNumber && nextPageTask != null) {
            nextPageTask.run();
        }
    }
}
