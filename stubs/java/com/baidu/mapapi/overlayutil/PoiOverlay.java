// Stand-in for the map SDK (own code, not the vendor's): puts the places of a POI result on a map as markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
	private final BaiduMap map;
	private final List<PoiInfo> places = new ArrayList<PoiInfo>();

	public PoiOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(PoiResult result) {
		places.clear();
		if (result != null && result.getAllPoi() != null) {
			places.addAll(result.getAllPoi());
		}
	}

	/** One marker a place. */
	public void addToMap() {
		for (PoiInfo place : places) {
			map.addOverlay(new MarkerOptions().position(place.location).zIndex(9));
		}
	}

	/** Centres the map on the places and zooms so that all of them show. */
	public void zoomToSpan() {
		if (places.isEmpty()) {
			return;
		}
		double south = 90, north = -90, west = 180, east = -180;
		for (PoiInfo place : places) {
			south = Math.min(south, place.location.latitude);
			north = Math.max(north, place.location.latitude);
			west = Math.min(west, place.location.longitude);
			east = Math.max(east, place.location.longitude);
		}
		double span = Math.max(north - south, east - west);
		// A 256 px tile spans 360 / 2^zoom degrees; leave room for about two tiles.
		float zoom = span <= 0 ? map.getMapStatus().zoom
				: (float) Math.min(19, Math.floor(Math.log(360 / span) / Math.log(2)) - 1);
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(new LatLng((south + north) / 2, (west + east) / 2)).zoom(zoom).build()));
	}
}
