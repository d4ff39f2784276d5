/*
 * Drives the app's info screens under Robolectric against the portal server that PortalTestCase
 * starts for each test, and checks what each screen shows and which activity it starts next. Each
 * test starts an activity with hand-built intent extras and waits with waitFor until server
 * answers have filled its views. It then clicks views and inspects the next started intent, the
 * latest toast or popup, and the URL each WebView loaded. State passes between steps through
 * static F fields, which loggedOut resets, and through the application's queue of started
 * activities, which nextStarted drains in order.
 */
package com.draderel.iappk.generalgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEDiscuss;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPInfoType;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.draderel.iappk.generalgateway.act.ActCommentGallery;
import com.draderel.iappk.generalgateway.act.ActCommentsList;
import com.draderel.iappk.generalgateway.act.ActGallery;
import com.draderel.iappk.generalgateway.act.ActImageShow;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActInfoShow;
import com.draderel.iappk.generalgateway.act.ActInfoWebView;
import com.draderel.iappk.generalgateway.act.ActLogin;
import com.draderel.iappk.generalgateway.act.ActMultilayerSort;
import com.draderel.iappk.generalgateway.act.ActSchedule;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.draderel.iappk.generalgateway.act.ActStreamCamera;
import com.draderel.iappk.generalgateway.act.ActWebView;
import com.draderel.iappk.generalgateway.act.FrameSortAg;
import com.draderel.iappk.generalgateway.widget.ItemComment;
import com.draderel.iappk.generalgateway.widget.ItemSortList;
import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.widget.MImageView;
import com.mdx.mobile.widget.PageListView;

/** Info columns in tabs and as a tree, web pages, the info detail, comments, pictures. */
public class InfoColumnsTest extends PortalTestCase {

	@Before
	public void loggedOut() {
		F.setLogin("", "");
		F.appdownloadimg = "";
	}

	/**
	 * The framework's configured base URI; the server serves pages and files under it, so expected
	 * WebView URLs are built from it.
	 */
	private static String base() {
		return Frame.INITCONFIG.getUri();
	}

	/**
	 * Logs in through the real login screen rather than PortalTestCase.login, so the login is kept
	 * the way that screen keeps it. After the screen finishes, the activity it started is taken
	 * off the queue, so later nextStarted calls see only what the test itself triggers.
	 */
	private static void loginDemo() {
		final ActLogin login = start(ActLogin.class);
		((EditText) login.findViewById(R.login.et_account)).setText("demo");
		((EditText) login.findViewById(R.login.et_password)).setText("123456");
		login.findViewById(R.login.btn_login).performClick();
		waitFor(() -> login.isFinishing());
		nextStarted();
	}

	/**
	 * Comment forms, the detail's more menu and the photo chooser are all popups, so each call
	 * must come right after the click that shows the wanted one.
	 */
	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.head.tv_title)).getText().toString();
	}

	/**
	 * Gives an empty list while the adapter is still unset, so waitFor conditions such as size()
	 * == 2 keep polling until the first answer arrives instead of throwing.
	 */
	private static List<?> rows(Activity a, int listId) {
		PageListView l = (PageListView) a.findViewById(listId);
		return l.getListAdapter() == null ? new ArrayList<Object>() : l.getListAdapter().getList();
	}

	private static void assertStarted(Class<?> c, Intent it) {
		// A null intent means nothing was started; otherwise only the target class name is
		// compared.
		assertNotNull(it);
		assertEquals(c.getName(), it.getComponent().getClassName());
	}

	private static Intent detail(String infoId) {
		// All detail extras are strings, including topicType and columnId.
		return new Intent().putExtra("infoId", infoId).putExtra("topicType", "0").putExtra("columnId", "1");
	}

	private static ActInfoDetail openDetail(Intent it) {
		final ActInfoDetail d = start(ActInfoDetail.class, it);
		// A "(" in the comment label is taken as the sign that the detail answer has arrived;
		// callers then compare the whole label, such as "所有评论(1)".
		waitFor(() -> ((TextView) d.findViewById(R.act_infodetail.tv_comment)).getText().toString().contains("("));
		return d;
	}

	/** what the detail's share sheet was shown with, or null */
	private static Object shared(ActInfoDetail d) throws Exception {
		// Both fields are private, so they are read by reflection; getDeclaredField throws
		// NoSuchFieldException if either name no longer exists in its class.
		Field share = ActInfoDetail.class.getDeclaredField("mSocialShare");
		share.setAccessible(true);
		Field content = FrontiaSocialShare.class.getDeclaredField("content");
		content.setAccessible(true);
		return content.get(share.get(d));
	}

	private static String comments(Activity d) {
		return ((TextView) d.findViewById(R.act_infodetail.tv_comment)).getText().toString();
	}

	/** The photo popup → ActStreamCamera (gallery, crop) → 确定, as the user picks a picture. */
	private static void pickPhoto(PopupWindow pop, int count) {
		// Set on every call, since Robolectric resets shadow state between tests.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.popupdate.btn_bendi).performClick();
		Intent toCamera = nextStarted();
		assertStarted(ActStreamCamera.class, toCamera);
		// Each form passes its own count to the camera screen (30 from the detail form, 10 from
		// the comment list, 31 from the shop's form), so this assertion also checks which form
		// opened the chooser.
		assertEquals(count, toCamera.getIntExtra("count", 0));
		ActStreamCamera cam = start(ActStreamCamera.class, toCamera);
		ShadowActivity sc = shadowOf(cam);
		// The camera screen starts the gallery pick first; answering it with a content URI makes
		// it start the crop, and answering the crop with a bitmap under "data" gives the submit
		// button a picture. The results must be fed in this order, because
		// getNextStartedActivityForResult returns the requests as they were started.
		Intent pick = sc.getNextStartedActivityForResult().intent;
		sc.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = sc.getNextStartedActivityForResult().intent;
		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff336699);
		sc.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		cam.findViewById(R.mainfilter.submit).performClick();
		waitFor(() -> !pop.isShowing());
	}

	@Test
	public void tabsShowTheCategoriesOfAColumnAndOpenAnInfo() {
		// The display-type values this test uses for the tab layout of categories.
		F.sortshowtype = 1;
		F.showtype = 1;
		Intent column = new Intent().putExtra("Title", "新闻资讯").putExtra("columnId", "1").putExtra("contribute", "1")
				.putExtra("contributeCheck", "0");
		final FrameSortAg tabs = start(FrameSortAg.class, column);
		final ViewPager pager = (ViewPager) tabs.findViewById(R.frame.pager);
		waitFor(() -> pager.getAdapter() != null);
		// Column 1 has three categories on the server; the third has a link and is checked below
		// as a web tab.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("本地新闻", pager.getAdapter().getPageTitle(0));
		assertEquals("专题", pager.getAdapter().getPageTitle(2));
		waitFor(() -> rows(tabs, R.infoList.list).size() == 2);
		PageListView list = (PageListView) tabs.findViewById(R.infoList.list);
		// Each list row is an array of MsgInfo, so the first info is element 0 of row 0.
		MPInfoList.MsgInfo[] first = (MPInfoList.MsgInfo[]) rows(tabs, R.infoList.list).get(0);
		assertEquals("武进区举办冬季运动会", first[0].getTitle());
		// The row view is built from the adapter and clicked directly; its listener starts the
		// detail for info 402 in column 1.
		list.getListAdapter().getView(0, null, list).performClick();
		Intent it = nextStarted();
		assertStarted(ActInfoDetail.class, it);
		assertEquals("402", it.getStringExtra("infoId"));
		assertEquals("1", it.getStringExtra("columnId"));

		// a category with a link is a web page tab
		pager.setCurrentItem(2);
		// The web tab's view is only created after the pager moves to it, hence the wait.
		waitFor(() -> pager.findViewById(R.act_webview.webView) != null);
		assertEquals(base() + "/pages/topic.html", shadowOf((WebView) pager.findViewById(R.act_webview.webView)).getLastLoadedUrl());

		// 13 infos: the second page, loaded at the end of the list, keeps the column's focus pictures
		loginDemo();
		// The 11 infos added here, after loginDemo, and the 2 already in the column give 13.
		for (int i = 0; i < 11; i++) {
			new Updateone("MPInfoAdd", new String[][] {}, MPInfoList.MsgInfo.newBuilder().setColumnId("1").setTypeId("101")
					.setTitle("快讯" + i).setInfo("内容")).getSon();
		}
		final FrameSortAg more = start(FrameSortAg.class, column);
		// The first page holds 12 rows; selecting index 11, the last row, reaches the list's end
		// and loads page two, which brings the count to 13.
		waitFor(() -> more.findViewById(R.infoList.list) != null && rows(more, R.infoList.list).size() == 12);
		((PageListView) more.findViewById(R.infoList.list)).setSelection(11);
		waitFor(() -> rows(more, R.infoList.list).size() == 13);
		assertEquals(View.VISIBLE, more.findViewById(R.infoList.DragChangeView).getVisibility());
	}

	@Test
	public void treeLeadsThroughSubCategoriesToTheInfosOfALeaf() {
		// The display-type values this test uses for the tree layout.
		F.sortshowtype = 2;
		F.showtype = 3;
		final ActMultilayerSort top = start(ActMultilayerSort.class, new Intent().putExtra("Title", "生活百科")
				.putExtra("columnId", "2").putExtra("contribute", "1").putExtra("contributeCheck", "1"));
		waitFor(() -> rows(top, R.listview.list).size() == 2);
		PageListView list = (PageListView) top.findViewById(R.listview.list);
		// Category rows render as ItemSortList views.
		assertTrue(list.getListAdapter().getView(0, null, list) instanceof ItemSortList);
		assertEquals("健康", ((MPInfoType.MsgInfoType) rows(top, R.listview.list).get(0)).getName());
		// "健康" has sub-categories, so clicking it opens another ActMultilayerSort instead of an
		// info list.
		list.performItemClick(null, 0, 0);
		Intent it = nextStarted();
		assertStarted(ActMultilayerSort.class, it);

		final ActMultilayerSort sub = start(ActMultilayerSort.class, it);
		// The sub screen takes its title from the clicked category's name.
		assertEquals("健康", title(sub));
		waitFor(() -> rows(sub, R.listview.list).size() == 2);
		((PageListView) sub.findViewById(R.listview.list)).performItemClick(null, 0, 0);
		it = nextStarted();
		assertStarted(ActInfoShow.class, it);
		// A leaf category opens the info list, with its id passed as "tid".
		assertEquals("112", it.getStringExtra("tid"));

		final ActInfoShow leaf = start(ActInfoShow.class, it);
		waitFor(() -> rows(leaf, R.infoList.list).size() == 1);
		PageListView infos = (PageListView) leaf.findViewById(R.infoList.list);
		// The click goes to the row's all_lay_left view, not to the row itself.
		infos.getListAdapter().getView(0, null, infos).findViewById(R.iteminfotwo.all_lay_left).performClick();
		it = nextStarted();
		assertStarted(ActInfoDetail.class, it);
		assertEquals("404", it.getStringExtra("infoId"));
	}

	@Test
	public void webPageColumnAndLinkOpenInsideTheApp() {
		// With a Title extra the head shows it; ActWebView below gets no Title and shows "详情".
		ActInfoWebView page = start(ActInfoWebView.class, new Intent().putExtra("link", base() + "/pages/site.html")
				.putExtra("Title", "官方网站").putExtra("showhead", "show"));
		assertEquals("官方网站", title(page));
		assertEquals(base() + "/pages/site.html", shadowOf((WebView) page.findViewById(R.act_webview.webView)).getLastLoadedUrl());

		ActWebView link = start(ActWebView.class, new Intent().putExtra("link", base() + "/pages/gov.html"));
		assertEquals("详情", title(link));
		assertEquals(base() + "/pages/gov.html", shadowOf((WebView) link.findViewById(R.act_webview.webView)).getLastLoadedUrl());
	}

	@Test
	public void detailShowsTheInfoAndIsFavouritedAndShared() throws Exception {
		loginDemo();
		// With a download picture set, the share can go ahead; with the empty value loggedOut
		// leaves, the share is refused, as the login test below shows.
		F.appdownloadimg = base() + "/files/logo.png";
		ActInfoDetail d = openDetail(detail("401"));
		assertEquals("所有评论(1)", comments(d));
		assertEquals(base() + "/pages/info/401.html", shadowOf((WebView) d.findViewById(R.act_infodetail.webView)).getLastLoadedUrl());
		// getObj is the path the image was bound with, relative to the server.
		assertEquals("/files/news1.png", ((MImageView) d.findViewById(R.act_infodetail.img)).getObj());

		d.findViewById(R.head.btn_right_2).performClick();
		PopupWindow more = latestPopup();
		assertTrue(more.isShowing());
		// Info 401 takes no bookings, so the schedule row stays hidden; it is shown for info 404
		// in the booking test.
		assertEquals(View.GONE, more.getContentView().findViewById(R.act_infodetail.rl_schedule).getVisibility());
		more.getContentView().findViewById(R.act_infodetail.rl_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

		more.getContentView().findViewById(R.act_infodetail.rl_share).performClick();
		assertNull(shared(d)); // the share picture is fetched off the UI thread, then the share is shown
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		more.getContentView().findViewById(R.act_infodetail.rl_textsize).performClick();
		AlertDialog sizes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The size list's third item, index 2, sets the WebView's text size to LARGER.
		shadowOf(sizes).clickOnItem(2);
		assertEquals(WebSettings.TextSize.LARGER, ((WebView) d.findViewById(R.act_infodetail.webView)).getSettings().getTextSize());

		// the server keeps the favourite: opened again, the same row removes it
		ActInfoDetail again = openDetail(detail("401"));
		// A second detail for the same info gets its favourite state from the server, so the same
		// row now shows the removal toast.
		again.findViewById(R.head.btn_right_2).performClick();
		latestPopup().getContentView().findViewById(R.act_infodetail.rl_collect).performClick();
		waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void detailOpensFromASinglePageColumnAndFromAPush() {
		// Without an infoId the detail shows the column's single page (info 406 for column 3) and
		// takes its title from "name".
		ActInfoDetail column = openDetail(new Intent().putExtra("columnId", "3").putExtra("name", "本地介绍"));
		assertEquals("本地介绍", title(column));
		assertEquals(base() + "/pages/info/406.html", shadowOf((WebView) column.findViewById(R.act_infodetail.webView)).getLastLoadedUrl());

		// Push 901 resolves on the server to info 401, whose page and one comment are shown.
		ActInfoDetail push = openDetail(new Intent().putExtra("PushId", "901"));
		assertEquals(base() + "/pages/info/401.html", shadowOf((WebView) push.findViewById(R.act_infodetail.webView)).getLastLoadedUrl());
		assertEquals("所有评论(1)", comments(push));
	}

	@Test
	public void detailRequiresLoginToFavouriteAndChecksTheShareContent() {
		// Logged out, with no download picture, because of loggedOut.
		ActInfoDetail d = openDetail(detail("401"));
		d.findViewById(R.head.btn_right_2).performClick();
		View more = latestPopup().getContentView();
		more.findViewById(R.act_infodetail.rl_collect).performClick();
		// Favouriting without a login opens the login screen instead.
		assertStarted(ActLogin.class, nextStarted());
		more.findViewById(R.act_infodetail.rl_share).performClick();
		assertEquals("分享二维码或信息不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookableInfoOpensTheBookingForm() {
		loginDemo();
		// Column 2 takes bookings and info 404 belongs to it, so the more menu shows the schedule
		// row.
		ActInfoDetail d = openDetail(new Intent().putExtra("infoId", "404").putExtra("topicType", "0").putExtra("columnId", "2"));
		d.findViewById(R.head.btn_right_2).performClick();
		View row = latestPopup().getContentView().findViewById(R.act_infodetail.rl_schedule);
		assertEquals(View.VISIBLE, row.getVisibility());
		row.performClick();
		Intent it = nextStarted();
		assertStarted(ActSchedule.class, it);
		// The booking intent uses the lowercase key "infoid", unlike the detail's "infoId".
		assertEquals("404", it.getStringExtra("infoid"));
		assertEquals("冬季饮食小贴士", it.getStringExtra("infoTitle"));
		assertEquals("1", it.getStringExtra("scheduletype"));
	}

	@Test
	public void infoCommentWithPhotoFromTheDetailUpdatesItsCount() {
		loginDemo();
		ActInfoDetail d = openDetail(detail("402"));
		assertEquals("所有评论(0)", comments(d));
		// The bottom bar opens the comment form as a popup; info comments have no rating, so the
		// rating bar is hidden.
		d.findViewById(R.act_infodetail.bottomlay).performClick();
		View form = latestPopup().getContentView();
		assertEquals(View.GONE, form.findViewById(R.item_commentlay.ratingBar).getVisibility());
		((EditText) form.findViewById(R.item_commentlay.et_comment)).setText("精彩的运动会");
		// This opens the photo chooser, a second popup; latestPopup now returns the chooser, while
		// form still holds the comment form.
		form.findViewById(R.item_commentlay.img).performClick();
		pickPhoto(latestPopup(), 30);
		assertNotNull(((ImageView) form.findViewById(R.item_commentlay.img)).getDrawable());
		form.findViewById(R.item_commentlay.btn_comment).performClick();
		// The count goes from 0 to 1 once the server has taken the comment.
		waitFor(() -> comments(d).equals("所有评论(1)"));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		d.findViewById(R.act_infodetail.rl_comment).performClick();
		Intent it = nextStarted();
		assertStarted(ActCommentsList.class, it);
		final ActCommentsList list = start(ActCommentsList.class, it);
		waitFor(() -> rows(list, R.commentslist.listview).size() == 1);
		MEDiscuss.MsgDiscussInfo c = (MEDiscuss.MsgDiscussInfo) rows(list, R.commentslist.listview).get(0);
		assertEquals("精彩的运动会", c.getInfo());
		// The uploaded photo is stored by the server under /files/.
		assertTrue(c.getImg().startsWith("/files/"));

		// a comment written in the list is counted on the detail
		list.findViewById(R.commentslist.bottomlay).performClick();
		View form2 = latestPopup().getContentView();
		((EditText) form2.findViewById(R.item_commentlay.et_comment)).setText("再来一条");
		form2.findViewById(R.item_commentlay.btn_comment).performClick();
		// The detail opened earlier is still alive and updates its count from 1 to 2 for a comment
		// sent from the list.
		waitFor(() -> comments(d).equals("所有评论(2)"));
	}

	@Test
	public void shopCommentWithRatingAndPhotoIsListedAndItsPhotoShown() {
		loginDemo();
		// Shop 501 in column 4 starts with two comments.
		final ActStoreDetail shop = start(ActStoreDetail.class, new Intent().putExtra("shopid", "501").putExtra("columnId", "4"));
		final TextView count = (TextView) shop.findViewById(R.act_storedetail.tv_comment);
		waitFor(() -> count.getText().toString().equals("所有评论(2)"));
		final ActCommentsList list = start(ActCommentsList.class, new Intent().putExtra("infoId", "501")
				.putExtra("topicType", "1").putExtra("commentStar", "1"));
		waitFor(() -> rows(list, R.commentslist.listview).size() == 2);
		list.findViewById(R.commentslist.bottomlay).performClick();
		View form = latestPopup().getContentView();
		RatingBar rating = (RatingBar) form.findViewById(R.item_commentlay.ratingBar);
		assertEquals(View.VISIBLE, rating.getVisibility());
		rating.setRating(3);
		((EditText) form.findViewById(R.item_commentlay.et_comment)).setText("面条劲道");
		form.findViewById(R.item_commentlay.img).performClick();
		pickPhoto(latestPopup(), 10);
		form.findViewById(R.item_commentlay.btn_comment).performClick();
		// The list grows from 2 to 3 rows, and the shop's count follows.
		waitFor(() -> rows(list, R.commentslist.listview).size() == 3);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		waitFor(() -> count.getText().toString().equals("所有评论(3)"));

		PageListView lv = (PageListView) list.findViewById(R.commentslist.listview);
		// Row 0 is the newest comment, the one just sent.
		ItemComment row = (ItemComment) lv.getListAdapter().getView(0, null, lv);
		assertEquals("面条劲道", ((TextView) row.findViewById(R.itemcomment.tv_summary)).getText().toString());
		assertEquals(3f, ((RatingBar) row.findViewById(R.itemcomment.ratingbar)).getRating(), 0f);
		View photo = row.findViewById(R.itemcomment.img_cover);
		assertEquals(View.VISIBLE, photo.getVisibility());
		// Tapping the comment's photo opens a gallery holding just that one picture.
		photo.performClick();
		Intent it = nextStarted();
		assertStarted(ActCommentGallery.class, it);
		ActCommentGallery gallery = start(ActCommentGallery.class, it);
		assertEquals(1, ((ViewPager) gallery.findViewById(R.id.pager)).getAdapter().getCount());

		// the shop's own form: after a comment with a photo, the next one goes without
		shop.findViewById(R.act_storedetail.bottomlay).performClick();
		// The shop's form is a single popup that is reused: later comments set text on the same
		// view without looking the popup up again.
		View quick = latestPopup().getContentView();
		((EditText) quick.findViewById(R.item_commentlay.et_comment)).setText("汤也好喝");
		quick.findViewById(R.item_commentlay.img).performClick();
		pickPhoto(latestPopup(), 31);
		quick.findViewById(R.item_commentlay.btn_comment).performClick();
		waitFor(() -> count.getText().toString().equals("所有评论(4)"));
		shop.findViewById(R.act_storedetail.bottomlay).performClick();
		((EditText) quick.findViewById(R.item_commentlay.et_comment)).setText("下次再来");
		quick.findViewById(R.item_commentlay.btn_comment).performClick();
		waitFor(() -> count.getText().toString().equals("所有评论(5)"));
		// Page 1 with one row per page returns the newest comment; its empty img shows that the
		// previous photo was not sent again.
		MEDiscuss.MsgDiscussInfo last = ((MEDiscuss.MsgDiscussList.Builder) call("MEDiscuss", "infoId", "501", "type", "1",
				"page", "1", "pagecount", "1").build).getList(0);
		assertEquals("下次再来", last.getInfo());
		assertEquals("", last.getImg());

		// a picture that cannot be read is not sent
		shop.findViewById(R.act_storedetail.bottomlay).performClick();
		((EditText) quick.findViewById(R.item_commentlay.et_comment)).setText("图呢");
		// A message to ActStoreDetail with code 10 and the path of a file never written in the
		// cache folder; idling the main looper delivers it before submit.
		Frame.HANDLES.sentAll("ActStoreDetail", 10, RuntimeEnvironment.getApplication().getCacheDir() + "/gone.png");
		shadowOf(Looper.getMainLooper()).idle();
		quick.findViewById(R.item_commentlay.btn_comment).performClick();
		// The form refuses to send and toasts instead.
		assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentFormChecksLoginTextAndRating() {
		// opened from the shop's web page: no commentStar, no rating
		ActCommentsList shop = start(ActCommentsList.class, new Intent().putExtra("infoId", "501").putExtra("topicType", "1"));
		shop.findViewById(R.commentslist.bottomlay).performClick();
		View form = latestPopup().getContentView();
		assertEquals(View.GONE, form.findViewById(R.item_commentlay.ratingBar).getVisibility());
		((EditText) form.findViewById(R.item_commentlay.et_comment)).setText("好");
		form.findViewById(R.item_commentlay.btn_comment).performClick();
		// Logged out, submitting opens the login screen instead of sending.
		assertStarted(ActLogin.class, nextStarted());

		loginDemo();
		ActCommentsList info = start(ActCommentsList.class, new Intent().putExtra("infoId", "401").putExtra("topicType", "0"));
		info.findViewById(R.commentslist.bottomlay).performClick();
		form = latestPopup().getContentView();
		assertEquals(View.GONE, form.findViewById(R.item_commentlay.ratingBar).getVisibility());
		EditText text = (EditText) form.findViewById(R.item_commentlay.et_comment);
		// Text made only of spaces counts as empty: the form toasts and starts nothing.
		text.setText("   ");
		form.findViewById(R.item_commentlay.btn_comment).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		// new String(new char[140]) is 140 NUL characters; replacing them gives 140 copies of '字',
		// which hits the limit, so the form toasts and its remaining counter shows "0".
		text.setText(new String(new char[140]).replace('\0', '字'));
		assertEquals("已达到字数上限", ShadowToast.getTextOfLatestToast());
		assertEquals("0", ((TextView) form.findViewById(R.item_commentlay.tv_count)).getText().toString());
	}

	@Test
	public void picturesOpenFullScreen() {
		ActInfoDetail d = openDetail(detail("401"));
		// The main picture opens the full-screen viewer with the same path.
		d.findViewById(R.act_infodetail.img).performClick();
		Intent it = nextStarted();
		assertStarted(ActImageShow.class, it);
		ActImageShow one = start(ActImageShow.class, it);
		assertEquals("/files/news1.png", ((MImageView) one.findViewById(R.show.img)).getObj());
		// A tap on the picture closes the viewer.
		one.findViewById(R.show.img).performClick();
		assertTrue(one.isFinishing());

		// a picture tapped in the info's page opens the gallery at that picture
		d.new JavascriptInterface(d).openImage(base() + "/files/news2.png");
		it = nextStarted();
		assertStarted(ActGallery.class, it);
		final ActGallery gallery = start(ActGallery.class, it);
		assertEquals("2/2", title(gallery));
		final ViewPager pager = (ViewPager) gallery.findViewById(R.gallery.pager);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		// Moving the pager updates the title's position and count.
		assertEquals("1/2", title(gallery));
		// The page's picture loads off the UI thread, so the tap waits until a drawable is set.
		waitFor(() -> ((ImageView) pager.getChildAt(0).findViewById(R.gallery.img)).getDrawable() != null);
		pager.getChildAt(0).findViewById(R.gallery.img).performClick();
		assertTrue(gallery.isFinishing());
	}
}
