package com.baidu.mapapi.search.poi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the search needs no app
public class PoiSearchTest {
	private PoiResult result;

	private PoiResult search(String keyword, int radius) {
		PoiSearch search = PoiSearch.newInstance();
		search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			public void onGetPoiResult(PoiResult r) {
				result = r;
			}

			public void onGetPoiDetailResult(PoiDetailResult r) {
			}
		});
		search.searchNearby(new PoiNearbySearchOption().keyword(keyword)
				.location(new LatLng(31.2, 121.45)).radius(radius));
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	private static List<String> names(PoiResult r) {
		List<String> names = new ArrayList<String>();
		for (PoiInfo info : r.getAllPoi()) {
			names.add(info.name);
		}
		return names;
	}

	@Test
	public void findsPlacesOfTheKeywordWithinTheRadiusNearestFirst() {
		// 康宁药房 300 m, 百合药店 904 m, 仁心大药房 1201 m
		PoiResult r = search("药店", 1000);
		assertEquals(SearchResult.ERRORNO.NO_ERROR, r.error);
		assertEquals("[康宁药房, 百合药店]", names(r).toString());
		assertEquals("[康宁药房, 百合药店, 仁心大药房]", names(search("药店", 1300)).toString());
		assertEquals("[长江银行(桂香路支行), 惠通银行]", names(search("银行", 1000)).toString());
	}

	@Test
	public void nothingInRangeOrUnknownKeywordIsNotFound() {
		PoiResult r = search("加油站", 1000);
		assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, r.error);
		assertEquals(0, r.getAllPoi().size());
		assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, search("书店", 5000).error);
	}
}
