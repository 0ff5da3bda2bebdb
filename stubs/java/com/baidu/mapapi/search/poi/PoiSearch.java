// Stand-in for the map SDK (own code, not the vendor's): a working nearby search over the places in poi.json (class path).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
	private static final double EARTH_RADIUS_METRES = 6371000;

	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Lets go of the listener; a search after this does nothing. */
	public void destroy() {
		listener = null;
	}

	/**
	 * Places whose category is the keyword, or whose name holds it, within the radius (metres) of
	 * the location, nearest first. The listener hears of them on the main thread.
	 */
	public boolean searchNearby(final PoiNearbySearchOption option) {
		if (listener == null || option.location == null) {
			return false;
		}
		final List<PoiInfo> found = new ArrayList<PoiInfo>();
		final Map<PoiInfo, Double> distances = new HashMap<PoiInfo, Double>();
		// This stub searches only the places listed in poi.json on the class path, reading the
		// file again on each call, whereas the Baidu SDK sends the query to Baidu's online place
		// search.
		JSONArray places = loadPlaces();
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.optJSONObject(i);
			String name = place.optString("name");
			if (option.keyword == null || option.keyword.isEmpty()
					|| !(option.keyword.equals(place.optString("category")) || name.contains(option.keyword))) {
				continue;
			}
			PoiInfo info = new PoiInfo();
			info.location = new LatLng(place.optDouble("latitude"), place.optDouble("longitude"));
			double distance = distance(option.location, info.location);
			if (distance <= option.radius) {
				found.add(info);
				distances.put(info, distance);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distances.get(a), distances.get(b));
			}
		});
		final PoiResult result = new PoiResult();
		result.places.addAll(found);
		result.error = found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		final OnGetPoiSearchResultListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				target.onGetPoiResult(result);
			}
		});
		return true;
	}

	/** Great-circle (haversine) distance in metres. */
	static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
	}

	private static JSONArray loadPlaces() {
		try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("poi.json")) {
			if (in == null) {
				throw new IllegalStateException("poi.json is not on the class path");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("places");
		} catch (Exception e) {
			throw new IllegalStateException("cannot read poi.json", e);
		}
	}
}
