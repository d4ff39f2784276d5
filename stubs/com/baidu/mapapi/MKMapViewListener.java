/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): told by MapView,
 * on the UI thread, when the map has been moved or zoomed.
 */
package com.baidu.mapapi;

public interface MKMapViewListener {
	public void onMapMoveFinish();
}
