package com.talvetor.common.baseclass;

/**
 * Result of a server call: success, a refusal by the server, or an exception.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailed(String errorCode, String message);

    void onException(Throwable e);
}
