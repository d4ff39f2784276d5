/*
 * Lets the user pick a place on a Baidu map and returns its address and coordinates to the caller.
 * When panning ends, the point under the overlay marker is reverse geocoded, and MySearchListener
 * writes the address into tv_address and into the address, lat and lon fields. The save button
 * reads those fields back into the result intent. onResume and onPause start and stop location
 * updates and the shared map manager held by Frame.MAP.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKMapViewListener;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.mdx.mobile.Frame;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.MyIconCanves;
import com.draderel.iappk.generalgateway.widget.MyMapView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class MapView extends MapActivity {

	MyMapView mapView;
	private GeoPoint mypt;
	private LocationListener mLocationListener;
	/**
	 * Set after the first location fix recentres the map, so later fixes update mypt without
	 * pulling the view away from where the user has panned.
	 */
	private boolean centered = false;
	private HeaderLayout head;
	private MKSearch mMKSearch;
	private TextView tv_address;
	/**
	 * address, lat and lon are written by MySearchListener and read by the save button; lat and
	 * lon are in degrees.
	 */
	private String address;
	private double lat;
	private double lon;
	float left;
	float top;
	MyIconCanves icm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);

		initView();
		setListener();
	}

	private void initView() {
		// The shared map manager is started before initMapActivity binds this activity to it.
		Frame.MAP.getmBMapMan().start();
		// 显示地图
		long startTime = System.nanoTime();
		super.initMapActivity(Frame.MAP.getmBMapMan());
		long endTime = System.nanoTime();
		Log.d("MapViewDemo", "the init time is  " + (endTime - startTime));
		mapView = (MyMapView) findViewById(R.id.bmapView);
		// 添加控制
		mapView.setBuiltInZoomControls(true);
		// 设置地图是否响应双击
		mapView.setDoubleClickZooming(false);

		// Until a location fix arrives, the map opens at zoom 15 on a fixed point given in
		// millionths of a degree, the same unit the location listener uses.
		mapView.getController().setZoom(15);
		mapView.getController().animateTo(new GeoPoint(31818408, 120000446));
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					// Degrees are scaled to the integer millionths GeoPoint takes, so 31.818408
					// becomes 31818408.
					int lat = (int) (location.getLatitude() * 1E6);
					int lon = (int) (location.getLongitude() * 1E6);
					mypt = new GeoPoint(lat, lon);
					if (!centered) {
						if (mypt != null) {
							mapView.getController().animateTo(mypt);
							centered = true;
						} else
							mapView.getController().animateTo(new GeoPoint(31818408, 120000446));
					}
				}
			}
		};

		head = (HeaderLayout) findViewById(R.mapview.head);
		tv_address = (TextView) findViewById(R.mapview.tv_address);
		head.setTitle("地图标注");
		head.setDefultBack(this);

		head.setSaveBtn(R.drawable.btn_save_seletor, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The colon only appears once onGetAddrResult has written "地址:..." into the label,
				// so without a geocoded result the intent carries no extras; result code 1 is set
				// either way.
				if (tv_address.getText().toString().contains(":")) {
					intent.putExtra("address", address);
					intent.putExtra("lat", lat + "");
					intent.putExtra("lon", lon + "");
				}
				setResult(1, intent);
				finish();
			}
		});
		// The marker overlay is added over the whole window rather than into the layout, so it
		// stays fixed while the map moves beneath it.
		icm = new MyIconCanves(this);
		this.getWindow().addContentView(icm, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	private void setListener() {
		mMKSearch = new MKSearch();
		mMKSearch.init(Frame.MAP.getmBMapMan(), new MySearchListener());
		MKMapViewListener mMapListener = new MKMapViewListener() {
			@Override
			public void onMapMoveFinish() {
				// Passes the marker's screen position to MyMapView, then uses getY and getX as the
				// latitude and longitude to reverse geocode; the answer arrives later in
				// onGetAddrResult.
				left = icm.getMyLeft();
				top = icm.getMyTop();
				mapView.setLeft(left);
				mapView.setTop(top);
				mMKSearch.reverseGeocode(new GeoPoint((int) mapView.getY(), (int) mapView.getX()));
			}
		};
		mapView.regMapViewListener(Frame.MAP.getmBMapMan(), mMapListener);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("MapDepicting");
		MobclickAgent.onPause(this);
		// Mirrors onResume by removing the listener and disabling provider 1 before stopping the
		// shared map manager.
		Frame.MAP.getmBMapMan().getLocationManager().removeUpdates(mLocationListener);
		Frame.MAP.getmBMapMan().getLocationManager().disableProvider(1);

		if (Frame.MAP.getmBMapMan() != null) {
			Frame.MAP.getmBMapMan().stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("MapDepicting");
		MobclickAgent.onResume(this);
		// Registered here and removed in onPause, so location callbacks only run while the
		// activity is in the foreground.
		Frame.MAP.getmBMapMan().getLocationManager().requestLocationUpdates(mLocationListener);
		Frame.MAP.start();
		Frame.MAP.getmBMapMan().getLocationManager().enableProvider(1);// 开启网络

		super.onResume();
	}

	/* 处理反向地理编码结果 */
	class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo info, int error) {

			// A null info leaves the label and fields unchanged.
			if (info != null) {
				StringBuffer mStringBuffer = new StringBuffer();
				// 经纬度所对应的位置
				mStringBuffer.append("地址:").append(info.strAddr);
				address = info.strAddr;
				// Converts back from millionths to degrees, e.g. 31818408 becomes 31.818408, the
				// form shown in the label and sent by the save button.
				lat = info.geoPt.getLatitudeE6() * 1.0 / 1E6;
				lon = info.geoPt.getLongitudeE6() * 1.0 / 1E6;

				mStringBuffer.append("\n").append("lat:").append(lat);
				mStringBuffer.append("\n").append("lon:").append(lon);
				tv_address.setText(mStringBuffer.toString());
				Log.i("地址：", mStringBuffer.toString());
			}

		}

		/**
		 * Only reverse geocoding is requested through mMKSearch, so the remaining callbacks are
		 * empty.
		 */
		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int error) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
		}

		@Override
		public void onGetRGCShareUrlResult(String url, int error) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		}
	}
}
