/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): moves and zooms
 * its MapView (no animation: animateTo moves at once).
 */
package com.baidu.mapapi;

public class MapController {
	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		return mapView.moveTo(mapView.getMapCenter(), zoomLevel);
	}

	public void setCenter(GeoPoint point) {
		mapView.moveTo(point, mapView.getZoomLevel());
	}

	public void animateTo(GeoPoint point) {
		mapView.moveTo(point, mapView.getZoomLevel());
	}

	// 选最大的级别, 使跨度在地图里放得下
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double w = mapView.getWidth() / MapView.pixelsPerDegree(0);
		double h = mapView.getHeight() / MapView.pixelsPerDegree(0);
		double zoom = Math.min(Math.log(w * 1E6 / lonSpanE6),
				Math.log(h * 1E6 / latSpanE6)) / Math.log(2);
		mapView.moveTo(mapView.getMapCenter(), (int) Math.floor(zoom));
	}
}
