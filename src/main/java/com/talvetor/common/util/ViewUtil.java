/*
 * Toggles bold text by the paint's fake-bold flag.
 */
package com.talvetor.common.util;

import android.widget.TextView;

public class ViewUtil {

    public static void setTextBold(TextView textView, boolean bold) {
        textView.getPaint().setFakeBoldText(bold);
    }
}
