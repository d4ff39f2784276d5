/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the location
 * manager. There is no device: the fix is the point set in the asset
 * baidumap.properties (lat, lng). While a provider is enabled it delivers
 * that fix to every registered listener on the UI thread, at once and then
 * every few seconds, as a provider does.
 */
package com.baidu.mapapi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public class MKLocationManager {
	private static final long INTERVAL = 10000;
	private static final String[] PROVIDERS = { "gps", "network" };

	private List<LocationListener> listeners = new ArrayList<LocationListener>();
	private boolean[] enabled = new boolean[PROVIDERS.length];
	private Handler handler = new Handler(Looper.getMainLooper());
	private double lat = 31.818408, lng = 120.000446;
	// 最近一次定位, MyLocationOverlay 画它
	Location lastFix;

	private Runnable deliver = new Runnable() {
		public void run() {
			int provider = enabled[1] ? 1 : 0;
			Location location = new Location(PROVIDERS[provider]);
			location.setLatitude(lat);
			location.setLongitude(lng);
			location.setTime(System.currentTimeMillis());
			lastFix = location;
			for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
				l.onLocationChanged(location);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	MKLocationManager(Context context) {
		try {
			InputStream in = context.getAssets().open("baidumap.properties");
			Properties p = new Properties();
			p.load(in);
			in.close();
			lat = Double.parseDouble(p.getProperty("lat").trim());
			lng = Double.parseDouble(p.getProperty("lng").trim());
		} catch (IOException e) {
			// 没有配置文件时用默认坐标
		}
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		restart();
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	public boolean enableProvider(int provider) {
		enabled[provider] = true;
		restart();
		return true;
	}

	public boolean disableProvider(int provider) {
		enabled[provider] = false;
		if (!enabled[0] && !enabled[1]) {
			handler.removeCallbacks(deliver);
		}
		return true;
	}

	private void restart() {
		handler.removeCallbacks(deliver);
		if (enabled[0] || enabled[1]) {
			handler.post(deliver);
		}
	}
}
