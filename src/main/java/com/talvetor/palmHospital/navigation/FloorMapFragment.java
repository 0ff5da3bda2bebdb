/*
 * Shows one floor's map in a gallery of a single image, built again on each onCreateView and
 * cleared when the view is destroyed.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.talvetor.palm.fudanfushuzhongliu.R;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.GalleryImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层平面图：assets 中 floor_map_&lt;graphIndex&gt;.png，按屏幕减去状态栏和标题栏的大小显示。
 */
public class FloorMapFragment extends Fragment {
	private int graphIndex;
	private ScreenInfo screenInfo;
	private GalleryImageAdapter adapter;

	public FloorMapFragment(int graphIndex, ScreenInfo screenInfo) {
		this.graphIndex = graphIndex;
		this.screenInfo = screenInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.navigation_floor_map_fragment,
				container, false);
		List<Image> images = new ArrayList<Image>();
		// The index picks the asset: graphIndex 3 gives floor_map_3.png.
		images.add(new Image("floor_map_" + graphIndex + ".png"));
		adapter = new GalleryImageAdapter(getActivity(), images);
		adapter.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());
		// The offset is the two bars' total: a 48 status bar and a 56 action bar give 104.
		adapter.setOffset(screenInfo.getStatusBarHeight()
				+ screenInfo.getActionBarHeight());
		((Gallery) view.findViewById(R.id.floor_gallery)).setAdapter(adapter);
		return view;
	}

	@Override
	public void onDestroyView() {
		// A new adapter is made on each onCreateView, so the old one is cleared here before the
		// view goes.
		adapter.clear();
		super.onDestroyView();
	}
}
