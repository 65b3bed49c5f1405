// Stand-in for the Baidu map SDK (com.baidu.mapapi): written from the app's callers, not the real SDK.
package com.baidu.mapapi.map;

import android.view.View;

/** An image for the map, from a drawable resource or from a view; nothing is rendered. */
public class BitmapDescriptor {

	private final int resourceId;
	private final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	/** The view this was made from (BitmapDescriptorFactory.fromView), or null. */
	public View getView() {
		return view;
	}
}
