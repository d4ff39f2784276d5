/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): something drawn on
 * a MapView (kept in MapView.getOverlays()) that may take the taps on it.
 */
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
