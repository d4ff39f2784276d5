/*
 * Shows a Baidu map with the device location and plans a driving route from there to the point
 * given by the lat and lng extras. initcreate sets up the layout and the shared map manager.
 * create then wires up the map controller, a location listener, a header button and an MKSearch
 * whose listener draws the route and shows the reverse-geocoded address. The first usable location
 * fix plans the route once, guarded by centered, and the header button plans it again on demand.
 * resume registers the listener and starts the map, and pause undoes both, so fixes arrive only
 * while the screen is visible.
 */
package com.draderel.iappk.generalgateway.act;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MMapActivity;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class ActDrawWay extends MMapActivity {
	private com.baidu.mapapi.MapView mapview;
	private MapController mMapController;
	private String lat;
	private String lng;
	private int latint;
	private int lngint;
	private GeoPoint point;
	private GeoPoint mypt;
	private LocationListener mLocationListener;
	private HeaderLayout head;
	private TextView mylocation;
	private MKSearch mSearch = null;
	/**
	 * Set once a fix has been used for planning, so later fixes only update the address and do not
	 * move the map or search again.
	 */
	private boolean centered = false;

	@Override
	protected void initcreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_drawway);
		lat = getIntent().getStringExtra("lat");
		lng = getIntent().getStringExtra("lng");
		// Creates the shared map manager that mSearch.init and the location calls in resume and
		// pause rely on.
		Frame.MAP.create();
		head = (HeaderLayout) findViewById(R.drawway.head);
		mapview = (com.baidu.mapapi.MapView) findViewById(R.drawway.MY_map);
		mylocation = (TextView) findViewById(R.drawway.mylocation);
		// 设置默认的标题 与 返回按钮
		head.setDefultBack(this);
		// 设置标题
		head.setTitle("路线");
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		mMapController = mapview.getController();
		mapview.setLongClickable(true);
		mMapController.setZoom(13);
		mapview.setBuiltInZoomControls(true);
		initMap();
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					// Degrees are scaled by 1e6 into the integer microdegrees that GeoPoint takes;
					// for example, 31.5 becomes 31500000.
					int latitude = (int) (location.getLatitude() * 1e6);
					int longitude = (int) (location.getLongitude() * 1e6);
					// A zero latitude or longitude is replaced with a fixed fallback point, so a
					// route can still be planned.
					if (latitude != 0 && longitude != 0) {
						mypt = new GeoPoint(latitude, longitude);
					} else
						mypt = new GeoPoint(31818408, 120000446);
					// Every fix asks for its address. The reply arrives in onGetAddrResult, which
					// fills mylocation.
					mSearch.reverseGeocode(mypt);
				}
				if (!centered) {
					if (mypt != null) {
						mMapController.setCenter(mypt);
						MKPlanNode start = new MKPlanNode();
						start.pt = mypt;
						MKPlanNode end = new MKPlanNode();
						// An empty lat or lng skips the search but still sets centered, so later
						// fixes do not plan a route either.
						if (!lat.equals("") && !lng.equals("")) {
							latint = (int) (Double.parseDouble(lat) * 1e6);
							lngint = (int) (Double.parseDouble(lng) * 1e6);
							point = new GeoPoint(latint, lngint);
							end.pt = point;
							mSearch.setDrivingPolicy(0);
							mSearch.drivingSearch(null, start, null, end);
						}
						centered = true;
					} else {
						// With no fix yet, the map centers on the fallback point and centered
						// stays false, so the next fix can still plan the route.
						mMapController.setCenter(new GeoPoint(31818408, 120000446));
					}
				}
			}
		};
		head.setBtnRight2("路线", R.drawable.btn_navb_t_r_click, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs the same planning as the first fix, from the latest location. With no fix
				// yet, it only centers on the fallback point.
				if (mypt != null) {
					mMapController.setCenter(mypt);
					MKPlanNode start = new MKPlanNode();
					start.pt = mypt;
					MKPlanNode end = new MKPlanNode();
					if (!lat.equals("") && !lng.equals("")) {
						latint = (int) (Double.parseDouble(lat) * 1e6);
						lngint = (int) (Double.parseDouble(lng) * 1e6);
						point = new GeoPoint(latint, lngint);
						end.pt = point;
						mSearch.setDrivingPolicy(0);
						mSearch.drivingSearch(null, start, null, end);
					}
					centered = true;
				} else {
					mMapController.setCenter(new GeoPoint(31818408, 120000446));
				}
			}
		});
		// mSearch is created after the location listener exists. That listener receives fixes only
		// once resume registers it.
		mSearch = new MKSearch();
		mSearch.init(Frame.MAP.getmBMapMan(), new MKSearchListener() {
			// 驾车路线搜索
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				if (error == 0 && res != null) {
					RouteOverlay routeOverlay = new RouteOverlay(ActDrawWay.this,
							mapview);
					// Only the first plan is used, and only its first route is drawn.
					MKRoutePlan plan = res.getPlan(0);
					int numRoutes = plan.getNumRoutes();
					StringBuffer sb = new StringBuffer("");
					for (int i = 0; i < numRoutes; i++) {
						MKRoute route = plan.getRoute(i);
						for (int j = 0; j < route.getNumSteps(); j++) {
							sb.append(route.getStep(j).getContent());
						}
					}
					// 此处仅展示一个方案作为示例
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					// Clearing the overlays also removes the my-location overlay added in initMap,
					// leaving only the route.
					mapview.getOverlays().clear();
					mapview.getOverlays().add(routeOverlay);
					// Zooms to fit the route's latitude and longitude spans, then pans to the
					// route's start.
					mMapController.zoomToSpan(routeOverlay.getLatSpanE6(),
							routeOverlay.getLonSpanE6());
					mMapController.animateTo(res.getStart().pt);
				} else {
					Toast.makeText(ActDrawWay.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			}

			@Override
			public void onGetRGCShareUrlResult(String url, int error) {
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int error) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				if (error == 0 && res != null) {
					mylocation.setText(res.strAddr);
				}
			}
		});
	}

	@Override
	protected void resume() {
		MobclickAgent.onPageStart("ActDrawWay"); // 统计页面
		MobclickAgent.onResume(this);
		// Location updates and the provider are on only while the screen is visible; pause turns
		// them off with the matching calls.
		Frame.MAP.getmBMapMan().getLocationManager()
				.requestLocationUpdates(mLocationListener);
		Frame.MAP.start();
		Frame.MAP.getmBMapMan().getLocationManager().enableProvider(1);
	}



	@Override
	protected void pause() {
		MobclickAgent.onPageEnd("ActDrawWay");
		MobclickAgent.onPause(this);
		Frame.MAP.getmBMapMan().getLocationManager()
				.removeUpdates(mLocationListener);
		Frame.MAP.getmBMapMan().getLocationManager().disableProvider(1);
		if (Frame.MAP.getmBMapMan() != null) {
			Frame.MAP.stop();
		}
	}

	private void initMap() {
		// Starts from an empty overlay list and adds only the my-location overlay, with the
		// compass enabled.
		mapview.getOverlays().clear();
		Drawable marker = getResources().getDrawable(R.drawable.ico_map_location_b);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		MyLocationOverlay mylocation = new MyLocationOverlay(this, mapview);
		mylocation.enableMyLocation();
		mylocation.enableCompass();
		mapview.getOverlays().add(mylocation);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView keeps its own state, so it is saved and restored along with the activity's
		// state.
		mapview.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapview.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
