/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the map manager.
 * There is no map engine to start and no key to check; it owns the location
 * manager, which takes its fix from assets/baidumap.properties. Fixes do not
 * wait for start(): the app stops the manager directly (act/MapView) behind
 * the back of Frame.MAP, which then would not start it again.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private MKLocationManager locationManager;

	public BMapManager(Context context) {
		locationManager = new MKLocationManager(context.getApplicationContext());
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
