// Stand-in for the app's image loader options: hands on to the served universal-image-loader.
package com.imageloader.core;

public class DisplayImageOptions {
    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    public DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }
}
