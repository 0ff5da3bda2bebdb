// Stand-in for the map SDK (own code, not the vendor's): something drawn on the map.
package com.baidu.mapapi.map;

public class Overlay {
}
