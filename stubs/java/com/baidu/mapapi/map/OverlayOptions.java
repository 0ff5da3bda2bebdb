// Stand-in for the map SDK (own code, not the vendor's): options that describe an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay createOverlay();
}
