/*
 * Drives the settings, push-history, share, about-us, feedback, friendly-link, recommended-app and
 * favourite screens through Robolectric. Each test asserts on the views, started intents, dialogs
 * and toasts that a user's path produces, and sometimes on the server object's own state, which is
 * reached by reflection through served. Static settings outlive a single test, so loggedOut
 * prepares each test and defaults puts the changed statics back afterwards. The helpers build list
 * rows straight from a page list's adapter and accept the latest dialog, so each test reads as one
 * path through the app.
 */
package com.draderel.iappk.generalgateway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEAppAliance.MsgAppAliance;
import com.alvinor.wifi.probuffer.portal.MPShop;
import com.draderel.iappk.generalgateway.act.ActAboutus;
import com.draderel.iappk.generalgateway.act.ActBackground;
import com.draderel.iappk.generalgateway.act.ActDrawWay;
import com.draderel.iappk.generalgateway.act.ActFeedBackList;
import com.draderel.iappk.generalgateway.act.ActFeedback;
import com.draderel.iappk.generalgateway.act.ActFriendlyLink;
import com.draderel.iappk.generalgateway.act.ActHistoryPushMessage;
import com.draderel.iappk.generalgateway.act.ActIndex;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActInfoWebView;
import com.draderel.iappk.generalgateway.act.ActIntroduceList;
import com.draderel.iappk.generalgateway.act.ActLoading;
import com.draderel.iappk.generalgateway.act.ActMyCollection;
import com.draderel.iappk.generalgateway.act.ActMyCollectionList;
import com.draderel.iappk.generalgateway.act.ActSetting;
import com.draderel.iappk.generalgateway.act.ActShareApp;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.draderel.iappk.generalgateway.act.ActWebView;
import com.draderel.iappk.generalgateway.adapter.AdaIntroduce;
import com.draderel.iappk.generalgateway.adapter.AdaMyCollectionStoreList;
import com.draderel.iappk.generalgateway.widget.LoadImageView;
import com.mdx.mobile.Frame;
import com.mdx.mobile.cache.ImageCacheItem;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.mdx.mobile.widget.MImageView;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;

/** Settings (wifi-only images, push, cache, background, push history, share, about, feedback, scan),
 *  friendly links, recommended apps, favourites. */
public class SettingsTest extends PortalTestCase {

	@Before
	public void loggedOut() {
		// Re-initialises Frame with the Robolectric application before every test, then passes
		// empty strings to F.setLogin; tests that need a user call login themselves.
		Frame.init(RuntimeEnvironment.getApplication());
		F.setLogin("", "");
	}

	@After
	public void defaults() {
		// Puts back the statics that tests change, so a value set by one test cannot leak into the
		// next: the background name, the wifi-only image flag and the VM StrictMode policy.
		F.BACKGROUND = "thumbnails_defult";
		Frame.OnlyWifiLoadImage = false;
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX); // ActShareApp's dies on a leaked cursor
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// A Class argument means a static field of that class, read with a null receiver; any
		// other object means an instance field of its own runtime class. getDeclaredField does not
		// search superclasses, so an inherited field throws NoSuchFieldException.
		Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		// The unchecked cast to T cannot fail here; a wrong T only fails where the caller first
		// uses the value.
		return (T) f.get(o instanceof Class ? null : o);
	}

	/** the server stand-in's state of that name */
	private <T> T served(String name) throws Exception {
		// Two reflective reads: the server's data field, then the named field on that object; the
		// object returned is the one the server holds, so later changes to it are visible.
		return field(field(server, "data"), name);
	}

	private static String text(View v, int id) {
		// Throws ClassCastException if the id names a view that is not a TextView, and
		// NullPointerException if no view has that id.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Searches from the decor view, so ids in the title bar are found as well as ids in the
		// content.
		return text(a.getWindow().getDecorView(), id);
	}

	/** A fresh row of the page list's adapter, bound to its screen, once the first page is in. */
	private static View row(Activity a, int listId, int i) {
		final PageListView l = (PageListView) a.findViewById(listId);
		// A null adapter means the first page has not arrived yet, so rows are asked for only
		// after it is in.
		waitFor(() -> l.getListAdapter() != null);
		// Passing null as convertView makes the adapter inflate and bind a new row; it is not the
		// row currently on screen.
		return l.getListAdapter().getView(i, null, l);
	}

	private static AlertDialog dialog() {
		// Fails with ClassCastException if the latest dialog Robolectric saw is not an
		// AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** the latest dialog's positive button */
	private static void confirm() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted, so its toasts and started
		// activities can be asserted on the next line.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String loaded(Activity a, int webViewId) {
		// The URL recorded by Robolectric's WebView shadow; null if nothing was loaded into that
		// view.
		return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void wifiOnlyImagesIsSwitchedAndKept() {
		ActSetting s = start(ActSetting.class);
		CheckBox nopic = (CheckBox) s.findViewById(R.id.setting_checkbox_nopic);
		assertFalse(nopic.isChecked());
		nopic.performClick();
		// A second ActSetting started below must show the box checked, which proves the choice is
		// kept beyond the screen that made it.
		assertTrue(Frame.OnlyWifiLoadImage);
		assertTrue(((CheckBox) start(ActSetting.class).findViewById(R.id.setting_checkbox_nopic)).isChecked());
		Robolectric.buildActivity(ActIndex.class).setup().pause(); // home left on a network with no subtype name
		// This clicks the first screen's box again, so unchecking also works on a screen opened
		// before the change.
		nopic.performClick();
		assertFalse(Frame.OnlyWifiLoadImage);
	}

	@Test
	public void pushSwitchTellsTheServerAndStopsPush() throws Exception {
		login("demo");
		ActSetting s = start(ActSetting.class);
		CheckBox push = (CheckBox) s.findViewById(R.id.setting_checkbox_sendmsg);
		// After login the push box starts checked; clicking it once is therefore the switch-off
		// path.
		assertTrue(push.isChecked());
		push.performClick();
		// pushAccess is keyed by F.APKID followed by F.DEVICEID; waitFor polls this same map
		// object until the key appears.
		final Map<String, String[]> access = served("pushAccess");
		final String token = F.APKID + F.DEVICEID;
		waitFor(() -> access.containsKey(token));
		// Switching off is expected to reach the server as the pair "301", "0".
		assertArrayEquals(new String[] { "301", "0" }, access.get(token));
		// JPushInterface keeps a static stopped flag, read here by reflection: true after
		// switching off, false after switching back on.
		assertTrue((Boolean) field(JPushInterface.class, "stopped"));
		assertFalse(((CheckBox) start(ActSetting.class).findViewById(R.id.setting_checkbox_sendmsg)).isChecked());

		push.performClick();
		// Switching back on rewrites the same entry; its second element becomes "1".
		waitFor(() -> access.get(token)[1].equals("1"));
		assertFalse((Boolean) field(JPushInterface.class, "stopped"));
	}

	@Test
	public void clearCacheEmptiesTheImageCaches() {
		BitmapDrawable d = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// All three caches get the same key, a path plus a size suffix, holding a 4×4 bitmap, so a
		// miss afterwards can only come from the clear.
		Frame.IconCache.put("/files/logo.png#70x", new ImageCacheItem(d));
		Frame.ImageCache.put("/files/logo.png#70x", new ImageCacheItem(d));
		ImageStoreCacheManage.save("/files/logo.png#70x", d);
		start(ActSetting.class).findViewById(R.id.setting_relayout_clearcache).performClick();
		assertEquals("是否清空缓存？", shadowOf(dialog()).getMessage().toString());
		// The caches are cleared only after the positive button is pressed; the asserts run after
		// confirm has idled the looper.
		confirm();
		assertNull(Frame.IconCache.get("/files/logo.png#70x"));
		assertNull(Frame.ImageCache.get("/files/logo.png#70x"));
		assertNull(ImageStoreCacheManage.read("/files/logo.png#70x"));
		assertEquals("缓存清理完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the home screen decodes the background kept on disk
	public void chosenBackgroundIsShownByTheHomeScreenAfterARestart() throws Exception {
		// Opens the chooser the way a user would, home screen to settings to background, so
		// startNext picks up each screen in turn.
		start(ActIndex.class).findViewById(R.index.setting).performClick();
		startNext(ActSetting.class).findViewById(R.id.setting_relayout_replacebg).performClick();
		final ActBackground a;
		synchronized (field(server, "data")) { // the server answers no request meanwhile
			// Holding the monitor keeps the chooser's first page request unanswered while
			// onRefresh runs; the refresh listener is private and is read by reflection.
			a = startNext(ActBackground.class);
			// pulled before the first page is in: that page ends the refresh
			((PullReloadView.OnRefreshListener) field(a.findViewById(R.bg.pullreloadview), "listener")).onRefresh();
		}
		// a background that can't be had is reported, and the listener still hears a later one
		final int[] told = { 9 };
		// A LoadImageView outside the list checks the save listener on its own. told starts at 9,
		// a value neither outcome sets, so each waitFor passes only on the callback's own value.
		LoadImageView v = new LoadImageView(a);
		v.setonSaveChangeLisener(new LoadImageView.onSaveChangeLisener() {
			public void onSaveChange(int c) { told[0] = c; }
			public void isExsit() { }
		});
		// The key is the path, "#", the background width and "x", the same form as the sized cache
		// key checked at the end.
		v.loadBgimage("/files/none.png#" + F.BACKGROUND_WITH + "x", F.BACKGROUND_WITH);
		// A file that cannot be fetched reports -1; the later one that downloads reports 0.
		waitFor(() -> told[0] == -1);
		v.loadBgimage("/files/bg2.png#" + F.BACKGROUND_WITH + "x", F.BACKGROUND_WITH);
		waitFor(() -> told[0] == 0);
		// Each list row is a ViewGroup of picture cells, and the first child of row 0 is the cell
		// for bg1.
		View bg1 = ((ViewGroup) row(a, R.bg.listview, 0)).getChildAt(0);
		bg1.performClick(); // not downloaded yet: download
		// hasbackground is asked with the bare path, without the size suffix.
		waitFor(() -> a.bghelper.hasbackground("/files/bg1.png"));
		bg1.performClick(); // downloaded: choose it
		// The chk_left mark shows which cell is chosen; it must be visible once bg1 is picked.
		assertEquals(View.VISIBLE, bg1.findViewById(R.itembgpic.chk_left).getVisibility());
		a.findViewById(R.head.btn_sure).performClick();
		assertEquals("更换成功", ShadowToast.getTextOfLatestToast());

		F.BACKGROUND = "thumbnails_defult"; // the restart
		// The loading screen runs before home, as on a real start, so the kept choice is read back
		// from storage rather than from F.BACKGROUND.
		start(ActLoading.class);
		ActIndex home = start(ActIndex.class);
		Bitmap shown = ((BitmapDrawable) home.findViewById(R.index.img_bg).getBackground()).getBitmap();
		// With the native graphics mode, sameAs compares real pixels; check returns the file
		// stored under the sized key, and that file is decoded for the comparison.
		assertTrue(shown.sameAs(BitmapFactory.decodeFile(ImageStoreCacheManage.check("/files/bg1.png#" + F.BACKGROUND_WITH + "x").getPath())));
	}

	@Test
	public void pushHistoryOpensTheScreenEachPushNames() {
		ActHistoryPushMessage a = start(ActHistoryPushMessage.class);
		// Row 0 is a system notice, with its title and time; row 1 is a push that names a shop.
		View notice = row(a, R.id.lv_pagelist, 0);
		assertEquals("系统通知", text(notice, R.id.msg_title));
		assertEquals("2026-12-03 18:00", text(notice, R.id.msg_time));

		row(a, R.id.lv_pagelist, 1).performClick();
		Intent shop = nextStarted();
		assertEquals(ActStoreDetail.class.getName(), shop.getComponent().getClassName());
		// The shop push passes its own id to the detail screen as the "PushId" extra.
		assertEquals("902", shop.getStringExtra("PushId"));

		notice.performClick();
		final ActInfoWebView w = startNext(ActInfoWebView.class);
		// The web screen's title is filled in asynchronously, so the test waits for it before
		// checking the page that was loaded.
		waitFor(() -> "系统通知".equals(text(w, R.head.tv_title)));
		assertEquals(Frame.INITCONFIG.getUri() + "/pages/notice.html", loaded(w, R.act_webview.webView));
	}

	@Test
	public void shareAppSharesTheDownloadLinkAndQrCodeAndReportsIt() throws Exception {
		final ActLoading loading = start(ActLoading.class); // reads the download link and QR code
		// Waits until the loading screen finishes, so the share screen starts after the loading
		// step has run.
		waitFor(() -> loading.isFinishing());
		ActShareApp a = start(ActShareApp.class);
		a.findViewById(R.id.shareapp_btn).performClick();
		assertNull(field(field(a, "mSocialShare"), "content")); // the QR code is fetched off the UI thread first
		// The success toast comes only after the QR code fetch has ended, so the image content is
		// complete by the next line.
		toast("分享成功");
		Object shared = field(a, "mImageContent");
		assertEquals(Frame.INITCONFIG.getUri() + "/pages/about.html", field(shared, "linkUrl"));
		assertNotNull(field(shared, "imageData"));
		// The server records shares by key; the test waits for the "99|99" key that this share
		// must add.
		final Map<String, Integer> shares = served("shares");
		waitFor(() -> shares.containsKey("99|99"));
	}

	@Test
	public void aboutUsShowsThePortalAndOffersRouteAndCall() throws Exception {
		final ActAboutus a = start(ActAboutus.class);
		// The portal name arrives asynchronously; the waitFor on it also ensures the phone text
		// and the page are loaded before they are checked.
		waitFor(() -> "通用门户".equals(text(a, R.id.tv_a)));
		assertEquals("0519-86000000", text(a, R.id.aboutus_phone));
		assertEquals(Frame.INITCONFIG.getUri() + "/pages/about.html", loaded(a, R.aboutus.webview));
		// the page's links call the bridge, marked for the platform, from the web view's own thread
		Object bridge = shadowOf((WebView) a.findViewById(R.aboutus.webview)).getJavascriptInterface("JSBridge");
		// The bridge's class is only seen through reflection. From API 17 targets, only
		// @JavascriptInterface methods are exposed to page scripts, so the annotation is checked.
		Method js = bridge.getClass().getMethod("AndroidMobileJSBridge", String.class, String.class, String.class);
		assertNotNull(js.getAnnotation(JavascriptInterface.class));
		// The target is below API 17, where every public method is reachable from the page; the
		// annotation check keeps the bridge working if the target is raised.
		assertTrue(a.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1);
		// runAsync invokes the bridge on a pool thread, not the main thread; get() waits for it
		// and rethrows any failure, and the looper is then idled so the dialog the bridge posted
		// exists.
		CompletableFuture.runAsync(() -> {
			try {
				js.invoke(bridge, "gotoMobile", "", "");
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}).get();
		shadowOf(Looper.getMainLooper()).idle();
		confirm();
		// Accepting the bridge's dialog starts an intent with the portal's number as tel: data.
		assertEquals("tel:0519-86000000", nextStarted().getDataString());

		a.findViewById(R.id.aboutus_address).performClick();
		Intent route = nextStarted();
		// The address row opens ActDrawWay, with the portal's coordinates passed as string extras.
		assertEquals(ActDrawWay.class.getName(), route.getComponent().getClassName());
		assertEquals("31.818408", route.getStringExtra("lat"));
		assertEquals("120.000446", route.getStringExtra("lng"));

		a.findViewById(R.id.aboutus_phone).performClick();
		// The phone row asks first; only confirm leads to the ACTION_CALL intent.
		confirm();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0519-86000000", call.getDataString());
	}

	@Test
	public void feedbackIsSentAndListedWithTheReplies() throws Exception {
		login("demo");
		ActFeedback a = start(ActFeedback.class);
		type(a, R.id.feedback_email, "13800000001");
		type(a, R.id.feedback_context, "希望能按时间筛选资讯。");
		a.findViewById(R.id.feedback_submit).performClick();
		toast("提交成功");
		// After a successful send the content box is emptied.
		assertEquals("", text(a, R.id.feedback_context));

		a.findViewById(R.id.feedback_list).performClick();
		ActFeedBackList l = startNext(ActFeedBackList.class);
		// Row 0 is the feedback just sent, which has no reply; row 1 is an older one that has a
		// reply.
		View mine = row(l, R.appointlist.listview, 0);
		View older = row(l, R.appointlist.listview, 1);
		assertEquals("希望能按时间筛选资讯。", text(mine, R.item_feedbacklist.myfeed));
		assertEquals(View.GONE, mine.findViewById(R.item_feedbacklist.lay_answer).getVisibility());
		assertEquals("感谢建议，我们会考虑。", text(older, R.item_feedbacklist.answer));
		// the list hands a row that showed a reply to one without: no reply left on it
		PageListView list = (PageListView) l.findViewById(R.appointlist.listview);
		// Passes the replied row as convertView for position 0, so the adapter must hide the
		// answer layout itself rather than keep it.
		View reused = list.getListAdapter().getView(0, older, list);
		assertEquals(View.GONE, reused.findViewById(R.item_feedbacklist.lay_answer).getVisibility());
	}

	@Test
	public void feedbackFormChecksContactAndText() throws Exception {
		ActFeedback a = start(ActFeedback.class);
		// Each case is contact, content and expected toast: a blank contact, 51 characters of
		// contact, blank content, 201 characters of content. new String(new char[n]).replace('\0',
		// c) gives n copies of c.
		String[][] cases = { { "  ", "内容", "联系方式不能为空" }, { new String(new char[51]).replace('\0', '1'), "内容", "联系方式不能超过50字" },
				{ "13800000001", " ", "内容不能为空" }, { "13800000001", new String(new char[201]).replace('\0', '好'), "内容不能超过200字" } };
		for (String[] c : cases) {
			type(a, R.id.feedback_email, c[0]);
			type(a, R.id.feedback_context, c[1]);
			a.findViewById(R.id.feedback_submit).performClick();
			// The form shows only one message per submit; the cases are ordered so that each one
			// fails on a single rule.
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// 50 and 200 characters are the largest lengths accepted, so this submit passes every
		// check.
		type(a, R.id.feedback_email, new String(new char[50]).replace('\0', '1'));
		type(a, R.id.feedback_context, new String(new char[200]).replace('\0', '好'));
		a.findViewById(R.id.feedback_submit).performClick();
		toast("提交成功");
		// The server's feedbacks list must hold two entries, so the four rejected submits must not
		// have added to it.
		assertEquals(2, ((List<?>) served("feedbacks")).size());
	}

	@Test
	public void scanIsComingSoon() {
		start(ActSetting.class).findViewById(R.id.setting_relayout_scan).performClick();
		// The scan row only toasts; no screen is started.
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void friendlyLinksOpenTheirPages() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActFriendlyLink.class);
		// The screen reads its title and column from the intent extras "Title" and "columnId".
		i.putExtra("Title", "友情链接");
		i.putExtra("columnId", "6");
		ActFriendlyLink a = start(ActFriendlyLink.class, i);
		assertEquals("友情链接", text(a, R.head.tv_title));
		ViewGroup r = (ViewGroup) row(a, R.friendlylink.list, 0);
		// A list row holds two link cells; the second is the one checked and clicked.
		assertEquals(2, r.getChildCount());
		assertEquals("武进新闻网", text(r.getChildAt(1), R.item_friendlylink.linkname));
		r.getChildAt(1).performClick();
		Intent page = nextStarted();
		assertEquals(ActWebView.class.getName(), page.getComponent().getClassName());
		// A link opens ActWebView, with the page's address in the "link" extra.
		assertEquals(Frame.INITCONFIG.getUri() + "/pages/news.html", page.getStringExtra("link"));
	}

	@Test
	public void recommendedAppsShowSizeDownloadsAndOpenTheDownload() {
		start(ActIndex.class).findViewById(R.index.apps).performClick();
		ActIntroduceList a = startNext(ActIntroduceList.class);
		final ListView l = (ListView) a.findViewById(R.id.lv_content);
		// Waits for more than one item because position 1 is used; the positions belong to the
		// header wrapper, so any header views are counted in them.
		waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() > 1);
		View app = l.getAdapter().getView(1, null, l);
		assertEquals("武进生活", text(app, R.id.tv_name));
		assertEquals("8.6M", text(app, R.id.tv_fileSize));
		assertEquals("860次下载", text(app, R.id.tv_downloadCnt));
		app.performClick();
		Intent page = nextStarted();
		assertEquals(ActWebView.class.getName(), page.getComponent().getClassName());
		assertEquals(Frame.INITCONFIG.getUri() + "/pages/app-life.html", page.getStringExtra("link"));
		// the row reused for an app with nothing filled in keeps nothing of the one before
		((AdaIntroduce) ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter()).getList().add(MsgAppAliance.getDefaultInstance());
		// Passing the row that showed 武进生活 as convertView checks that binding clears every text,
		// not only the ones it has values for.
		View empty = l.getAdapter().getView(2, app, l);
		assertEquals("", text(empty, R.id.tv_name) + text(empty, R.id.tv_fileSize) + text(empty, R.id.tv_downloadCnt));
		// A null getObj means the image view holds no reference to the earlier app's picture.
		assertNull(((MImageView) empty.findViewById(R.id.img_app)).getObj());
	}

	@Test
	public void favouriteInfosOpenAndAreRemoved() throws Exception {
		login("demo");
		// Two favourites are added before the screen opens; type "0" places them under the news
		// column, while the shop test uses "1".
		call("MEFavoritesAdd", "infoId", "401", "type", "0");
		call("MEFavoritesAdd", "infoId", "402", "type", "0");
		ActMyCollection c = start(ActMyCollection.class);
		View column = row(c, R.listview.list, 0);
		assertEquals("新闻资讯", text(column, R.itemcate.tv));
		column.performClick();
		final ActMyCollectionList a = startNext(ActMyCollectionList.class);
		// Row 0 is the favourite with id 402, added second; the one left after deleting it is the
		// other favourite.
		View sports = row(a, R.act_mycollectionlist.list, 0);
		assertEquals("武进区举办冬季运动会", text(sports, R.itemcate.tv));
		sports.performClick();
		Intent detail = nextStarted();
		assertEquals(ActInfoDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("402", detail.getStringExtra("infoId"));

		// btn_save switches to editing; its text becomes 完成, and the rows' delete buttons act.
		a.findViewById(R.head.btn_save).performClick();
		assertEquals("完成", text(a, R.head.btn_save));
		// The delete button is clicked on the row built before editing began; that row still
		// reaches its item.
		sports.findViewById(R.itemcate.btn_del).performClick();
		assertEquals("确定删除收藏？", shadowOf(dialog()).getTitle().toString());
		confirm();
		final PageListView l = (PageListView) a.findViewById(R.act_mycollectionlist.list);
		// The list is reloaded after the delete; the test waits until one item remains.
		waitFor(() -> l.getListAdapter().getCount() == 1);
		assertEquals("常州地铁新线路开通", text(row(a, R.act_mycollectionlist.list, 0), R.itemcate.tv));
		// the last one removed leaves an empty list
		a.findViewById(R.head.btn_save).performClick();
		// The reload ended editing, so it is switched on again before the last row is deleted.
		row(a, R.act_mycollectionlist.list, 0).findViewById(R.itemcate.btn_del).performClick();
		confirm();
		// Removing the last favourite leaves the list with no adapter at all, not an empty one.
		waitFor(() -> l.getListAdapter() == null);
	}

	@Test
	public void favouriteShopsLoadOnceLocatedAndOpen() throws Exception {
		login("demo");
		// One shop favourite, type "1", so the collection's first column is the shop column.
		call("MEFavoritesAdd", "infoId", "502", "type", "1");
		ActMyCollection c = start(ActMyCollection.class);
		View column = row(c, R.listview.list, 0);
		assertEquals("美食商户", text(column, R.itemcate.tv));
		column.performClick();
		ActMyCollectionList a = startNext(ActMyCollectionList.class);
		View shop = row(a, R.act_mycollectionlist.list, 0);
		assertEquals("老街面馆", text(shop, R.itemstore.shopname));
		shop.performClick();
		Intent detail = nextStarted();
		assertEquals(ActStoreDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("502", detail.getStringExtra("shopid"));
		// The shop row passes both the shop id and the column "4" that the detail needs.
		assertEquals("4", detail.getStringExtra("columnId"));
		// the row reused for a shop without pictures shows none
		PageListView l = (PageListView) a.findViewById(R.act_mycollectionlist.list);
		((AdaMyCollectionStoreList) l.getListAdapter()).getList().add(MPShop.MsgShopInfo.getDefaultInstance());
		// The first shop has a picture, so the row starts with the image visible.
		assertEquals(View.VISIBLE, shop.findViewById(R.itemstore.img).getVisibility());
		// getView for the appended default shop reuses that row as convertView; the image must
		// then be hidden.
		assertEquals(View.GONE, l.getListAdapter().getView(1, shop, l).findViewById(R.itemstore.img).getVisibility());
	}
}
