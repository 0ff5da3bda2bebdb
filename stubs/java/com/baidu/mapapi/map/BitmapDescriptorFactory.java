// Stand-in for the map SDK (own code, not the vendor's): makes marker images; needs no Context, so it may run in field initialisers.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
