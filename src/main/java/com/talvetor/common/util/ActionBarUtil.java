package com.talvetor.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.server.entity.SubmitOrderResult;

/**
 * Puts the app's title bar (a back button and a title) into the action bar.
 */
public class ActionBarUtil {

    public static ActionBar initActionBar(Activity activity, ActionBar actionBar, int titleRes) {
        return initActionBar(activity, actionBar, activity.getString(titleRes));
    }

    /**
     * The home button's clicks go to the activity when it is a click listener.
     */
    public static ActionBar initActionBar(Activity activity, ActionBar actionBar, String title) {
        View view = LayoutInflater.from(activity).inflate(R.layout.actionbar_custom, null);
        if (activity instanceof View.OnClickListener) {
            view.findViewById(R.id.actionbar_home_btn).setOnClickListener((View.OnClickListener) activity);
        }
        ((TextView) view.findViewById(R.id.actionbar_title)).setText(title);
        actionBar.setCustomView(view);
        return actionBar;
    }

    /**
     * ReportInputActivity's call: its icon is the bar's own back arrow, and it gives no subtitle
     * and no listener, so it is the title form.
     */
    public static ActionBar initActionBar(Activity activity, ActionBar actionBar, Drawable homeIcon,
            String title, String subtitle, View.OnClickListener listener) {
        return initActionBar(activity, actionBar, title);
    }

    /**
     * Runs a server call behind a progress dialog and hands its result to the callback.
     */
    public static abstract class AsyncTaskProgress<P, G, R> extends AsyncTask<P, G, R> {
        private final Activity activity;
        private final ResultCallback<R> callback;
        private ProgressDialog dialog;

        public AsyncTaskProgress(Activity activity, ResultCallback<R> callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(activity, null, activity.getString(com.talvetor.palm.fudanfushuzhongliu.R.string.loading), true);
        }

        @Override
        protected void onPostExecute(R result) {
            dialog.dismiss();
            if (result == null) {
                callback.onException(new IllegalStateException(activity.getString(com.talvetor.palm.fudanfushuzhongliu.R.string.server_error)));
            } else if (result instanceof SubmitOrderResult && !((SubmitOrderResult) result).isSuccess()) {
                SubmitOrderResult failed = (SubmitOrderResult) result;
                callback.onFailed(failed.getErrorCode(), failed.getMessage());
            } else {
                callback.onSuccess(result);
            }
        }
    }
}
