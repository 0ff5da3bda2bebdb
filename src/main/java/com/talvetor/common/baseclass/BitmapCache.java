/*
 * LRU memory cache of bitmaps sized in kilobytes, emptied whenever the target size changes; init
 * must run before entries can be held, and clear does nothing until then.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded bitmaps at one target size.
 */
public class BitmapCache {
    private LruCache<String, Bitmap> cache;
    private int width;
    private int height;

    public void init(Context context) {
        // One eighth of the heap's limit, in kilobytes: a 64 MB limit gives 8192.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void setSize(int width, int height) {
        if (this.width != width || this.height != height) {
            clear();
        }
        this.width = width;
        this.height = height;
    }

    public void clear() {
        if (cache != null) {
            cache.evictAll();
        }
    }
}
