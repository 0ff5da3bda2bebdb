/*
 * Feeds a Gallery with one image view per Image in a list, decoding each picture from the app's
 * assets at a reduced sample size. Call setSize, and setOffset if needed, before the gallery asks
 * for views. getView sizes new views from width, height and offset, and the decoder divides by
 * width and height. Recycled views are reused through a GalleryViewHolder tag, and a non-null
 * Image has its bitmap decoded on every bind. clear drops the list and clears the bitmap cache
 * that the constructor initialized.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.talvetor.palmHospital.navigation.entry.Image;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 用Gallery展示图片数据的适配器
 */
public class GalleryImageAdapter extends BaseAdapter {
	protected List<Image> images = null;
	protected com.talvetor.common.baseclass.BitmapCache bitmapCache = new com.talvetor.common.baseclass.BitmapCache();
	protected Context context = null;
	protected int height = 0;
	protected int width = 0;
	protected int offset = 0;

	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	/**
	 * 构造函数
	 */
	public GalleryImageAdapter(Context context, List<Image> images) {
		this.images = images;
		this.context = context;
		bitmapCache.init(context);
	}

	/**
	 * 分别设置图片的宽度和高度
	 * 
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		bitmapCache.setSize(width, height);
	}

	/**
	 * 设置图片大小的偏移量
	 * 
	 * @param offset
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	/**
	 * 根据图片的位置参数返回指定的图片对象
	 */
	public Image getImage(int position) {

		// Returns null instead of throwing when the list is null or the position is at or past the
		// end.
		return images != null && getCount() > position ? images.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder imageViewHolder = null;

		if (convertView == null) {
			imageViewHolder = new GalleryViewHolder();
			// The view gets width, and height minus offset, as they are now: width 480, height 320
			// and offset 20 give 480 and 300. A recycled view keeps the values it was built with,
			// so later setSize or setOffset calls reach only new views.
			imageViewHolder.imageView = new GalleryImageView(context, width, height - offset);
			imageViewHolder.imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
			convertView = imageViewHolder.imageView;
			convertView.setTag(imageViewHolder);
		} else {
			imageViewHolder = (GalleryViewHolder) convertView.getTag();
		}

		Image image = images.get(position);
		if (image != null) {

			// Decodes again on every bind, including when a recycled view is rebound to another
			// position.
			imageViewHolder.imageView.setImageBitmap(loadBitmap(context, image.getPath()));

		}

		return convertView;
	}

	/**
	 * 根据图片资源的路径加载按采样率缩小后的图片
	 */
	public Bitmap loadBitmap(Context context, String path) {
		return decodeSampledBitmap(context, path);
	}

	/**
	 * 从assets的I/O流中读取图片资源,然后按目标尺寸计算采样率进行解码
	 */
	private Bitmap decodeSampledBitmap(Context context, String path) {
		try {
			AssetManager am = context.getResources().getAssets();
			InputStream is = am.open(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// 只解码图片的宽和高
			BitmapFactory.decodeStream(is, null, options);
			// The bounds pass consumes the stream, so it is closed and the asset opened again for
			// the real decode.
			is.close();
			BitmapFactory.Options nOptions = new BitmapFactory.Options();

			int heightScale = options.outHeight / height;
			int widthScale = options.outWidth / width;
			// Uses the larger whole-number ratio of source to target, where 1 means full size. A
			// 1000x800 asset for a 300x200 target gives widthScale 3 and heightScale 4, so
			// sampleSize is 4. A source smaller than the target gives 1.
			int sampleSize = Math.max(heightScale <= 1 ? 1 : heightScale, widthScale <= 1 ? 1 : widthScale);
			nOptions.inSampleSize = sampleSize;
			is = am.open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, nOptions);
			is.close();

			return bitmap;

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Reached when the asset cannot be opened or read; getView then sets a null bitmap.
		return null;
	}

	/**
	 * 释放Image相关的资源以及其他
	 */
	public void clear() {
		images = null;
		if (bitmapCache != null) {
			bitmapCache.clear();
		}
	}
}
