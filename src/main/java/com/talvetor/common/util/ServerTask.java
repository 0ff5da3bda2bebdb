package com.talvetor.common.util;

import android.os.AsyncTask;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.exception.OperationFailedException;

/**
 * Runs call() on a worker thread and hands the outcome to the callback: a server refusal
 * (OperationFailedException) to onFailed, any other error to onException, else onSuccess.
 */
public abstract class ServerTask<R> extends AsyncTask<Void, Void, R> {
    private final ResultCallback<R> callback;
    private Exception error;

    protected ServerTask(ResultCallback<R> callback) {
        this.callback = callback;
    }

    protected abstract R call() throws Exception;

    @Override
    protected final R doInBackground(Void... params) {
        try {
            return call();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(R result) {
        if (error instanceof OperationFailedException) {
            callback.onFailed(((OperationFailedException) error).getErrorCode(),
                    error.getMessage());
        } else if (error != null) {
            callback.onException(error);
        } else {
            callback.onSuccess(result);
        }
    }
}
