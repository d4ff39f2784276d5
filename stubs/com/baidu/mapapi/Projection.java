/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): converts between
 * screen pixels of a MapView and map points.
 */
package com.baidu.mapapi;

import android.graphics.Point;

public interface Projection {
	public GeoPoint fromPixels(int x, int y);

	public Point toPixels(GeoPoint in, Point out);
}
