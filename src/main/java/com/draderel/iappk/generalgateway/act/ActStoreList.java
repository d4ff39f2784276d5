/*
 * Shows a paged list of shops for one column, filtered by category, distance and sort order and
 * located by device position. create reads the intent extras, builds the views, then creates the
 * location listener and reverse geocoder; resume registers the listener, and the first fix
 * triggers a page-1 load. Each response reaches disposeMessage, which fills the adapter, rebuilds
 * the sort options and shows the category or distance dropdowns. Picks in those dropdowns update
 * the shared filter fields (sortId, distance, orderType) and reload from page 1. The coordinates
 * in lat and lng are written by the location listener, the geocoder result and pull-to-refresh,
 * and read by every shop request.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AbPullToRefreshView;
import com.draderel.iappk.generalgateway.widget.MListView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaShopListFocus;
import com.draderel.iappk.generalgateway.adapter.AdaStoreList;
import com.draderel.iappk.generalgateway.adapter.ShopTypeAdapter;
import com.draderel.iappk.generalgateway.adapter.TextAdapter;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.ItemShopListFocus;
import com.draderel.iappk.generalgateway.widget.dragview.TViewPagerDragView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;
import com.alvinor.wifi.probuffer.portal.MPShopDistance;
import com.alvinor.wifi.probuffer.portal.MPShopType;

import java.util.ArrayList;
import java.util.List;

public class ActStoreList extends MActivity {
	private View view;
	private String title;
	private AbPullToRefreshView prv;
	private MListView plist;
	private AdaStoreList ada_slist;
	private HeaderLayout head;
	/**
	 * An empty sortId or distance is sent as-is and means no filter; the category and distance
	 * dropdowns set them, and a first-row pick restores the empty value.
	 */
	private String sortId = "", distance = "";
	/**
	 * Taken from the intent and sent with every request of every kind, and also passed on to the
	 * map and add screens.
	 */
	public String columnId;
	private LocationListener mLocationListener;
	private List<MPShopType.MsgShopTypeInfo> shoptypelist;
	TextAdapter adapter;
	private Button btn_juli, btn_paixu, btn_fenlei;
	private PopupWindow popwindow_dis, popwindow_pai, popwindow_fen;
	private List<String> distancelist, paixulist;
	private String orderType = "0";// 排序类型 0:智能排序 1：离我最近 2：好评优先
	private List<String> fenleinamelist, fenleivaluelist;
	private View no_more_view, view_topdrag;
	private MKSearch mMKSearch;
	/**
	 * Both stay empty until a location fix or a geocode result arrives; pull-to-refresh checks
	 * them to decide whether to send a request.
	 */
	private String lat = "", lng = "";
	private TextView tv_addr;
	private ImageView img_refresh;
	private boolean located = false;// 首次定位后是否已加载过列表
	private TViewPagerDragView dragview;
	/**
	 * A true flag means the next tap on that button should open its dropdown; opening one dropdown
	 * resets the other two, and every dismiss listener resets all three.
	 */
	private boolean show_dis = true, show_fen = true, show_pai = true;
	ListView mListView;
	ListView childListView;
	LayoutInflater inflater;

	@Override
	protected void create(Bundle savedInstanceState) {
		// The extras are copied only when present, so a missing Title or columnId leaves the field
		// null.
		setId("ActStoreList");
		if (getIntent().getStringExtra("Title") != null)
			title = getIntent().getStringExtra("Title");
		if (getIntent().getStringExtra("columnId") != null)
			columnId = getIntent().getStringExtra("columnId");
		setContentView(R.layout.act_store);
		// infolist is a field initializer, so it already exists here even though it is declared
		// further down.
		ada_slist = new AdaStoreList(this, infolist);
		initView();
		setListener();
	}

	/**
	 * GPS定位监听事件初始化
	 */
	private void setListener() {
		// 地理编码
		mMKSearch = new MKSearch();
		// Reverse-geocode results go to MySearchListener, which overwrites lat and lng and shows
		// the address.
		mMKSearch.init(Frame.MAP.getmBMapMan(), new MySearchListener());
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					lat = String.valueOf(location.getLatitude());
					lng = String.valueOf(location.getLongitude());
					// Only the first fix after creation, or after the refresh button, reloads the
					// list; later fixes just update the coordinates and the address line.
					if (!located) {
						reloadstore();
						located = true;
					}
					// The geocoder takes integer micro-degrees, for example latitude 31.2304
					// becomes 31230400 after multiplying by 1e6 and truncating.
					mMKSearch.reverseGeocode(new GeoPoint((int) (location
							.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6)));
				}
			}
		};
	}

	/**
	 * 重新加载专门店
	 */
	private void reloadstore() {
		 // Restarting at page 1 makes disposeMessage clear the old rows, and re-enabling load-more
		 // undoes the disable set when a short page arrived earlier.
		 mPage = 1;
		dataLoad(new int[] { 0 });
		prv.setLoadMoreEnable(true);
	}
	/**
	 * Chooses which indicator disposeMessage finishes: true for the header after a pull-down,
	 * false for the footer after a load-more.
	 */
	private boolean isRefresh = true;
	@Override
	protected void resume() {
		MobclickAgent.onPageStart("StoreList"); // 统计页面
		MobclickAgent.onResume(this);
		// Updates are requested on every resume and removed in pause, so the listener gets fixes
		// only while the screen is in front.
		Frame.MAP.getmBMapMan().getLocationManager()
				.requestLocationUpdates(mLocationListener);
		Frame.MAP.start();
		Frame.MAP.getmBMapMan().getLocationManager()
				.enableProvider(1);

	}

	@Override
	protected void pause() {
		MobclickAgent.onPageEnd("StoreList");
		MobclickAgent.onPause(this);
		Frame.MAP.getmBMapMan().getLocationManager()
				.removeUpdates(mLocationListener);

		Frame.MAP.getmBMapMan().getLocationManager()
				.disableProvider(1);
		if (Frame.MAP.getmBMapMan() != null) {
			Frame.MAP.stop();
		}
	}

	/**
	 * Starts at 0; reloadstore and pull-down set it to 1 and each footer load adds one before the
	 * request.
	 */
	private int mPage = 0;

	@Override
	public void dataLoad(int[] type) {
		// Only the first array element is read: 0 requests a page of shops with all current
		// filters, 1 the shop types and 2 the distance options, all for the current column.
		switch (type[0]) {
		case 0:
			loadData(new Updateone[] { new Updateone("MPShop", new String[][] { { "columnId", columnId },
					{ "typeId", sortId }, { "distance", distance }, { "orderType", orderType },
					{ "lng", lng }, { "lat", lat }, { "page", "" + mPage },
					{ "pagecount", "12" } }) });
			break;
		case 1:
			loadData(new Updateone[] { new Updateone("MPShopType", new String[][] { { "columnId",
				columnId } }) });
			break;
		case 2:
			loadData(new Updateone[] { new Updateone("MPShopDistance", new String[][] { { "columnId",
				columnId } }) });
			break;

		}

	}

	@Override
	public void disposeMessage(Son son) throws Exception {

		// Responses are told apart by getMetod(); the three branches are separate ifs, each
		// checking its own method name.
		if (son.build != null && son.getMetod().equals("MPShop")) {
			MPShop.MsgShopList.Builder build = (MPShop.MsgShopList.Builder) son.build;
			List<MPShop.MsgShopInfo> list = build.getListList();
			paixulist = new ArrayList<String>();
			// Three sort options are offered only when the first shop has getShowComment() and
			// getCommentStar() both equal to 1; an empty page or any other value gives two.
			if (list.size() > 0) {
				if (list.get(0).getShowComment() == 1) {
					if (list.get(0).getCommentStar() == 1) {
						paixulist.add("智能排序");
						paixulist.add("离我最近");
						paixulist.add("好评优先");
					} else {
						paixulist.add("智能排序");
						paixulist.add("离我最近");
					}
				} else {
					paixulist.add("智能排序");
					paixulist.add("离我最近");
				}
			} else {
				paixulist.add("智能排序");
				paixulist.add("离我最近");
			}
			if (build.getListCount() > 0) {
				// Page 1 replaces the rows while later pages append, so a reload never shows old
				// results above new ones.
				if (mPage == 1) {
					infolist.clear();
					ada_slist.clear();
				}
				if (no_more_view != null) {
					plist.removeFooterView(no_more_view);
				}
				for (int i = 0; i < build.getListList().size(); i++) {
					infolist.add(build.getList(i));
				}
				ada_slist.AddAll(build.getListList());
			} else {
				if (mPage == 1) {
					infolist.clear();
					ada_slist.clear();
				}
				if (no_more_view != null) {
					plist.removeFooterView(no_more_view);
				}
			}

			// Removing before adding keeps exactly one copy of the slideshow header, however many
			// pages have loaded.
			plist.removeHeaderView(view_topdrag);
			plist.addHeaderView(view_topdrag);
			if (isRefresh) {
				prv.onHeaderRefreshFinish();
			} else {
				prv.onFooterLoadFinish();
			}

			if (build.getFocusListList().size() > 0) {
				view_topdrag.setVisibility(View.VISIBLE);
				List<View> vs = new ArrayList<View>();
				for (int i = 0; i < build.getFocusListList().size(); i++) {
					ItemShopListFocus view = new ItemShopListFocus(this);
					view.setValue(build.getFocusListList().get(i));
					vs.add(view);
				}
				AdaShopListFocus ada = new AdaShopListFocus(this, vs);
				dragview.setMAdapter(ada);
			} else {
				view_topdrag.setVisibility(View.GONE);
				plist.removeHeaderView(view_topdrag);
			}
			// The add button is put in the header only when the response sets getUserCanAdd() to
			// 1; nothing here takes it out again.
			if (build.getUserCanAdd() == 1) {
				head.setBtnRight2("添加", R.drawable.btn_store_addbtn_selector,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ActStoreList.this,
										ActStoreAdd.class);
								intent.putExtra("columnId", columnId);
								startActivity(intent);
							}
						});
			}
			ada_slist.notifyDataSetChanged();

			// The page size asked for is 12, so a shorter page means the end was reached: for
			// example page 3 returning 5 shops shows the footer and turns load-more off until
			// reloadstore turns it on again.
			if (list.size() < 12) {
				plist.removeFooterView(no_more_view);
				plist.addFooterView(no_more_view);
				prv.setLoadMoreEnable(false);
			}
		}
		if (son.getMetod().equals("MPShopType")) {
			if (son.getBuild() != null) {
				// An entry with an empty id is put at index 0, so the first row of the category
				// dropdown selects all categories.
				MPShopType.MsgShopTypeList.Builder build = (MPShopType.MsgShopTypeList.Builder) son.build;
				MPShopType.MsgShopTypeInfo.Builder nbuilder = MPShopType.MsgShopTypeInfo.newBuilder();
				nbuilder.setId("");
				nbuilder.setName("全部分类");
				build.addList(0, nbuilder);
				shoptypelist = build.getListList();
				showdata(1);
			} else {
				// With no response body the dropdown still opens, holding only that single
				// all-entry.
				MPShopType.MsgShopTypeList.Builder builder = MPShopType.MsgShopTypeList.newBuilder();
				MPShopType.MsgShopTypeInfo.Builder nbuilder = MPShopType.MsgShopTypeInfo.newBuilder();
				nbuilder.setId("");
				nbuilder.setName("全部");
				builder.addList(0, nbuilder);
				shoptypelist = builder.getListList();
				showdata(1);
			}

		}
		if (son.getBuild() != null
				&& son.getMetod().equals("MPShopDistance")) {
			MPShopDistance.MsgShopDistanceList.Builder build = (MPShopDistance.MsgShopDistanceList.Builder) son.build;
			distancelist = new ArrayList<String>();
			for (int i = 0; i < build.getDistanceListList().size(); i++) {
				distancelist.add(build.getDistanceListList().get(i));
			}
			// The all-entry goes at index 0, which the distance item click treats as clearing the
			// filter.
			distancelist.add(0, "全部");
			showdata(2);
		}

	}

	/**
	 * Holds every shop loaded so far across pages; it is filled together with the adapter and
	 * cleared with it on page 1.
	 */
	private List<MPShop.MsgShopInfo> infolist = new ArrayList<MPShop.MsgShopInfo>();

	private void initView() {
		inflater = LayoutInflater.from(this);
		no_more_view = inflater.inflate(R.layout.no_more, null);
		view_topdrag = inflater.inflate(R.layout.view_drag, null);
		dragview = (TViewPagerDragView) view_topdrag
				.findViewById(R.id.shoplist_drag);
		dragview.setScrollSpeed(1.5f);
		dragview.setChangeTime(4);
		head = (HeaderLayout) findViewById(R.act_store.head);
		tv_addr = (TextView) findViewById(R.act_store.tv_addr);
		img_refresh = (ImageView) findViewById(R.act_store.refresh);
		btn_juli = (Button) findViewById(R.act_store.radiodistance);
		btn_paixu = (Button) findViewById(R.act_store.radiosort);
		btn_fenlei = (Button) findViewById(R.act_store.radioclassify);
		plist = (MListView) findViewById(R.act_store.list);
		// The slideshow header is added before setAdapter is called on the list further down.
		plist.addHeaderView(view_topdrag);
		prv = (AbPullToRefreshView) findViewById(R.act_store.pullReloadView);
		head.setDefultBack(this);
		head.setTitle(title);
		head.setBtnRight1("地图", R.drawable.btn_store_mapbtn_selector,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ActStoreList.this,
								ActStoreMap.class);
						intent.putExtra("Title", title);
						intent.putExtra("columnId", columnId);
						intent.putExtra("lat", lat);
						intent.putExtra("lng", lng);
						startActivity(intent);
					}
				});
		img_refresh.setOnClickListener(new OnClick());
		btn_fenlei.setOnClickListener(new OnClick());
		btn_juli.setOnClickListener(new OnClick());
		btn_paixu.setOnClickListener(new OnClick());
		prv.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// If reading F.location throws, the trace is printed and the previous lat and lng
				// are kept.
				try {
					lat = String.valueOf(F.location.getLatitude());
					lng = String.valueOf(F.location.getLongitude());
				} catch (Exception e) {
					e.printStackTrace();
				}
				isRefresh = true;
				prv.setLoadMoreEnable(true);
				mPage = 1;
				// Before any location arrives, the refresh indicator is closed without sending a
				// request.
				if (!lat.equals("") && !lng.equals(""))
					dataLoad(new int[] { 0 });
				else
					prv.onHeaderRefreshFinish();// 尚未定位，不发请求，收起刷新
			}
		});
		prv.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				isRefresh = false;
				// The page number goes up before the request, so the first load-more after a
				// reload asks for page 2.
				mPage++;
				dataLoad(new int[] { 0 });
			}
		});
		plist.setAdapter(ada_slist);
	}

	/**
	 * One handler serves the refresh image and the three filter buttons, choosing by view id.
	 */
	public class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.act_store.refresh:
				tv_addr.setText("正在重新定位...");
				Toast.makeText(getApplicationContext(), "正在重新定位...",
						Toast.LENGTH_SHORT).show();
				// The old listener is removed before setListener replaces the field; after that it
				// could no longer be unregistered and would keep getting fixes.
				Frame.MAP.getmBMapMan().getLocationManager().removeUpdates(mLocationListener);
				// Clearing located makes the next fix reload the list from page 1.
				located = false;
				setListener();
				Frame.MAP.getmBMapMan().getLocationManager().requestLocationUpdates(mLocationListener);
				break;
			case R.act_store.radiodistance:
				if (show_dis) {
					// Cached distance options are reused; otherwise they are fetched, and the
					// MPShopDistance response opens the dropdown.
					if (distancelist != null
							&& distancelist.size() > 0) {
						showdata(2);
					} else {
						dataLoad(new int[] { 2 });
					}
					show_dis = false;
				} else {
					show_dis = true;
				}
				show_fen = true;
				show_pai = true;
				break;
			case R.act_store.radioclassify:
				if (show_fen) {
					if (shoptypelist != null
							&& shoptypelist.size() > 0) {
						showdata(1);
					} else {
						dataLoad(new int[] { 1 });
					}
					show_fen = false;
				} else {
					show_fen = true;
				}

				show_dis = true;
				show_pai = true;
				break;
			case R.act_store.radiosort:
				if (show_pai) {
					// No request is made for sort options; they exist only after a shop page has
					// arrived, so before that the tap just flips the flag.
					if (paixulist != null
							&& paixulist.size() > 0) {
						showdata(3);
					}
					show_pai = false;
				} else {
					show_pai = true;
				}
				show_fen = true;
				show_dis = true;
				break;

			default:
				break;
			}

		}
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		// A what of 0 reloads from page 1, 100 stores obj as mtitle, and any other value is
		// ignored.
		if (what == 0) {
			reloadstore();
		} else if (what == 100) {
			mtitle = (String) obj;
		}
	}

	public String mtitle = "";

	@SuppressLint("NewApi")
	private void showdata(int which) {
		// Each case inflates a fresh popup, replacing the one kept in its field; which is 1 for
		// category, 2 for distance and 3 for sort.
		switch (which) {
		case 1:
			view = LayoutInflater.from(this).inflate(R.layout.view_distance,
					null);
			popwindow_fen = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			popwindow_fen.setBackgroundDrawable(getResources().getDrawable(
					R.color.popup_main_background));
			popwindow_fen.setOutsideTouchable(true);
			popwindow_fen.setFocusable(true);
			popwindow_fen.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					btn_fenlei.setTextColor(getResources().getColor(
							R.color.title_color));
					btn_fenlei
							.setBackgroundResource(R.drawable.bg_t_g_bar_line);
					show_dis = true;
					show_fen = true;
					show_pai = true;
				}
			});
			mListView = (ListView) view.findViewById(R.id.listView);
			childListView = (ListView) view.findViewById(R.id.childlistView);
			// The child list is shown empty here and filled by TwoSortList, which uses whatever
			// popup this case created last.
			childListView.setVisibility(View.VISIBLE);
			ShopTypeAdapter tadapter = new ShopTypeAdapter(this,
					shoptypelist, R.color.shop_sort_check, R.color.shop_sort_uncheck);
			mListView.setAdapter(tadapter);
			popwindow_fen.showAsDropDown(btn_fenlei);
			btn_fenlei.setTextColor(getResources().getColor(
					R.color.text_selecter));
			btn_fenlei.setBackgroundResource(R.drawable.bg_t_g_bar);
			break;
		case 2:
			view = LayoutInflater.from(this).inflate(R.layout.view_distance,
					null);
			popwindow_dis = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			popwindow_dis.setBackgroundDrawable(getResources().getDrawable(
					R.color.popup_main_background));
			popwindow_dis.setOutsideTouchable(true);
			popwindow_dis.setFocusable(true);
			popwindow_dis.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					btn_juli.setTextColor(getResources().getColor(
							R.color.title_color));
					btn_juli.setBackgroundResource(R.drawable.bg_t_g_bar_line);
					show_dis = true;
					show_fen = true;
					show_pai = true;
				}
			});
			mListView = (ListView) view.findViewById(R.id.listView);

			adapter = new TextAdapter(this, distancelist, R.color.shop_sort_check, R.color.shop_sort_uncheck);
			adapter.settype(1);
			adapter.setTextSize(17);

			adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					if (position == 0) {
						distance = "";
						btn_juli.setText("距离");
					} else {
						// Non-first rows send the option text as the distance and show it with a
						// KM suffix, for example the option 3 gives distance 3 and the label 3KM.
						distance = distancelist.get(position);
						btn_juli.setText(distance + "KM");
					}
					popwindow_dis.dismiss();
					reloadstore();
					mPage = 1;
					dataLoad(new int[] { 0 });
					show_dis = true;
					show_fen = true;
					show_pai = true;
				}
			});
			mListView.setAdapter(adapter);
			popwindow_dis.showAsDropDown(btn_juli);
			btn_juli.setTextColor(getResources()
					.getColor(R.color.text_selecter));
			btn_juli.setBackgroundResource(R.drawable.bg_t_g_bar);
			break;
		case 3:
			view = LayoutInflater.from(this).inflate(R.layout.view_distance,
					null);
			popwindow_pai = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			popwindow_pai.setBackgroundDrawable(getResources().getDrawable(
					R.color.popup_main_background));
			popwindow_pai.setOutsideTouchable(true);
			popwindow_pai.setFocusable(true);
			popwindow_pai.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					btn_paixu.setTextColor(getResources().getColor(
							R.color.title_color));
					btn_paixu
							.setBackgroundResource(R.drawable.bg_t_g_bar_line);
					show_dis = true;
					show_fen = true;
					show_pai = true;
				}
			});
			mListView = (ListView) view.findViewById(R.id.listView);

			adapter = new TextAdapter(this, paixulist, R.color.shop_sort_check, R.color.shop_sort_uncheck);
			adapter.setTextSize(17);

			adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					if (position == 0) {
						btn_paixu.setText("排序");
					} else {
						btn_paixu.setText(paixulist.get(position));
					}
					// The tapped row index is sent as the order type, so the row order in
					// paixulist must match the server's numbering.
					orderType = position + "";
					popwindow_pai.dismiss();
					reloadstore();
					show_dis = true;
					show_fen = true;
					show_pai = true;
				}
			});
			mListView.setAdapter(adapter);
			popwindow_pai.showAsDropDown(btn_paixu);
			btn_paixu.setTextColor(getResources()
					.getColor(R.color.text_selecter));
			btn_paixu.setBackgroundResource(R.drawable.bg_t_g_bar);
			break;

		}
	}

	class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo addrinfo, int error) {

			// A null result leaves the coordinates and address line unchanged.
			if (addrinfo != null) {
				StringBuffer strInfo = new StringBuffer()
						.append(addrinfo.strAddr);
				// The geocoded point is turned back from micro-degrees into degrees, for example
				// 31230400 becomes 31.2304, and replaces the listener's raw coordinates.
				lat = String.valueOf(addrinfo.geoPt.getLatitudeE6() * 1.0
						/ 1e6);
				lng = String.valueOf(addrinfo.geoPt.getLongitudeE6() * 1.0
						/ 1e6);
				tv_addr.setText("当前位置：" + strInfo.toString());
			}
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int error) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int error) {
		}

		@Override
		public void onGetRGCShareUrlResult(String url, int error) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int error) {
		}
	}

	/**
	 * Opens the link in ActWebView, closes the category popup and clears the category filter
	 * without reloading the list.
	 */
	public void loadurl(String url) {
		Intent intent = new Intent(this, ActWebView.class);
		intent.putExtra("link", url);
		startActivity(intent);
		popwindow_fen.dismiss();
		sortId = "";
		mtitle = "";
		show_dis = true;
		show_fen = true;
		show_pai = true;
	}

	/**
	 * Applies a category pick: sortId and the button label take the chosen values, then the list
	 * reloads from page 1 and the popup closes.
	 */
	public void refreshData(String sortid, String sortName) {
		this.sortId = sortid;
		btn_fenlei.setText(sortName);
		reloadstore();
		popwindow_fen.dismiss();
		mtitle = "";
		show_dis = true;
		show_fen = true;
		show_pai = true;
	}

	/**
	 * Shows the subcategories of the given type in the child list of the latest category popup, so
	 * showdata(1) must have run first.
	 */
	public void TwoSortList(MPShopType.MsgShopTypeInfo type) {
		ShopTypeAdapter tadapter = new ShopTypeAdapter(this,
				type.getChildTypeInfoList(), R.color.shop_childsort_check, R.color.shop_sort_check);
		childListView.setAdapter(tadapter);
	}
}
