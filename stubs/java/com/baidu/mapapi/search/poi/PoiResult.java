// Stand-in for the map SDK (own code, not the vendor's): the places a POI search found, nearest first.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	final List<PoiInfo> places = new ArrayList<PoiInfo>();

	public List<PoiInfo> getAllPoi() {
		return places;
	}
}
