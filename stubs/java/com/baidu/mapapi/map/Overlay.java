// Stand-in for the Baidu map SDK (com.baidu.mapapi): written from the app's callers, not the real SDK.
package com.baidu.mapapi.map;

/** Something drawn on a BaiduMap; made by BaiduMap.addOverlay. */
public abstract class Overlay {

	Overlay() {
	}
}
