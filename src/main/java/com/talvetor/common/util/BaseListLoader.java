/*
 * Runs loadData off the main thread, turns any exception into a null result, and keeps the last
 * delivered list so a restarted loader hands it back without loading again.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.util.List;

/**
 * Loader of one page of a list; loadData runs on a worker thread. A failed load delivers null.
 */
public abstract class BaseListLoader<T> extends AsyncTaskLoader<List<T>> {
    protected List<T> list;
    private List<T> data;

    public BaseListLoader(Context context, List<T> list) {
        super(context);
        this.list = list;
    }

    public abstract Object loadData() throws Exception;

    @SuppressWarnings("unchecked")
    @Override
    public List<T> loadInBackground() {
        try {
            // The cast checks only that the result is a List; a non-List throws ClassCastException
            // here, which the catch turns into null.
            return (List<T>) loadData();
        } catch (Exception e) {
            Log.e("BaseListLoader", "load failed", e);
            return null;
        }
    }

    @Override
    public void deliverResult(List<T> data) {
        this.data = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        // A null, including a failed load, is not kept, so the next start loads again.
        if (data != null) {
            deliverResult(data);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
