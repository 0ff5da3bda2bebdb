// Stand-in for the map SDK (own code, not the vendor's): one place found by a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public LatLng location;
}
