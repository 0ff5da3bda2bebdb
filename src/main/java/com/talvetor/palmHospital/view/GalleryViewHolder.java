/*
 * Plain holder whose one public GalleryImageView field is set and read directly by its user.
 */
package com.talvetor.palmHospital.view;

/**
 * GalleryImageAdapter 的视图持有者。
 */
public class GalleryViewHolder {
	public GalleryImageView imageView;
}
