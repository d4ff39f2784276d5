/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): shows the last fix
 * of the location manager (the map manager given to the activity's
 * initMapActivity) as a dot. There is no compass sensor.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

public class MyLocationOverlay extends Overlay {
	private MapActivity activity;
	private boolean myLocationEnabled = false;
	private float radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLocationOverlay(Context context, MapView mapView) {
		activity = (MapActivity) context;
		radius = 6 * context.getResources().getDisplayMetrics().density;
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		return true;
	}

	public boolean enableCompass() {
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (!myLocationEnabled || activity.mapManager == null) {
			return;
		}
		Location fix = activity.mapManager.getLocationManager().lastFix;
		if (fix == null) {
			return;
		}
		Point p = mapView.getProjection().toPixels(new GeoPoint(
				(int) (fix.getLatitude() * 1E6), (int) (fix.getLongitude() * 1E6)), null);
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(p.x, p.y, radius + 2, paint);
		paint.setColor(0xFF2A7FE0);
		canvas.drawCircle(p.x, p.y, radius, paint);
	}
}
