// Stand-in for the map SDK (own code, not the vendor's): a plain view that draws the map's markers as dots around its centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(232, 240, 226));
		MapStatus status = map.getMapStatus();
		if (status.target == null) {
			return;
		}
		// Web-Mercator scale: 256 px per 360 degrees at zoom 0.
		double pxPerDegree = 256 * Math.pow(2, status.zoom) / 360;
		double latScale = 1 / Math.cos(Math.toRadians(status.target.latitude));
		for (Overlay overlay : map.getOverlays()) {
			if (overlay instanceof Marker) {
				LatLng p = ((Marker) overlay).getPosition();
				float x = (float) (getWidth() / 2 + (p.longitude - status.target.longitude) * pxPerDegree);
				float y = (float) (getHeight() / 2 - (p.latitude - status.target.latitude) * pxPerDegree * latScale);
				paint.setColor(Color.rgb(210, 40, 40));
				canvas.drawCircle(x, y, 10, paint);
			}
		}
	}
}
