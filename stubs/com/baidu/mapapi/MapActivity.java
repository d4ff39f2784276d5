/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the base activity
 * of the map screens. It keeps the map manager given to initMapActivity, so
 * that the map views and overlays of this activity reach its location
 * manager.
 */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	BMapManager mapManager;

	public boolean initMapActivity(BMapManager manager) {
		mapManager = manager;
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
