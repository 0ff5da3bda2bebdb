// Stand-in for the map SDK (own code, not the vendor's): the detail of one place (never asked for by this app).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
