/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the callback the
 * location manager (MKLocationManager) calls, on the UI thread, with each fix.
 */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	public void onLocationChanged(Location location);
}
