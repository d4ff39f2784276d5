/*
 * Shows shops on a Baidu map and lets the user filter them by category. Shop, category and
 * distance lists are requested through dataLoad with a numeric code, and each answer comes back in
 * disposeMessage, where it is matched by method name. Shops with coordinates fill maplist, and
 * initMap turns maplist into one marker overlay whose tap popup opens the detail or route screens.
 * The map centre, taken from the intent and later from each finished map move, and the chosen
 * category are sent with every shop request. The resume and pause methods start and stop location
 * updates, the map listener and analytics as a pair.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKMapViewListener;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MMapActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.ShopTypeAdapter;
import com.draderel.iappk.generalgateway.adapter.TextAdapter;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;
import com.alvinor.wifi.probuffer.portal.MPShopDistance;
import com.alvinor.wifi.probuffer.portal.MPShopType;

import java.util.ArrayList;
import java.util.List;

public class ActStoreMap extends MMapActivity {

	private Button btn_back, btn_sort, btn_gps;
	private List<MPShopType.MsgShopTypeInfo> shoptypelist;
	ListView mListView, childListView;
	TextAdapter adapter;
	/**
	 * Turns true once the first location fix has centred the map; the GPS button sets it back to
	 * false so the next fix recentres.
	 */
	private boolean centered = false;
	private PopupWindow popwindow_fen, popwindow_shop;
	private View view;
	private List<MPShop.MsgShopInfo> shoplist, maplist;
	private List<String> paixulist, distancelist, fenleinamelist,
			fenleivaluelist;
	private int displayHeight;
	/**
	 * Filter values sent with every MPShop request; an empty sortId comes from the prepended
	 * category entry and sends no category.
	 */
	private String columnId, sortId = "", distance = "", orderType = "0";
	private LocationListener mLocationListener;
	private com.baidu.mapapi.MapView mapview;
	private MKMapViewListener mapViewListener;
	private GeoPoint mypt;
	private MapController mMapController;
	private OverItemT overitem = null;
	private MyLocationOverlay myLocation = null;
	/**
	 * True while the category popup is closed; the sort button flips it and the popup's dismiss
	 * listener sets it back to true.
	 */
	private boolean show_fen = true;
	private String title;
	/**
	 * Filled by disposeMsg code 100 and cleared whenever a category or link is chosen.
	 */
	public String mtitle = "";
	/**
	 * Start as the intent's coordinates and are replaced by the map centre after each map move, so
	 * later shop requests search around what is on screen.
	 */
	private String lat = "", lng = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.setId("ActStoreMap");
		// Relies on mapview having been found in initcreate, so initcreate must run before this
		// method.
		mMapController = mapview.getController();// 得到mMapView的控制权,可以用它控制和驱动平移和缩放
		lat = getIntent().getStringExtra("lat");
		lng = getIntent().getStringExtra("lng");
		mapview.setLongClickable(true);
		mapview.getController().setZoom(15);
		mapview.setBuiltInZoomControls(true);
		setListener();
		// The first shop request uses the lat and lng from the intent.
		dataLoad(new int[] { 0 });
	}

	@Override
	protected void initcreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.act_storemap);
		Frame.MAP.create();
		if (getIntent().getStringExtra("Title") != null) {
			title = getIntent().getStringExtra("Title");
		}
		if (getIntent().getStringExtra("columnId") != null) {
			columnId = getIntent().getStringExtra("columnId");
		}
		this.maplist = new ArrayList<MPShop.MsgShopInfo>();
		mapview = (com.baidu.mapapi.MapView) findViewById(R.act_storemap.MY_map);
		btn_back = (Button) findViewById(R.act_storemap.btn_back);
		btn_sort = (Button) findViewById(R.act_storemap.btn_type);
		btn_gps = (Button) findViewById(R.act_storemap.btn_gps);
		btn_back.setOnClickListener(new OnClick());
		btn_sort.setOnClickListener(new OnClick());
		btn_gps.setOnClickListener(new OnClick());
		displayHeight = this.getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	public void dataLoad(int[] where) {
		// 数据加载
		switch (where[0]) {
		case 1:// 分类
			loadData(new Updateone[] { new Updateone("MPShopType", new String[][] { { "columnId",
					columnId } }) });
			break;
		case 0:
			loadData(new Updateone[] { new Updateone("MPShop", new String[][] {
					{ "columnId", columnId }, { "typeId", sortId },
					{ "distance", distance }, { "orderType", orderType },
					{ "lng", lng }, { "lat", lat } }) });
			break;
		case 2:
			loadData(new Updateone[] { new Updateone("MPShopDistance", new String[][] { {
					"columnId", columnId } }) });
			break;
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// A new maplist is built for each shop answer, so initMap replaces all old markers instead
		// of adding to them.
		if (son.build != null && son.getMetod().equals("MPShop")) {
			MPShop.MsgShopList.Builder build = (MPShop.MsgShopList.Builder) son.build;
			shoplist = build.getListList();
			maplist = new ArrayList<MPShop.MsgShopInfo>();
			if (shoplist != null) {
				for (int i = 0; i < shoplist.size(); i++) {

					// Shops with an empty latitude or longitude are left out here with the same
					// test addPoint uses, so marker positions line up one-to-one with maplist
					// indexes.
					if (!shoplist.get(i).getLat().equals("")
							&& !shoplist.get(i).getLng().equals("")) {
						maplist.add(shoplist.get(i));
					}
				}
			}
			initMap();
		}
		// Both branches put an entry with an empty id at index 0, so the list always has at least
		// one item and the popup can open even when no categories arrive.
		if (son.getMetod().equals("MPShopType")) {
			if (son.getBuild() != null) {
				MPShopType.MsgShopTypeList.Builder build = (MPShopType.MsgShopTypeList.Builder) son
						.getBuild();
				MPShopType.MsgShopTypeInfo.Builder nbuilder = MPShopType.MsgShopTypeInfo
						.newBuilder();
				nbuilder.setId("");
				nbuilder.setName("全部分类");
				build.addList(0, nbuilder);
				shoptypelist = build.getListList();
			} else {
				MPShopType.MsgShopTypeList.Builder builder = MPShopType.MsgShopTypeList
						.newBuilder();
				MPShopType.MsgShopTypeInfo.Builder nbuilder = MPShopType.MsgShopTypeInfo
						.newBuilder();
				nbuilder.setId("");
				nbuilder.setName("全部分类");
				builder.addList(0, nbuilder);
				shoptypelist = builder.getListList();

			}
			this.showdata();
		}
		// Copies the distance strings and puts the "all" option at index 0, ahead of the server
		// values.
		if (son.getBuild() != null && son.getMetod().equals("MPShopDistance")) {
			MPShopDistance.MsgShopDistanceList.Builder build = (MPShopDistance.MsgShopDistanceList.Builder) son
					.getBuild();
			distancelist = new ArrayList<String>();

			for (int i = 0; i < build.getDistanceListList().size(); i++) {
				distancelist.add(build.getDistanceListList().get(i));
			}

			distancelist.add(0, "全部");
		}

	}

	@Override
	public void disposeMsg(int what, Object obj) {
		// Only code 100 is handled; it stores the message object as a String, so any other object
		// type fails the cast.
		switch (what) {
		case 100:
			mtitle = (String) obj;
			break;

		}
	}

	/**
	 * Builds a new popup on every call with the top-level categories in the first list; the second
	 * list stays empty until TwoSortList fills it.
	 */
	private void showdata() {
		view = LayoutInflater.from(this).inflate(R.layout.view_distance, null);
		// 弹出分类窗体
		popwindow_fen = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		popwindow_fen.setBackgroundDrawable(getResources().getDrawable(
				R.color.popup_main_background));
		popwindow_fen.setOutsideTouchable(true);
		popwindow_fen.setFocusable(true);
		view.setPadding(0, 0, 0, 0);
		// Restores the normal button background and marks the popup closed however it was
		// dismissed, including a touch outside it.
		popwindow_fen.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				btn_sort.setBackgroundResource(R.drawable.btn_map_type_selector);
				show_fen = true;
			}
		});
		mListView = (ListView) view.findViewById(R.id.listView);
		childListView = (ListView) view.findViewById(R.id.childlistView);
		childListView.setVisibility(View.VISIBLE);
		ShopTypeAdapter adapter = new ShopTypeAdapter(this, shoptypelist,
				R.color.shop_sort_check, R.color.shop_sort_uncheck);
		mListView.setAdapter(adapter);
		popwindow_fen.showAsDropDown(btn_sort);
		// Highlights the sort button while the popup is open.
		btn_sort.setBackgroundResource(R.drawable.btn_map_sort_h);

	}

	/**
	 * Reloads shops with the new category while keeping the distance, order and centre filters,
	 * then closes the popup.
	 */
	public void refreshData(String sortid, String sortName) {
		sortId = sortid;
		btn_sort.setText(sortName);
		dataLoad(new int[] { 0 });
		popwindow_fen.dismiss();
		mtitle = "";
		show_fen = true;
	}

	/**
	 * Opens the link in the web view and clears the category filter, but sends no new shop
	 * request.
	 */
	public void loadurl(String url) {
		Intent it = new Intent(this, ActWebView.class);
		it.putExtra("link", url);
		startActivity(it);
		popwindow_fen.dismiss();
		this.sortId = "";
		mtitle = "";
		show_fen = true;
	}

	/**
	 * Fills the second list with the children of the given category; the checked and unchecked
	 * colours are one level deeper than in the first list.
	 */
	public void TwoSortList(MPShopType.MsgShopTypeInfo type) {
		ShopTypeAdapter adapter = new ShopTypeAdapter(this, type
				.getChildTypeInfoList(),
				R.color.shop_childsort_check, R.color.shop_sort_check);
		childListView.setAdapter(adapter);
	}

	// GPS定位
	private void setListener() {

		mLocationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				// 更新我的位置
				if (location != null) {
					// Degrees become integer microdegrees, so a latitude of 31.5 becomes 31500000.
					int lat = (int) (location.getLatitude() * 1E6);
					int lng = (int) (location.getLongitude() * 1E6);
					// If either coordinate converts to 0, the fixed fallback point is used
					// instead.
					if (lat != 0 && lng != 0) {
						mypt = new GeoPoint(lat, lng);
					} else {
						// 无有效坐标时使用默认位置
						mypt = new GeoPoint(31818408, 120000446);
					}
				}
				// Only the first fix after centered is cleared moves the map; later fixes just
				// update mypt.
				if (!centered && mypt != null) {// 第一次定位时要指定中心
					mMapController.setCenter(mypt);
					centered = true;
				}
			}

		};

		mapViewListener = new MKMapViewListener() {

			@Override
			public void onMapMoveFinish() {
				if (mapview.getMapCenter() == null) {
					lat = "";
					lng = "";
				} else {
					// Microdegrees become decimal strings, so 39900000 becomes "39.9".
					lat = (mapview.getMapCenter().getLatitudeE6() / 1E6) + "";
					lng = (mapview.getMapCenter().getLongitudeE6() / 1E6) + "";
				}
				// Shops are reloaded only at zoom levels above 9; at 9 or lower the user is asked
				// to zoom in.
				if (mapview.getZoomLevel() > 9) {
					dataLoad(new int[] { 0 });
				} else {
					Toast.makeText(ActStoreMap.this, "地图太小了，请放大地图再查看",
							Toast.LENGTH_SHORT).show();
				}

			}
		};
		// 需要注册mapView监听器
		mapview.regMapViewListener(Frame.MAP.getmBMapMan(), mapViewListener);
	}

	private void initMap() {
		// All overlays are removed first, so the location overlay and the shop markers are added
		// again once each.
		mapview.getOverlays().clear();
		Drawable marker = getResources().getDrawable(
				R.drawable.btn_storemap_ico);
		// Without bounds the marker drawable would have zero size and draw nothing.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		// The location overlay is created once and reused on later calls.
		if (myLocation == null) {
			myLocation = new MyLocationOverlay(ActStoreMap.this, mapview);
			myLocation.enableMyLocation();
			myLocation.enableCompass();
		}
		mapview.getOverlays().add(myLocation);
		overitem = new OverItemT(marker, this, maplist.size());
		mapview.getOverlays().add(overitem);
	}

	/**
	 * Redraws the markers when shops were loaded before the activity was paused.
	 */
	protected void resume() {
		MobclickAgent.onPageStart("StoreMap");
		MobclickAgent.onResume(this);
		Frame.MAP.getmBMapMan().getLocationManager()
				.requestLocationUpdates(mLocationListener);
		Frame.MAP.start();// 需要使用地图定位的时候放在开始
		Frame.MAP.getmBMapMan().getLocationManager()
				.enableProvider(1);
		mapview.getController().setZoom(15);
		if (shoplist != null && shoplist.size() != 0) {
			initMap();
		}
		// 需要注册mapView监听器
		mapview.regMapViewListener(Frame.MAP.getmBMapMan(), mapViewListener);
	}

	/**
	 * Undoes what resume set up: the map listener, analytics, location updates and the provider.
	 */
	protected void pause() {
		// 注销mapView监听器
		mapview.regMapViewListener(Frame.MAP.getmBMapMan(), null);
		MobclickAgent.onPageEnd("StoreMap");
		MobclickAgent.onPause(this);
		Frame.MAP.getmBMapMan().getLocationManager()
				.removeUpdates(mLocationListener);
		Frame.MAP.getmBMapMan().getLocationManager()
				.disableProvider(1);
		if (Frame.MAP.getmBMapMan() != null) {
			Frame.MAP.stop();// 需要使用地图定位的时候放在结束
		}
	}

	// 地图覆盖物
	class OverItemT extends ItemizedOverlay<OverlayItem> {
		/**
		 * Holds items in maplist order, so an item index is also a maplist index.
		 */
		public List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Drawable marker;

		public OverItemT(Drawable marker, Context context, int size) {
			// Anchors each marker at its bottom centre so the tip sits on the shop's position.
			super(boundCenterBottom(marker));
			this.marker = marker;
			// 添加多个标注
			for (int i = 0; i < maplist.size(); i++) {
				addPoint(i);
			}

			// Must run after all points are added, because the overlay reads them through size and
			// createItem.
			populate(); // 调用ItemizedOverlay的populate方法
		}

		private void addPoint(int i) {
			if (!maplist.get(i).getLat().equals("")
					&& !maplist.get(i).getLng().equals("")) {
				// "31.5" becomes 31500000 microdegrees below; a string that is not a number throws
				// NumberFormatException out of the constructor.
				double lat = Double.parseDouble(maplist.get(i).getLat());
				double lng = Double.parseDouble(maplist.get(i).getLng());
				String name = maplist.get(i).getName();
				String info = maplist.get(i).getAddress();
				// 用给定的经纬度构造GeoPoint，单位是微度(度 * 1E6)
				GeoPoint latLng = new GeoPoint((int) (lat * 1E6),
						(int) (lng * 1E6));
				mGeoList.add(new OverlayItem(latLng, name, info));
			}
		}

		public void updateOverlay() {
			this.populate();
		}

		@Override
		public void draw(android.graphics.Canvas canvas,
				com.baidu.mapapi.MapView mapView, boolean shadow) {
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker);
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		protected boolean onTap(int position) {
			// The tapped position indexes both mGeoList and maplist, which works because both were
			// filtered by the same coordinate test.
			setFocus(mGeoList.get(position));
			GeoPoint point = mGeoList.get(position).getPoint();
			View views = LayoutInflater.from(getApplication()).inflate(
					R.layout.ppview, null);
			RelativeLayout relat = (RelativeLayout) views.findViewById(R.id.relat);
			Button linear = (Button) views.findViewById(R.id.linear);
			MImageView img = (MImageView) views.findViewById(R.id.img);
			TextView name = (TextView) views.findViewById(R.id.name);
			TextView content = (TextView) views.findViewById(R.id.content);
			RatingBar rat = (RatingBar) views.findViewById(R.ppview.ratingbar);
			rat.setRating(maplist.get(position).getAvgStarCnt());
			// Stars are shown only when both the comment-star flag and the show-comment flag are
			// 1.
			if (maplist.get(position).getCommentStar() == 1
					&& maplist.get(position).getShowComment() == 1) {
				rat.setVisibility(View.VISIBLE);
			} else {
				rat.setVisibility(View.GONE);
			}
			// Only the first picture is shown, and only when the shop has at least one.
			if (maplist.get(position).getPicsCount() > 0)
				img.setObj(maplist.get(position).getPics(0));
			name.setText(maplist.get(position).getName());
			content.setText(maplist.get(position).getAddress());
			// The popup is focusable, so it takes touches until it is dismissed.
			popwindow_shop = new PopupWindow(views, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			// Setting a background lets the popup close on a touch outside it.
			popwindow_shop.setBackgroundDrawable(new BitmapDrawable(getResources()));
			// 移动中心点到对应点上
			mapview.getController().animateTo(point);
			// Raises the popup 60 dp above the centre; at density 2.0 that is (int)(120.5) = 120
			// pixels.
			float scale = getResources().getDisplayMetrics().density;
			popwindow_shop.showAtLocation(mapview, Gravity.CENTER, 0,
					-(int) (60 * scale + 0.5f));

			// Copied into final locals so the click listeners below keep this shop's values.
			final String lat = maplist.get(position).getLat();
			final String lng = maplist.get(position).getLng();
			final String shopinfo = maplist.get(position).getInfo();
			final String shopid = maplist.get(position).getId();
			relat.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(ActStoreMap.this,
							ActStoreDetail.class);
					Bundle bun = new Bundle();
					bun.putSerializable("shopinfo", shopinfo);
					bun.putString("shopid", shopid);
					bun.putString("columnId", columnId);
					it.putExtras(bun);
					startActivity(it);

				}
			});
			// Opens the route screen for this shop's coordinates and closes the popup.
			linear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(getApplicationContext(),
							ActDrawWay.class);
					it.putExtra("lat", lat);
					it.putExtra("lng", lng);
					startActivity(it);
					popwindow_shop.dismiss();
				}
			});

			return true;
		}

		@Override
		public boolean onTap(GeoPoint point, com.baidu.mapapi.MapView mapView) {
			return super.onTap(point, mapView);
		}

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * The map view's state is saved and restored with the activity's bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapview.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapview.onRestoreInstanceState(savedInstanceState);
	}

	public class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.act_storemap.btn_back:
				finish();
				break;
			case R.act_storemap.btn_gps:
				Toast.makeText(ActStoreMap.this, "正在重新定位...", Toast.LENGTH_SHORT)
						.show();
				// Clears centered and registers a new location listener, so the next fix moves the
				// map again.
				centered = false;
				Frame.MAP.getmBMapMan().getLocationManager().removeUpdates(mLocationListener);
				setListener();
				Frame.MAP.getmBMapMan().getLocationManager().requestLocationUpdates(mLocationListener);
				break;
			case R.act_storemap.btn_type:
				// When the popup is closed, categories are requested only if none are loaded;
				// otherwise the popup opens at once.
				if (show_fen) {
					if (shoptypelist == null || shoptypelist.size() <= 0) {
						dataLoad(new int[] { 1 });
					} else {
						showdata();
					}
					show_fen = false;
				} else {
					show_fen = true;
					if (popwindow_fen != null) {
						popwindow_fen.dismiss();
					}
				}
				break;
			}
		}
	}

}
