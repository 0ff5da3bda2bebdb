/*
 * Holds four pixel measures of the screen, each with its own getter and setter; every field starts
 * at 0, so a reader sees 0 for any measure not yet set.
 */
package com.talvetor.palmHospital.navigation.entry;

/**
 * 屏幕尺寸以及状态栏、标题栏的高度（像素）。
 */
public class ScreenInfo {
	private int screenWidth;
	private int screenHeight;
	private int statusBarHeight;
	private int actionBarHeight;

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public void setStatusBarHeight(int statusBarHeight) {
		this.statusBarHeight = statusBarHeight;
	}

	public int getActionBarHeight() {
		return actionBarHeight;
	}

	public void setActionBarHeight(int actionBarHeight) {
		this.actionBarHeight = actionBarHeight;
	}
}
