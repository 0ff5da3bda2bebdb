/*
 * Holds one image path, set at construction and read through getPath.
 */
package com.talvetor.palmHospital.navigation.entry;

/**
 * 一张图片：assets 中的路径。
 */
public class Image {
	private String path;

	public Image(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
