/*
 * Drives the shop screens under Robolectric: the store list with its filter popups, the map with
 * markers, the route, the shop detail, product booking through the schedule form, single
 * appointments and search. Before each test, reset puts a new MMap in Frame.MAP, re-initialises
 * Frame, sets F.location to null and gives F.setLogin empty strings. Lists are read through their
 * unwrapped adapters, so positions count data items only. Bookings are checked on the server side:
 * lastBooking builds an MPResList request through Updateone and reads the first entry from its
 * Son's builder.
 */
package com.draderel.iappk.generalgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPResList;
import com.alvinor.wifi.probuffer.portal.MPShop;
import com.alvinor.wifi.probuffer.portal.MPShopType.MsgShopTypeInfo;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.draderel.iappk.generalgateway.act.ActDrawWay;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActLogin;
import com.draderel.iappk.generalgateway.act.ActProductInfo;
import com.draderel.iappk.generalgateway.act.ActSchedule;
import com.draderel.iappk.generalgateway.act.ActSearch;
import com.draderel.iappk.generalgateway.act.ActSingleAppoint;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.draderel.iappk.generalgateway.act.ActStoreList;
import com.draderel.iappk.generalgateway.act.ActStoreMap;
import com.draderel.iappk.generalgateway.adapter.AdaShopListFocus;
import com.draderel.iappk.generalgateway.widget.dragview.TViewPagerDragView;
import com.draderel.iappk.generalgateway.widget.TimePicker;
import com.draderel.iappk.generalgateway.widget.wheel.TimeWheelView;
import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MMap;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AbPullToRefreshView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Shops: list with filters, map, route, detail, products and booking, single appointments, search. */
public class ShopsTest extends PortalTestCase {

	@Before
	public void reset() {
		// A fresh MMap per test keeps map and location state from passing from one test to the
		// next.
		Frame.MAP = new MMap();
		Frame.init(RuntimeEnvironment.getApplication());
		F.location = null;
		F.setLogin("", "");
	}

	// ---------------------------------------------------------------- helpers

	private static ListAdapter data(ListView l) {
		ListAdapter a = l.getAdapter();
		// ListView.getAdapter returns a HeaderViewListAdapter once header or footer views exist;
		// unwrapping gives the app's adapter, whose positions skip those views.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static int count(ListView l) {
		// Gives 0 while the list has no adapter, so a waitFor on the count can start before the
		// first load.
		return data(l) == null ? 0 : data(l).getCount();
	}

	/** the row the app's adapter makes for position i */
	private static View row(ListView l, int i) {
		// Built from the unwrapped adapter with no convertView, so position 0 is always the first
		// data item.
		return data(l).getView(i, null, l);
	}

	private static PopupWindow popup() {
		// The popup window most recently shown in the application, as Robolectric records it; null
		// until a popup has been shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling after the click runs whatever it posted, so popups, toasts and started intents
		// are in place when the next line runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent intent(Class<?> c, String... extras) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), c);
		// Extras come as name, value pairs, so their count must be even; an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < extras.length; i += 2) {
			it.putExtra(extras[i], extras[i + 1]);
		}
		return it;
	}

	/** fills the booking form (contact, phone, a time next year) and submits it */
	private static void book(ActSchedule s) {
		// reset nulls F.location, so this waits until something during this test has set it.
		waitFor(() -> F.location != null);
		((EditText) s.findViewById(R.act_schedule.edittextphone)).setText("13800000001");
		((EditText) s.findViewById(R.act_schedule.edittextlinkman)).setText("张三");
		click(s, R.act_schedule.buttontime);
		ViewGroup date = (ViewGroup) s.findViewById(R.dialog_datatime.datepicker);
		// The date picker's first child wheel is the year.
		TimeWheelView year = (TimeWheelView) date.getChildAt(0);
		// Moving one year forward makes the chosen time later than now whatever the current date
		// and hour, so the past-time check cannot reject it.
		year.setCurrentItem(year.getCurrentItem() + 1);
		((TimeWheelView) s.findViewById(R.timepicker.hour)).setCurrentItem(10);
		click(s, R.act_schedule.btnSure);
		// Hour wheel index 10 must show as hour 10 in the time field, which the " 10:" check
		// confirms.
		assertTrue(((EditText) s.findViewById(R.act_schedule.edittexttime)).getText().toString().contains(" 10:"));
		click(s, R.act_schedule.submit);
		toast("预约提交成功");
		// A successful submit finishes the schedule screen.
		assertTrue(s.isFinishing());
	}

	private static MPResList.MsgResInfo lastBooking() {
		// Requests page 1 at five per page and reads entry 0; the tests rely on the booking just
		// made being that first entry.
		Son son = new Updateone("MPResList", new String[][] { { "page", "1" }, { "pagecount", "5" } }).getSon();
		return ((MPResList.MsgResList.Builder) son.build).getList(0);
	}

	// ---------------------------------------------------------------- shop list

	@Test
	public void storeListFiltersRelocatesAndOpensMap() {
		// Opened on column "4"; the waitFor needs both three shops and an address line beginning
		// with the located-address prefix.
		ActStoreList a = start(ActStoreList.class, intent(ActStoreList.class, "Title", "美食商户", "columnId", "4"));
		ListView list = (ListView) a.findViewById(R.act_store.list);
		TextView addr = (TextView) a.findViewById(R.act_store.tv_addr);
		waitFor(() -> count(list) == 3 && addr.getText().toString().startsWith("当前位置："));

		// 距离 3KM: 武进人家 0.1km, 老街面馆 1.4km
		click(a, R.act_store.radiodistance);
		waitFor(() -> popup() != null && popup().isShowing());
		// Row 2 of the distance popup is the 3KM choice.
		row((ListView) popup().getContentView().findViewById(R.id.listView), 2).performClick();
		waitFor(() -> count(list) == 2);
		// The distance radio takes the chosen label as its own text.
		assertEquals("3KM", ((TextView) a.findViewById(R.act_store.radiodistance)).getText().toString());

		// 分类: 中餐 → 面馆
		click(a, R.act_store.radioclassify);
		// The type popup fills asynchronously; its three parent types must be in before any row is
		// built.
		waitFor(() -> popup().getContentView().findViewById(R.id.childlistView) != null && popup().isShowing()
				&& count((ListView) popup().getContentView().findViewById(R.id.listView)) == 3);
		View pop = popup().getContentView();
		row((ListView) pop.findViewById(R.id.listView), 1).performClick();
		// Parent 1 and then its child 1 narrow the list to one shop.
		row((ListView) pop.findViewById(R.id.childlistView), 1).performClick();
		waitFor(() -> count(list) == 1);
		assertEquals("老街面馆", ((MPShop.MsgShopInfo) data(list).getItem(0)).getName());
		// 咖啡甜品 → 甜品: a child type with children of its own shows them
		click(a, R.act_store.radioclassify);
		// The child list is taken before the parent click and read after it, so the popup keeps
		// this same ListView and only changes its data.
		ListView children = (ListView) popup().getContentView().findViewById(R.id.childlistView);
		row((ListView) popup().getContentView().findViewById(R.id.listView), 2).performClick();
		// Clicking 甜品 at child 0 replaces the child list's data with 甜品's own children.
		row(children, 0).performClick();
		assertEquals("蛋糕", ((MsgShopTypeInfo) data(children).getItem(0)).getName());

		// 排序: the rated shops offer 好评优先
		click(a, R.act_store.radiosort);
		ListView sorts = (ListView) popup().getContentView().findViewById(R.id.listView);
		// The sort popup offers three choices; the third is the one the radio is then named after.
		assertEquals(3, count(sorts));
		row(sorts, 2).performClick();
		assertEquals("好评优先", ((TextView) a.findViewById(R.act_store.radiosort)).getText().toString());
		// the list was loaded again and again with the one focus picture: one dot
		assertEquals(1, ((ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.viewpagerdrag.linearl)).getChildCount());

		// 重新定位: a new fix, a new address
		click(a, R.act_store.refresh);
		waitFor(() -> addr.getText().toString().startsWith("当前位置："));

		// the title bar's picture buttons carry their words
		assertEquals("地图", ((TextView) a.findViewById(R.head.btn_right_1)).getText().toString());
		assertEquals("添加", ((TextView) a.findViewById(R.head.btn_right_2)).getText().toString());

		// a shop → its detail; the map button → the map at the fix
		row(list, 0).performClick();
		Intent detail = nextStarted();
		assertEquals(ActStoreDetail.class.getName(), detail.getComponent().getClassName());
		// After the filters, row 0 is 老街面馆, so the detail receives shopid 502 and the list's
		// column 4.
		assertEquals("502", detail.getStringExtra("shopid"));
		assertEquals("4", detail.getStringExtra("columnId"));
		click(a, R.head.btn_right_1);
		Intent map = nextStarted();
		assertEquals(ActStoreMap.class.getName(), map.getComponent().getClassName());
		// The map intent passes the fix latitude as a string; it is compared within 1e-5 degrees.
		assertEquals(31.818408, Double.parseDouble(map.getStringExtra("lat")), 1e-5);
	}

	@Test
	public void focusPicturesTurnWhenTheyComeLateAndStopWithTheirView() throws Exception {
		ActStoreList a = start(ActStoreList.class, intent(ActStoreList.class, "Title", "美食商户", "columnId", "4"));
		TViewPagerDragView drag = new TViewPagerDragView(a);
		// With two pages, a single turn moves the pager from item 0 to item 1, which is the state
		// the waitFor below needs.
		drag.setChangeTime(1);
		Thread.sleep(4500); // the first turn falls before the pictures come
		// The two-page adapter arrives only after the sleep, so the turning must cope with
		// pictures set late.
		drag.setMAdapter(new AdaShopListFocus(a, Arrays.asList(new View(a), new View(a))));
		ViewPager pager = (ViewPager) drag.findViewById(R.viewpagerdrag.viewpager);
		// Item 1 shows that a turn happened after the pictures arrived.
		waitFor(() -> pager.getCurrentItem() == 1);
		// taken off the screen, it turns no more
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		content.addView(drag);
		// Attaching and then detaching gives the view a detach; from then on the turning must
		// stop.
		content.removeView(drag);
		shadowOf(Looper.getMainLooper()).idle();
		int shown = pager.getCurrentItem();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// The page recorded after the detach must not change during 1.5 seconds of waiting and an
		// idled looper.
		assertEquals(shown, pager.getCurrentItem());
	}

	@Test
	public void storeListPullBeforeAFixEnds() {
		// Brought only to resume, not through setup, before the location provider is turned off.
		ActStoreList a = Robolectric.buildActivity(ActStoreList.class, intent(ActStoreList.class, "Title", "美食商户",
				"columnId", "4")).create().start().resume().get();
		// no fix yet: the pull sends nothing, and it ends so that the next pull works
		Frame.MAP.getmBMapMan().getLocationManager().disableProvider(1);
		AbPullToRefreshView prv = (AbPullToRefreshView) a.findViewById(R.act_store.pullReloadView);
		// A full pull and release first, then a second pull held without release.
		pull(prv, true);
		pull(prv, false);
		// The release prompt appears on the second pull only if the first refresh has ended; the
		// header's second child holds that prompt.
		assertEquals("松开刷新", ((TextView) prv.getChildAt(1)).getText().toString());
	}

	private static void pull(View v, boolean release) {
		// All events share the down time t and are stamped t, t+10, t+20, t+30 ms.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The drag goes from y=100 to 150 and then to 700, 600 pixels in all.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
		// Without a release the gesture stays held, which is how the second pull leaves its
		// header.
		if (release) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 700, 0));
		}
	}

	// ---------------------------------------------------------------- shop map

	@Test
	public void storeMapMarkerOpensShopAndRoute() {
		ActivityController<ActStoreMap> c = Robolectric.buildActivity(ActStoreMap.class, intent(ActStoreMap.class,
				"Title", "美食商户", "columnId", "4", "lat", "31.818408", "lng", "120.000446")).setup();
		ActStoreMap a = c.get();
		MapView map = (MapView) a.findViewById(R.act_storemap.MY_map);
		// Overlay 1 holds the shop markers; the centre is compared in microdegrees, 31.818408 ×
		// 1,000,000 = 31818408.
		waitFor(() -> map.getOverlays().size() == 2 && map.getMapCenter().getLatitudeE6() == 31818408);
		// Lets a second of posted map work run before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// tap the marker of 武进人家
		android.graphics.Point p = map.getProjection().toPixels(new GeoPoint(31819408, 120001446), null);
		long t = SystemClock.uptimeMillis();
		// The tap lands 4 pixels above the projected point and is sent as a down and an up 50 ms
		// apart.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
		View pop = popup().getContentView();
		assertEquals("武进人家", ((TextView) pop.findViewById(R.id.name)).getText().toString());
		// relat opens the detail of shop 501; linear starts the route to the marker's point.
		pop.findViewById(R.id.relat).performClick();
		Intent detail = nextStarted();
		assertEquals(ActStoreDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("501", detail.getStringExtra("shopid"));
		pop.findViewById(R.id.linear).performClick();
		Intent route = nextStarted();
		assertEquals(ActDrawWay.class.getName(), route.getComponent().getClassName());
		assertEquals("31.819408", route.getStringExtra("lat"));

		// 定位: back to the fix after the map was moved away
		map.getController().animateTo(new GeoPoint(32000000, 121000000));
		click(a, R.act_storemap.btn_gps);
		waitFor(() -> map.getMapCenter().getLatitudeE6() == 31818408);

		// 分类 中餐 → 面馆: the map moved, the reload keeps it
		click(a, R.act_storemap.btn_type);
		waitFor(() -> popup().isShowing() && popup().getContentView().findViewById(R.id.childlistView) != null);
		ListView types = (ListView) popup().getContentView().findViewById(R.id.listView);
		ListView children = (ListView) popup().getContentView().findViewById(R.id.childlistView);
		row(types, 1).performClick();
		row(children, 1).performClick();
		// One marker once the 面馆 filter has been applied to the map's shops.
		waitFor(() -> markers(map) == 1);
		// Moving 0.01 degree north reloads the shops, and the filter is kept, so one marker
		// remains.
		moveAndReload(map, 31828408);
		assertEquals(1, markers(map));
		// 甜品 → 蛋糕 has no shops; after a pause the map still reloads when moved
		click(a, R.act_storemap.btn_type);
		types = (ListView) popup().getContentView().findViewById(R.id.listView);
		children = (ListView) popup().getContentView().findViewById(R.id.childlistView);
		row(types, 2).performClick();
		// Child 0 is clicked twice: the first click opens 甜品's children, the second picks 蛋糕 at
		// the same position.
		row(children, 0).performClick();
		row(children, 0).performClick();
		waitFor(() -> markers(map) == 0);
		// Pausing and resuming must not stop the reload that follows a move.
		c.pause().resume();
		moveAndReload(map, 31818408);
	}

	private static int markers(MapView map) {
		// -1 means no marker overlay yet, which keeps it apart from an empty one, so a waitFor on
		// 0 passes only when the overlay exists and is empty.
		return map.getOverlays().size() < 2 ? -1 : ((ItemizedOverlay<?>) map.getOverlays().get(1)).size();
	}

	/** moves the map and waits for the shops it reloads */
	private static void moveAndReload(MapView map, int lat) {
		// The current overlay object is kept, so a reload shows up as a different object at index
		// 1 even if the marker count is the same.
		Object shops = map.getOverlays().get(1);
		map.getController().animateTo(new GeoPoint(lat, 120000446));
		// Lets the move's animation and the work it posted run before waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> map.getOverlays().get(1) != shops);
	}

	// ---------------------------------------------------------------- route

	@Test
	public void drawWayPlansRouteFromFix() {
		// The destination is 0.01 degree north and east of the fix; the map must end up with one
		// overlay, a RouteOverlay.
		ActDrawWay a = start(ActDrawWay.class, intent(ActDrawWay.class, "lat", "31.828408", "lng", "120.010446"));
		MapView map = (MapView) a.findViewById(R.drawway.MY_map);
		TextView me = (TextView) a.findViewById(R.drawway.mylocation);
		waitFor(() -> map.getOverlays().size() == 1 && map.getOverlays().get(0) instanceof RouteOverlay);
		// The own-position line shows the fix coordinates, 31.818408 and 120.000446, to six
		// decimals.
		assertEquals("北纬31.818408度，东经120.000446度", me.getText().toString());
	}

	// ---------------------------------------------------------------- shop detail

	@Test
	public void storeDetailFavouriteCallShareGallery() throws Exception {
		login("demo");
		ActivityController<ActStoreDetail> c = Robolectric.buildActivity(ActStoreDetail.class,
				intent(ActStoreDetail.class, "shopid", "501", "columnId", "4")).create();
		ActStoreDetail a = c.get();
		// before the detail arrives, the rows that need it do nothing
		a.findViewById(R.act_storedetail.btn_phone).performClick();
		a.findViewById(R.act_storedetail.rl_product).performClick();
		a.findViewById(R.act_storedetail.rl_comment).performClick();
		// nextStarted must return null: none of the three clicks started anything.
		assertNull(nextStarted());
		c.start().resume().visible();
		// Going on to resume and visible lets the detail load; the name being shown marks its
		// arrival.
		waitFor(() -> "武进人家".equals(((TextView) a.findViewById(R.act_storedetail.tv_name)).getText().toString()));
		assertEquals("电话:0519-86000001", ((TextView) a.findViewById(R.act_storedetail.tv_phone)).getText().toString());

		// 收藏, seen by the server
		click(a, R.head.btn_right_2);
		// The collect row is in the popup opened from the title bar's second button.
		popup().getContentView().findViewById(R.act_infodetail.rl_collect).performClick();
		toast("收藏成功");
		Son son = new Updateone("MPShopDetail", new String[][] { { "id", "501" }, { "columnId", "4" } }).getSon();
		// A fresh MPShopDetail request for 501 must now report isFavorites as 1.
		assertEquals(1, ((MPShop.MsgShopInfo.Builder) son.build).getIsFavorites());

		// 拨打电话
		click(a, R.act_storedetail.btn_phone);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button starts the call only after the looper has been idled.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0519-86000001", call.getDataString());

		// 分享
		F.appdownloadimg = Frame.INITCONFIG.getUri() + "/files/logo.png";
		// Sharing uses F.appdownloadimg and F.appdownloadurl; both are set from the configured
		// base URI.
		F.appdownloadurl = Frame.INITCONFIG.getUri() + "/pages/about.html";
		// No other popup has been shown since the collect popup, so popup() still returns the one
		// holding the share row.
		popup().getContentView().findViewById(R.act_infodetail.rl_share).performClick();
		toast("分享成功");

		// 图集: the pictures as the list ActGallery reads
		a.findViewById(R.act_storedetail.tuji).performClick();
		Intent gallery = nextStarted();
		// The gallery receives the shop's two pictures as a serialized ArrayList in "imgShow".
		assertEquals(2, ((ArrayList<?>) gallery.getSerializableExtra("imgShow")).size());
	}

	// ---------------------------------------------------------------- products and booking

	@Test
	public void productBookedFromShopProducts() throws Exception {
		ActProductInfo a = start(ActProductInfo.class, intent(ActProductInfo.class, "shopid", "501", "columnId", "4",
				"shopname", "武进人家"));
		ListView list = (ListView) a.findViewById(R.act_product.list);
		// The shop has two products; row 0 is 红烧肉.
		waitFor(() -> count(list) == 2);
		View row = row(list, 0);
		assertEquals("红烧肉", ((TextView) row.findViewById(R.storedetaillist.title)).getText().toString());

		row.findViewById(R.storedetaillist.btn_book).performClick();
		// Logged out, the book button sends the user to ActLogin instead of the form.
		assertEquals(ActLogin.class.getName(), nextStarted().getComponent().getClassName());
		login("demo");
		row.findViewById(R.storedetaillist.btn_book).performClick();
		Intent it = nextStarted();
		assertEquals("601", it.getStringExtra("infoid"));
		// Logged in, the same row's button starts the form with the product id 601 and shop id
		// 501.
		assertEquals("501", it.getStringExtra("shopId"));

		ActSchedule s = start(ActSchedule.class, it);
		// The form's info line joins the shop name, product, price and spec.
		assertEquals("武进人家-红烧肉 - 价格 : 58元 - 规格 : 一份",
				((TextView) s.findViewById(R.act_schedule.scheduleinfo)).getText().toString());
		book(s);
		MPResList.MsgResInfo b = lastBooking();
		// The booking's info is the shop name and product joined by a hyphen; its account is the
		// contact name book typed.
		assertEquals("武进人家-红烧肉", b.getInfo());
		assertEquals("张三", b.getAccount());
	}

	// ---------------------------------------------------------------- single appointments

	@Test
	public void singleAppointItemsBooked() throws Exception {
		login("demo");
		ActSingleAppoint a = start(ActSingleAppoint.class, intent(ActSingleAppoint.class, "Title", "便民服务",
				"columnId", "5"));
		ListView list = (ListView) a.findViewById(R.act_singleappiont.listView);
		waitFor(() -> count(list) == 3);
		row(list, 0).performClick();
		row(list, 2).performClick();
		// Selecting rows 0 and 2 makes the count show 2.
		assertEquals("2", ((TextView) a.findViewById(R.act_singleappiont.textView)).getText().toString());
		click(a, R.act_singleappiont.appiont);
		Intent it = nextStarted();
		// Single appointments pass scheduletype "0"; the product form in scheduleFormChecks uses
		// "1".
		assertEquals("0", it.getStringExtra("scheduletype"));

		ActSchedule s = start(ActSchedule.class, it);
		book(s);
		assertEquals(it.getStringExtra("infoTitle"), lastBooking().getInfo());
		// The booked info holds the names of both chosen items.
		assertTrue(lastBooking().getInfo().contains("家电维修") && lastBooking().getInfo().contains("管道疏通"));
	}

	@Test
	public void singleAppointNeedsItemAndLogin() {
		ActSingleAppoint a = start(ActSingleAppoint.class, intent(ActSingleAppoint.class, "Title", "便民服务",
				"columnId", "5"));
		ListView list = (ListView) a.findViewById(R.act_singleappiont.listView);
		waitFor(() -> count(list) == 3);
		click(a, R.act_singleappiont.appiont);
		// With nothing selected the button only toasts.
		assertEquals("请选择预约项目", ShadowToast.getTextOfLatestToast());
		View row = row(list, 1);
		row.performClick();
		row.performClick();
		// Two clicks on one row select it and then unselect it, so the count is back to 0.
		assertEquals("0", ((TextView) a.findViewById(R.act_singleappiont.textView)).getText().toString());
		row.performClick();
		click(a, R.act_singleappiont.appiont);
		// One item selected but logged out, so the button opens ActLogin.
		assertEquals(ActLogin.class.getName(), nextStarted().getComponent().getClassName());
	}

	// ---------------------------------------------------------------- booking form checks

	@Test
	public void scheduleFormChecks() {
		ActSchedule s = start(ActSchedule.class, intent(ActSchedule.class, "infoid", "601", "infoTitle", "红烧肉",
				"shopId", "501", "shopname", "武进人家", "scheduletype", "1"));
		EditText phone = (EditText) s.findViewById(R.act_schedule.edittextphone);
		EditText man = (EditText) s.findViewById(R.act_schedule.edittextlinkman);
		// Each case is phone, contact and expected toast: an empty phone, 6 digits against a
		// minimum of 7, an empty contact, and all filled in with no time chosen.
		String[][] cases = { { "", "张三", "请输入联系电话" }, { "123456", "张三", "联系电话不能少于7位" },
				{ "13800000001", "", "请输入联系人" }, { "13800000001", "张三", "请选择预约时间" } };
		for (String[] c : cases) {
			phone.setText(c[0]);
			man.setText(c[1]);
			click(s, R.act_schedule.submit);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// the time shown at first is now: already past
		click(s, R.act_schedule.buttontime);
		click(s, R.act_schedule.btnSure);
		// Confirming the time shown at first is rejected, and the time field stays empty.
		assertEquals("预约时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) s.findViewById(R.act_schedule.edittexttime)).getText().toString());
		// a time picker turned before anyone listens
		TimePicker t = new TimePicker(s);
		t.setHourOfDay(10);
		// A TimePicker given an hour before any listener is set must keep that hour.
		assertEquals(10, t.getHourOfDay());
	}

	// ---------------------------------------------------------------- search

	@Test
	public void searchFindsShopsAndInfos() {
		ActSearch a = start(ActSearch.class);
		EditText key = (EditText) a.findViewById(R.act_search.et_search);
		ListView list = (ListView) a.findViewById(R.act_search.list);
		TextView result = (TextView) a.findViewById(R.act_search.tv_result);

		key.setText("老街");
		click(a, R.act_search.btn_search);
		// 老街 matches one shop; both the result line and the row count are waited for.
		waitFor(() -> "有1条搜索结果".equals(result.getText().toString()) && count(list) == 1);
		row(list, 0).performClick();
		Intent shop = nextStarted();
		assertEquals(ActStoreDetail.class.getName(), shop.getComponent().getClassName());
		// A shop result opens ActStoreDetail with shopid 502 and column 4.
		assertEquals("502", shop.getStringExtra("shopid"));
		assertEquals("4", shop.getStringExtra("columnId"));

		key.setText("地铁");
		click(a, R.act_search.btn_search);
		// The row title is also checked, so the earlier shop result cannot satisfy the wait.
		waitFor(() -> count(list) == 1 && "有1条搜索结果".equals(result.getText().toString())
				&& "常州地铁新线路开通".equals(((TextView) row(list, 0).findViewById(R.searchlist.title)).getText().toString()));
		row(list, 0).performClick();
		Intent info = nextStarted();
		assertEquals(ActInfoDetail.class.getName(), info.getComponent().getClassName());
		// An info result opens ActInfoDetail with infoId 401.
		assertEquals("401", info.getStringExtra("infoId"));

		key.setText("没有这个词");
		click(a, R.act_search.btn_search);
		waitFor(() -> a.findViewById(R.act_search.tv_nosearch).getVisibility() == View.VISIBLE);
		// With no match, the no-result view is visible and the list layout is GONE.
		assertEquals(View.GONE, a.findViewById(R.act_search.ll_list).getVisibility());
	}
}
