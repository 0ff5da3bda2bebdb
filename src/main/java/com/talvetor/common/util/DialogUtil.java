/*
 * Keeps at most one loading dialog in a static field; showing a new one dismisses the old first.
 */
package com.talvetor.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time.
 */
public class DialogUtil {
    private static ProgressDialog loadingDialog;

    public static void showLoading(Context context, String message) {
        dismissLoading();
        // The last argument lets the user cancel the dialog with back.
        loadingDialog = ProgressDialog.show(context, null, message, true, true);
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
