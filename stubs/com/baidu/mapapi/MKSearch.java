/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the search
 * service, without network or map data. Reverse geocoding answers with an
 * address written from the coordinates; the driving search answers with one
 * route from start to end, north or south first and then east or west, each
 * leg a step with its length. Answers reach the listener on the UI thread.
 */
package com.baidu.mapapi;

import java.util.Locale;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public class MKSearch {
	private MKSearchListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	// 只算一条路线, 策略不影响结果
	public int setDrivingPolicy(int policy) {
		return 0;
	}

	public int reverseGeocode(GeoPoint point) {
		final MKAddrInfo info = new MKAddrInfo();
		info.geoPt = point;
		info.strAddr = address(point);
		handler.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		GeoPoint a = start.pt;
		GeoPoint b = end.pt;
		GeoPoint corner = new GeoPoint(b.getLatitudeE6(), a.getLongitudeE6());
		MKRoute route = new MKRoute();
		route.points.add(a);
		route.points.add(corner);
		route.points.add(b);
		if (a.getLatitudeE6() != b.getLatitudeE6()) {
			route.steps.add(new MKStep(a, (b.getLatitudeE6() > a.getLatitudeE6() ? "向北" : "向南")
					+ "行驶" + distance(a, corner)));
		}
		if (a.getLongitudeE6() != b.getLongitudeE6()) {
			route.steps.add(new MKStep(corner, (b.getLongitudeE6() > a.getLongitudeE6() ? "向东" : "向西")
					+ "行驶" + distance(corner, b)));
		}
		route.steps.add(new MKStep(b, "到达终点"));
		MKRoutePlan plan = new MKRoutePlan();
		plan.routes.add(route);
		final MKDrivingRouteResult result = new MKDrivingRouteResult();
		result.start = start;
		result.plans.add(plan);
		handler.post(new Runnable() {
			public void run() {
				listener.onGetDrivingRouteResult(result, 0);
			}
		});
		return 0;
	}

	private static String address(GeoPoint point) {
		double lat = point.getLatitudeE6() / 1E6;
		double lng = point.getLongitudeE6() / 1E6;
		return String.format(Locale.US, "%s%.6f度，%s%.6f度", lat >= 0 ? "北纬" : "南纬",
				Math.abs(lat), lng >= 0 ? "东经" : "西经", Math.abs(lng));
	}

	private static String distance(GeoPoint from, GeoPoint to) {
		float[] meters = new float[1];
		Location.distanceBetween(from.getLatitudeE6() / 1E6, from.getLongitudeE6() / 1E6,
				to.getLatitudeE6() / 1E6, to.getLongitudeE6() / 1E6, meters);
		if (meters[0] < 1000) {
			return Math.round(meters[0]) + "米";
		}
		return String.format(Locale.US, "%.1f公里", meters[0] / 1000);
	}
}
