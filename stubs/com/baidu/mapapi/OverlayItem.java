/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): one marker of an
 * ItemizedOverlay. The stand-in has no info window, so only the point is
 * kept.
 */
package com.baidu.mapapi;

public class OverlayItem {
	private GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
