/*
 * An ImageView that always reports the width and height given to its constructor as its measured
 * size, whatever the parent's measure specs, and fits its image centred.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * Gallery 中的图片视图，大小固定为构造时给出的宽和高，图片居中缩放。
 */
public class GalleryImageView extends ImageView {
	private int width;
	private int height;

	public GalleryImageView(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}
}
