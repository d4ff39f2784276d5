/*
 * Robolectric tests that drive the shop owner's screens against the test server: adding and
 * editing a shop, opening a business's management screen, adding, editing and deleting products,
 * and approving, refusing and checking in bookings. Each test logs in, starts a screen with intent
 * extras, and waits with waitFor until the asynchronous load shows up as a row count or a text. It
 * then taps views and checks the toast and the record reread from the server with call. data() and
 * files() reach the server's state by reflection, to hold back its answers or drop a stored
 * picture.
 */
package com.draderel.iappk.generalgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPResList;
import com.alvinor.wifi.probuffer.portal.MPShop;
import com.draderel.iappk.generalgateway.act.ActBusinessAppointDetail;
import com.draderel.iappk.generalgateway.act.ActBusinessAppointManage;
import com.draderel.iappk.generalgateway.act.ActBusinessManage;
import com.draderel.iappk.generalgateway.act.ActMyBusiness;
import com.draderel.iappk.generalgateway.act.ActProductInfoAdd;
import com.draderel.iappk.generalgateway.act.ActProductManage;
import com.draderel.iappk.generalgateway.act.ActRefuseReason;
import com.draderel.iappk.generalgateway.act.ActStoreAdd;
import com.draderel.iappk.generalgateway.act.ActStoreType;
import com.draderel.iappk.generalgateway.act.ActTwoDimenCodeDeal;
import com.draderel.iappk.generalgateway.act.MapView;
import com.draderel.iappk.generalgateway.widget.Bimp;
import com.mdx.mobile.Frame;
import com.mdx.mobile.widget.PageListView;

/** My shops (add, edit), my businesses, products, and the bookings made with my shop. */
public class BusinessTest extends PortalTestCase {

	@Before
	public void freshScreens() {
		// Runs before each test and initialises Frame with the Robolectric application.
		Frame.init(RuntimeEnvironment.getApplication());
	}

	/** guest books shop 501 (demo's, a scan-code shop); demo is logged in afterwards. */
	private static void bookings(int n) throws Exception {
		// The booking must come from a different account than the shop's owner; switching back to
		// demo afterwards lets the tests act as the owner.
		login("guest");
		for (int i = 0; i < n; i++) {
			// The loop index is appended to both the account and the time, so each booking made in
			// one call differs from the others.
			call("MPReservationAdd", "shopId", "501", "infoId", "", "type", "1", "phone", "13900000000", "account", "王先生" + i,
					"resTime", "2026-12-2" + i + " 18:30", "remark", "", "lng", "", "lat", "", "address", "");
		}
		login("demo");
	}

	private static MPResList.MsgResInfo.Builder booking(int i) {
		// Lists the first page, of at most ten, of shop 501's bookings with an empty status
		// filter, so bookings in every state are included.
		MPResList.MsgResList.Builder l = (MPResList.MsgResList.Builder) call("MPResList", "shopId", "501", "infoId", "", "status", "",
				"page", "1", "pagecount", "10").build;
		// Looks up the i-th listed booking's id and returns its full record. An index past the
		// listed count makes getList throw.
		return (MPResList.MsgResInfo.Builder) call("MPResInfo", "shopId", "501", "infoId", "", "resId", l.getList(i).getId()).build;
	}

	private static MPShop.MsgShopInfo.Builder shop(String id) {
		return (MPShop.MsgShopInfo.Builder) call("MPShopDetail", "id", id, "columnId", "4").build;
	}

	private static String text(View v, int id) {
		// Reads a TextView's current text as a String, for comparing with the expected labels.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** A fresh row of the list's adapter, bound to its screen. */
	private static View row(Activity a, int listId, int i) {
		PageListView l = (PageListView) a.findViewById(listId);
		// Passing null as the convert view makes the adapter build a new view, so the row need not
		// be on screen. Changes made to it do not reach any row the list shows.
		return l.getListAdapter().getView(i, null, l);
	}

	/** The row the list shows at i, once the list has laid out its rows (as the user sees them). */
	private static View shown(Activity a, int listId, int i) {
		ListView l = (ListView) a.findViewById(listId);
		// Idling the main looper for 100 ms lets the list lay out its children. getChildAt counts
		// from the first visible row and gives null for a row that is not laid out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return l.getChildAt(i);
	}

	private static String value(List<MPInfoList.MsgPropertyInfo> l, String code) {
		// Linear scan that returns the first property whose code matches. It gives null when no
		// property matches, so an assertEquals against it then fails with null as the actual
		// value.
		for (MPInfoList.MsgPropertyInfo p : l) {
			if (p.getCode().equals(code)) {
				return p.getValue();
			}
		}
		return null;
	}

	private static int rows(Activity a, int listId) {
		PageListView l = (PageListView) a.findViewById(listId);
		// -1 means the adapter is not set yet, which tells "not loaded" apart from an empty list
		// that gives 0.
		return l.getListAdapter() == null ? -1 : l.getListAdapter().getCount();
	}

	private static File picture() throws Exception {
		// Every call writes to the same cache file, so repeated calls give the same path and the
		// file holds the last download.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
		// Fetches a picture the test server serves under its base URI. Files.write replaces
		// whatever the file held before.
		try (InputStream in = new URL(Frame.INITCONFIG.getUri() + "/files/shop3a.png").openStream()) {
			Files.write(f.toPath(), in.readAllBytes());
		}
		return f;
	}

	@Test
	public void addShopWithTypePinPhotoAndProperties() throws Exception {
		login("guest");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActStoreAdd.class).putExtra("columnId", "4");
		ActStoreAdd add = start(ActStoreAdd.class, in);
		// The form's property list arrives from the server; until it shows two rows, the fields
		// below would not exist.
		waitFor(() -> rows(add, R.addstore.list) == 2);
		// Row 1 of the property list is the per-person spend field, as the check at the end shows
		// by reading the value back under that code.
		EditText price = (EditText) shown(add, R.addstore.list, 1).findViewById(R.itemproperty.et_property);
		price.setText("30元");
		type(add, R.addstore.editname, "湖塘小馆");
		type(add, R.addstore.editphone, "0519-86001234");
		type(add, R.addstore.editaddress, "湖塘镇");
		type(add, R.addstore.editintro, "家常菜");

		// type: 中餐 -> 面馆
		add.findViewById(R.addstore.ll_type).performClick();
		ActStoreType types = startNext(ActStoreType.class);
		// The first level of the type picker has three entries; position 1 opens a second picker
		// with two. The label then joins both chosen names with a comma.
		waitFor(() -> rows(types, R.infotype.list) == 3);
		ListView tl = (ListView) types.findViewById(R.infotype.list);
		tl.performItemClick(null, 1, 0);
		ActStoreType sub = startNext(ActStoreType.class);
		waitFor(() -> rows(sub, R.infotype.list) == 2);
		((ListView) sub.findViewById(R.infotype.list)).performItemClick(null, 1, 0);
		waitFor(() -> "中餐,面馆".equals(text(add.getWindow().getDecorView(), R.addstore.tv_type)));

		// map pin
		add.findViewById(R.addstore.biaozhu).performClick();
		Intent mapIntent = nextStarted();
		MapView map = start(MapView.class, mapIntent);
		// Gives the map screen a second to settle, then waits until the address shows a colon,
		// which appears once a location has been resolved.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> text(map.getWindow().getDecorView(), R.mapview.tv_address).contains(":"));
		map.findViewById(R.head.btn_save).performClick();
		assertTrue(map.isFinishing());
		// Robolectric does not pass a finished screen's result back on its own, so the map's
		// result code and intent are delivered to the form by hand.
		shadowOf(add).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		assertTrue(text(add.getWindow().getDecorView(), R.addstore.editaddress).length() > 0);

		// photo, as the camera screen hands it back
		Frame.HANDLES.sentAll("ActStoreAdd", 10, picture().getPath());
		shadowOf(Looper.getMainLooper()).idle();

		add.findViewById(R.head.btn_right_3).performClick();
		toast("门店添加成功");
		assertTrue(add.isFinishing());
		// Rereads the guest's shops from the server; the new shop is expected first on page one.
		MPShop.MsgShopList.Builder mine = (MPShop.MsgShopList.Builder) call("MPUserShop", "accountId", F.USER_ID, "page", "1",
				"pagecount", "12").build;
		MPShop.MsgShopInfo s = mine.getList(0);
		assertEquals("湖塘小馆", s.getName());
		assertEquals("123", s.getTypeId());
		assertTrue(s.getLat().length() > 0 && s.getLng().length() > 0);
		assertEquals(1, s.getPicsCount());
		assertEquals("30元", value(s.getPropertyListList(), "人均消费"));
	}

	@Test
	public void shopFormChecks() throws Exception {
		login("guest");
		ActStoreAdd add = start(ActStoreAdd.class, new Intent(RuntimeEnvironment.getApplication(), ActStoreAdd.class).putExtra("columnId", "4"));
		waitFor(() -> rows(add, R.addstore.list) == 2);
		// Each row holds name, phone, address and the expected toast. Every row fills the fields
		// checked before its own with valid values, so each case reaches exactly one check. A
		// six-digit phone triggers the at-least-seven-digits message.
		String[][] cases = {
				{ "", "0519-86001234", "湖塘镇", "名称不能为空" },
				{ "小馆", "", "湖塘镇", "电话不能为空" },
				{ "小馆", "123456", "湖塘镇", "电话不能少于7位" },
				{ "小馆", "0519-86001234", "", "地址不能为空" },
				{ "小馆", "0519-86001234", "湖塘镇", "地图标注不能为空" } };
		for (String[] c : cases) {
			type(add, R.addstore.editname, c[0]);
			type(add, R.addstore.editphone, c[1]);
			type(add, R.addstore.editaddress, c[2]);
			add.findViewById(R.head.btn_right_3).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		Intent pin = new Intent().putExtra("address", "湖塘镇").putExtra("lat", "31.8").putExtra("lon", "120.0");
		add.findViewById(R.addstore.biaozhu).performClick();
		// Delivers a map pin with result code 1 and address, lat and lon extras, so the only check
		// left is the one for a picture.
		shadowOf(add).receiveResult(nextStarted(), 1, pin);
		add.findViewById(R.head.btn_right_3).performClick();
		assertEquals("至少添加一张图片", ShadowToast.getTextOfLatestToast());
		// A failed check keeps the form open.
		assertTrue(!add.isFinishing());
	}

	@Test
	public void myBusinessesLeadToTheShopsManagement() throws Exception {
		login("demo");
		ActMyBusiness my = start(ActMyBusiness.class);
		// demo owns a single business, shop 501, which the tests below manage.
		waitFor(() -> rows(my, R.mybusiness.list) == 1);
		View r = row(my, R.mybusiness.list, 0);
		assertEquals("武进人家", text(r, R.item_mybusiness.tv_name));
		assertEquals("已通过", text(r, R.item_mybusiness.tv_state));
		r.findViewById(R.item_mybusiness.lay_clk).performClick();
		ActBusinessManage manage = startNext(ActBusinessManage.class);

		manage.findViewById(R.businessmanage.productmanage).performClick();
		Intent i = nextStarted();
		assertEquals(ActProductManage.class.getName(), i.getComponent().getClassName());
		assertEquals("501", i.getStringExtra("shopId"));
		assertEquals("4", i.getStringExtra("columnId"));
		manage.findViewById(R.businessmanage.businessappoint).performClick();
		assertEquals("501", nextStarted().getStringExtra("shopId"));
		// The check-in code entry is visible for shop 501. Its bookings are checked in by code, as
		// the booking tests below show.
		assertEquals(View.VISIBLE, manage.findViewById(R.businessmanage.code).getVisibility());
		manage.findViewById(R.businessmanage.code).performClick();
		i = nextStarted();
		assertEquals(ActTwoDimenCodeDeal.class.getName(), i.getComponent().getClassName());
		assertEquals("501", i.getStringExtra("shopId"));
		manage.findViewById(R.businessmanage.businessinfo).performClick();
		i = nextStarted();
		assertEquals(ActStoreAdd.class.getName(), i.getComponent().getClassName());
		// The shop info entry reopens ActStoreAdd with a businessId extra, the edit mode used in
		// editMyShop.
		assertEquals("501", i.getStringExtra("businessId"));
	}

	@Test
	public void editMyShop() throws Exception {
		login("demo");
		// With businessId set, the form loads shop 501 instead of starting empty.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActStoreAdd.class).putExtra("columnId", "4").putExtra("businessId", "501");
		ActStoreAdd edit = start(ActStoreAdd.class, in);
		waitFor(() -> "武进人家".equals(text(edit.getWindow().getDecorView(), R.addstore.editname)));
		assertEquals("本帮菜", text(edit.getWindow().getDecorView(), R.addstore.tv_type));
		type(edit, R.addstore.editphone, "0519-86009999");
		edit.findViewById(R.head.btn_right_3).performClick();
		toast("修改成功");
		assertTrue(edit.isFinishing());
		// Only the phone was changed; the name, both pictures and the opening-hours property must
		// survive the save unchanged.
		MPShop.MsgShopInfo.Builder s = shop("501");
		assertEquals("0519-86009999", s.getPhone());
		assertEquals("武进人家", s.getName());
		assertEquals(2, s.getPicsCount());
		assertEquals("10:00-22:00", value(s.getPropertyListList(), "营业时间"));

		// a picture the server no longer has is left out, the other one kept
		files().remove(s.getPics(0));
		ActStoreAdd again = start(ActStoreAdd.class, in);
		waitFor(() -> "武进人家".equals(text(again.getWindow().getDecorView(), R.addstore.editname)));
		again.findViewById(R.head.btn_right_3).performClick();
		waitFor(again::isFinishing);
		assertEquals(1, shop("501").getPicsCount());
	}

	@Test
	public void addAndEditAProduct() throws Exception {
		login("demo");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActProductManage.class).putExtra("shopId", "501").putExtra("columnId", "4");
		ActProductManage manage = start(ActProductManage.class, in);
		// Shop 501 starts with two products, so a successful add raises the row count to three.
		waitFor(() -> rows(manage, R.mybusiness.list) == 2);

		manage.findViewById(R.head.btn_right_2).performClick();
		ActProductInfoAdd add = startNext(ActProductInfoAdd.class);
		waitFor(() -> rows(add, R.productadd.list) == 2);
		// two pictures picked one right after the other are each shown once
		String pic = picture().getPath();
		// Two picks of the same file, sent one right after the other as message type 1. Each must
		// be loaded into its own bitmap, with neither dropped nor doubled.
		Frame.HANDLES.sentAll("ActProductInfoAdd", 1, pic);
		Frame.HANDLES.sentAll("ActProductInfoAdd", 1, pic);
		waitFor(() -> Bimp.max >= 2);
		assertEquals(2, Bimp.bmp.size());
		((EditText) shown(add, R.productadd.list, 0).findViewById(R.itemproperty.et_property)).setText("28元");
		type(add, R.productadd.edittitle, "葱油拌面");
		add.findViewById(R.head.btn_right_3).performClick();
		toast("发布成功");
		assertTrue(add.isFinishing());
		waitFor(() -> rows(manage, R.mybusiness.list) == 3);
		MPShop.MsgShopInfo.Builder s = shop("501");
		// Index 2 of the server's list is expected to be the new product. The screen's row order
		// is searched separately below, since the test does not assume both orders match.
		assertEquals("28元", value(s.getList(2).getPropertyListList(), "价格"));
		int added = -1;
		for (int i = 0; i < 3; i++) {
			if (text(row(manage, R.mybusiness.list, i), R.item_product_manage.title).equals("葱油拌面")) {
				added = i;
			}
		}

		row(manage, R.mybusiness.list, added).findViewById(R.item_product_manage.lay_edit).performClick();
		final ActProductInfoAdd edit;
		// Holding Bimp's monitor keeps its loader waiting, and holding the server's data keeps the
		// product's own pictures from arriving. The early pick is thus queued before them.
		synchronized (Bimp.class) { // a picture picked before the product's own come in still waits for the loader
			synchronized (data()) { // the server answers no request meanwhile
				edit = startNext(ActProductInfoAdd.class);
				// Message type 1 with a path, handed straight to the edit screen.
				edit.disposeMsg(1, pic); // as the camera screen hands it over (the finished add screen is still registered here)
			}
			// The server lock is released first so the product can load, while the picture loader
			// stays blocked until the title shows.
			waitFor(() -> "葱油拌面".equals(text(edit.getWindow().getDecorView(), R.productadd.edittitle)));
		}
		// Loading is done when max catches up with the number of paths. The product's two pictures
		// come first and the early pick is kept last, at index 2.
		waitFor(() -> Bimp.max == Bimp.drr.size());
		assertEquals(3, Bimp.bmp.size());
		assertEquals(pic, Bimp.drr.get(2));
		type(edit, R.productadd.edittitle, "葱油拌面（大）");
		edit.findViewById(R.head.btn_right_3).performClick();
		toast("发布成功");
		final int at = added;
		waitFor(() -> rows(manage, R.mybusiness.list) == 3
				&& text(row(manage, R.mybusiness.list, at), R.item_product_manage.title).equals("葱油拌面（大）"));
		// The saved product has three images: its own two plus the one picked during loading.
		assertEquals(3, shop("501").getList(at).getImgShowCount());

		// a picture the server no longer has is left out, the product still shows
		files().remove("/files/prod1.png");
		ActProductInfoAdd old = start(ActProductInfoAdd.class, new Intent(RuntimeEnvironment.getApplication(), ActProductInfoAdd.class)
				.putExtra("shopId", "501").putExtra("columnId", "4").putExtra("infoId", "601"));
		waitFor(() -> rows(old, R.productadd.list) == 2);
		assertEquals("红烧肉", text(old.getWindow().getDecorView(), R.productadd.edittitle));
	}

	@Test
	public void deleteAProduct() throws Exception {
		login("demo");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActProductManage.class).putExtra("shopId", "501").putExtra("columnId", "4");
		ActProductManage manage = start(ActProductManage.class, in);
		waitFor(() -> rows(manage, R.mybusiness.list) == 2);
		// The title of row 0 is kept so the test can tell afterwards that this product, not
		// another, was removed.
		String title = text(row(manage, R.mybusiness.list, 0), R.item_product_manage.title);
		row(manage, R.mybusiness.list, 0).findViewById(R.item_product_manage.lay_delete).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除该产品？", shadowOf(d).getTitle().toString());
		// Confirms the delete dialog; only its positive button sends the delete request.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("删除成功");
		waitFor(() -> rows(manage, R.mybusiness.list) == 1);
		assertTrue(!title.equals(text(row(manage, R.mybusiness.list, 0), R.item_product_manage.title)));
	}

	@Test
	public void productFormChecks() throws Exception {
		login("demo");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActProductInfoAdd.class).putExtra("shopId", "501").putExtra("columnId", "4");
		ActProductInfoAdd add = start(ActProductInfoAdd.class, in);
		waitFor(() -> rows(add, R.productadd.list) == 2);
		add.findViewById(R.head.btn_right_3).performClick();
		assertEquals("产品名称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) shown(add, R.productadd.list, 0).findViewById(R.itemproperty.et_property)).setText("元".repeat(51));
		assertEquals("自定义属性值不能超过50字", ShadowToast.getTextOfLatestToast());
		assertTrue(!add.isFinishing());
		// a picked file that cannot be read is not kept
		String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath();
		for (int type : new int[] { 1, 10 }) {
			// Resets the toast record on each pass, so the assertion only sees the toast raised by
			// this message type.
			ShadowToast.reset();
			Frame.HANDLES.sentAll("ActProductInfoAdd", type, gone);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
		}
		// Neither failed read leaves a path behind.
		assertEquals(0, Bimp.drr.size());
		// the only picture shown deleted while the next one picked still loads: the next one is kept
		Frame.HANDLES.sentAll("ActProductInfoAdd", 1, picture().getPath());
		// The first picture is fully loaded before the test goes on.
		waitFor(() -> Bimp.max == 1);
		// While the loader is blocked on Bimp, the second pick is queued and the only picture
		// shown, at position 0, is deleted. After release, exactly the second picture must remain.
		synchronized (Bimp.class) {
			Frame.HANDLES.sentAll("ActProductInfoAdd", 1, picture().getPath());
			shadowOf(Looper.getMainLooper()).idle();
			GridView grid = (GridView) add.findViewById(R.productadd.gd_noScroll);
			grid.getAdapter().getView(0, null, grid).findViewById(R.id.del_img).performClick();
		}
		waitFor(() -> Bimp.max == Bimp.drr.size());
		assertEquals(1, Bimp.bmp.size());
	}

	/** the server's data: while a test holds it, the server answers no request */
	private Object data() throws Exception {
		// Reads the server's private data field by reflection; the tests synchronise on the
		// returned object to hold back the server's answers.
		Field d = server.getClass().getDeclaredField("data");
		d.setAccessible(true);
		return d.get(server);
	}

	/** the pictures the server keeps, by path */
	@SuppressWarnings("unchecked")
	private Map<String, byte[]> files() throws Exception {
		Object data = data();
		// A second reflective step reaches the stored pictures. Removing an entry makes the server
		// lose that file.
		Field f = data.getClass().getDeclaredField("files");
		f.setAccessible(true);
		return (Map<String, byte[]>) f.get(data);
	}

	@Test
	public void approveABookingFromTheList() throws Exception {
		// One pending booking from guest, listed for its owner demo.
		bookings(1);
		ActBusinessAppointManage list = start(ActBusinessAppointManage.class,
				new Intent(RuntimeEnvironment.getApplication(), ActBusinessAppointManage.class).putExtra("shopId", "501"));
		waitFor(() -> rows(list, R.businessappointmanage.list) == 1);
		View r = row(list, R.businessappointmanage.list, 0);
		assertEquals("待审核", text(r, R.item_busappmanage.state));
		r.findViewById(R.item_busappmanage.lay_agree).performClick();
		toast("修改成功");
		waitFor(() -> text(row(list, R.businessappointmanage.list, 0), R.item_busappmanage.state).equals("已同意"));
		// After approval the status reads "1" and isScan reads 2. The tests below show 0 after a
		// no-show and 1 after a check-in.
		assertEquals("1", booking(0).getStatus());
		assertEquals(2, booking(0).getIsScan());
	}

	@Test
	public void refuseABookingWithAReason() throws Exception {
		bookings(1);
		// The booking id opens its detail screen directly, bypassing the list.
		String id = booking(0).getId();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActBusinessAppointDetail.class).putExtra("resId", id).putExtra("shopId", "501");
		ActBusinessAppointDetail detail = start(ActBusinessAppointDetail.class, in);
		waitFor(() -> "待审核".equals(text(detail.getWindow().getDecorView(), R.businessappointdetail.tv_state)));
		detail.findViewById(R.businessappointdetail.lay_refuse).performClick();
		ActRefuseReason reason = startNext(ActRefuseReason.class);
		type(reason, R.refusereason.edit_reason, "当日已满");
		reason.findViewById(R.head.btn_sure).performClick();
		assertTrue(reason.isFinishing());
		toast("修改成功");
		waitFor(() -> "已拒绝".equals(text(detail.getWindow().getDecorView(), R.businessappointdetail.tv_state)));
		// The detail shows the reason behind a fixed prefix, while the server stores the reason
		// alone.
		assertEquals("拒绝理由：当日已满", text(detail.getWindow().getDecorView(), R.businessappointdetail.tv_refused));
		assertEquals("当日已满", booking(0).getRefused());
	}

	@Test
	public void markAnAgreedBookingAsNoShow() throws Exception {
		bookings(1);
		String id = booking(0).getId();
		// Approves through the server directly, so the test starts from an agreed booking without
		// using the list screen.
		call("MPResUpdate", "shopId", "501", "id", id, "status", "1", "refused", "");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActBusinessAppointDetail.class).putExtra("resId", id).putExtra("shopId", "501");
		ActBusinessAppointDetail detail = start(ActBusinessAppointDetail.class, in);
		waitFor(() -> "已同意".equals(text(detail.getWindow().getDecorView(), R.businessappointdetail.tv_state)));
		// The check-in actions are shown only once the booking has been agreed.
		assertEquals(View.VISIBLE, detail.findViewById(R.businessappointdetail.lay_scan_code).getVisibility());
		detail.findViewById(R.businessappointdetail.lay_noscan).performClick();
		toast("修改成功");
		waitFor(() -> "未到店".equals(text(detail.getWindow().getDecorView(), R.businessappointdetail.tv_state)));
		assertEquals(0, booking(0).getIsScan());
	}

	@Test
	public void checkInABookingByItsCode() throws Exception {
		bookings(1);
		String id = booking(0).getId();
		call("MPResUpdate", "shopId", "501", "id", id, "status", "1", "refused", "");
		String scan = booking(0).getCodeScan();
		// The code is the last path segment of the scan address without its extension; for example
		// ".../ab12.png" gives "ab12". An address with no '.' after its last '/' makes substring
		// throw.
		String code = scan.substring(scan.lastIndexOf('/') + 1, scan.lastIndexOf('.'));
		ActBusinessAppointManage list = start(ActBusinessAppointManage.class,
				new Intent(RuntimeEnvironment.getApplication(), ActBusinessAppointManage.class).putExtra("shopId", "501"));
		waitFor(() -> rows(list, R.businessappointmanage.list) == 1);
		row(list, R.businessappointmanage.list, 0).findViewById(R.item_busappmanage.lay_scan).performClick();
		ActTwoDimenCodeDeal deal = startNext(ActTwoDimenCodeDeal.class);
		type(deal, R.twodimencode.edit_code, code);
		deal.findViewById(R.twodimencode.btn_sure).performClick();
		toast("验证成功，用户已到店");
		assertTrue(deal.isFinishing());
		// A successful check-in closes the code screen and the list row then shows the arrived
		// state.
		waitFor(() -> text(row(list, R.businessappointmanage.list, 0), R.item_busappmanage.state).equals("已到店"));
		assertEquals(1, booking(0).getIsScan());
	}

	@Test
	public void checkInFromTheDetailClosesIt() throws Exception {
		bookings(1);
		String id = booking(0).getId();
		call("MPResUpdate", "shopId", "501", "id", id, "status", "1", "refused", "");
		String scan = booking(0).getCodeScan();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActBusinessAppointDetail.class).putExtra("resId", id).putExtra("shopId", "501");
		ActBusinessAppointDetail detail = start(ActBusinessAppointDetail.class, in);
		waitFor(() -> "已同意".equals(text(detail.getWindow().getDecorView(), R.businessappointdetail.tv_state)));
		detail.findViewById(R.businessappointdetail.lay_scan).performClick();
		ActTwoDimenCodeDeal deal = startNext(ActTwoDimenCodeDeal.class);
		type(deal, R.twodimencode.edit_code, scan.substring(scan.lastIndexOf('/') + 1, scan.lastIndexOf('.')));
		deal.findViewById(R.twodimencode.btn_sure).performClick();
		// Checking in from the detail screen closes that screen too, not only the code screen.
		waitFor(() -> detail.isFinishing());
	}

	@Test
	public void checkInCodeChecks() throws Exception {
		bookings(1);
		ActTwoDimenCodeDeal deal = start(ActTwoDimenCodeDeal.class,
				new Intent(RuntimeEnvironment.getApplication(), ActTwoDimenCodeDeal.class).putExtra("shopId", "501"));
		// the booking is still waiting: it has no code yet, so no code is valid
		type(deal, R.twodimencode.edit_code, "12345678");
		deal.findViewById(R.twodimencode.btn_sure).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// A code for a booking that is still pending is rejected with a dialog, not a toast.
		assertEquals("无效的预约码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(!deal.isFinishing());
		// Status "0" is the pending state, left untouched by the rejected code.
		assertEquals("0", booking(0).getStatus());
	}
}
