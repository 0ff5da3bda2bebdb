package com.talvetor.common.baseclass;

/**
 * Told when a page starts and finishes loading.
 */
public interface LoadStateListener {
    void onLoadStart();

    void onLoadComplete();
}
