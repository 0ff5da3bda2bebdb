package com.talvetor.common.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetor.palm.fudanfushuzhongliu.R;

/**
 * Options of the images the app shows: a placeholder while loading or on failure, cached.
 */
public class ImageOptionsUtil {

    public static DisplayImageOptions getDisplayOptions(Context context) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_placeholder)
                .showImageOnFail(R.drawable.image_placeholder)
                .cacheInMemory(true)
                .build();
    }
}
