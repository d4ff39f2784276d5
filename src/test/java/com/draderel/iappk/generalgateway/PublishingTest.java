/*
 * Drives the publishing screens against the portal server: the release form, the list of the
 * user's releases with edit, delete and bookings, and the user's appointments. Tests log in with
 * PortalTestCase.login, seed bookings and read results by calling the server API directly with
 * call(), and check screens by building fresh adapter rows. The release form keeps its picked
 * pictures in Bimp's static lists; tests read Bimp.bmp, drr and max to see which pictures the form
 * kept.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPResList;
import com.draderel.iappk.generalgateway.act.ActBusinessAppointManage;
import com.draderel.iappk.generalgateway.act.ActInfoAppoint;
import com.draderel.iappk.generalgateway.act.ActInfoAppointDetail;
import com.draderel.iappk.generalgateway.act.ActInfoRelease;
import com.draderel.iappk.generalgateway.act.ActInfoType;
import com.draderel.iappk.generalgateway.act.ActMyRelease;
import com.draderel.iappk.generalgateway.act.ActStreamCamera;
import com.draderel.iappk.generalgateway.widget.Bimp;
import com.google.protobuf.ByteString;
import com.mdx.mobile.Frame;
import com.mdx.mobile.widget.PageListView;

/** Publishing infos, my releases and my appointments. */
public class PublishingTest extends PortalTestCase {

	@Before
	public void freshScreens() {
		// Re-initialises the framework with this test's application before any screen starts.
		Frame.init(RuntimeEnvironment.getApplication());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** the logged-in user books info 404 (demo's, in a column taking bookings) or shop 501 */
	private static void book(String infoId, String shopId) {
		// Exactly one of infoId and shopId is left empty by callers, choosing an info booking or a
		// shop booking; the name and remark come back in later assertions.
		call("MPReservationAdd", "infoId", infoId, "shopId", shopId, "type", "1", "phone", "13900000000", "account", "王先生",
				"resTime", "2026-12-20 10:30", "remark", "靠窗", "lng", "", "lat", "", "address", "");
	}

	private static MPInfoList.MsgInfo.Builder myInfo(String id) {
		// Reads one info of the logged-in user, F.USER_ID, straight from the server.
		return (MPInfoList.MsgInfo.Builder) call("MPUserInformation", "accountId", F.USER_ID, "infoId", id).build;
	}

	private static MPInfoList.MsgInfoDetail.Builder myInfos() {
		// Page 1 of up to 12; the build is null once the user has no infos, which deleteMyRelease
		// relies on.
		return (MPInfoList.MsgInfoDetail.Builder) call("MPUserInformationList", "accountId", F.USER_ID, "page", "1", "pagecount", "12").build;
	}

	private static String text(Activity a, int id) {
		// Searching from the decor view finds ids anywhere in the window.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** A fresh row of the list's adapter, bound to its screen. */
	private static View row(Activity a, int listId, int i) {
		PageListView l = (PageListView) a.findViewById(listId);
		return l.getListAdapter().getView(i, null, l);
	}

	private static int rows(Activity a, int listId) {
		PageListView l = (PageListView) a.findViewById(listId);
		// Gives -1 while the adapter is unset, so a list that has dropped its adapter can be told
		// apart from one with 0 rows.
		return l.getListAdapter() == null ? -1 : l.getListAdapter().getCount();
	}

	private static File picture() throws Exception {
		// Copies a picture served by the running server into the cache folder, so the pick result
		// can carry a real file URI.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
		try (InputStream in = new URL(Frame.INITCONFIG.getUri() + "/files/news3.png").openStream()) {
			Files.write(f.toPath(), in.readAllBytes());
		}
		return f;
	}

	/** adds pictures to the gallery the server keeps for an info */
	@SuppressWarnings("unchecked")
	private void addPictures(String infoId, String... paths) throws Exception {
		// Reaches the server's private data, its infos map and the info's imgShow list by
		// reflection; an unknown infoId gives null, and the next getClass then throws
		// NullPointerException.
		Field d = server.getClass().getDeclaredField("data");
		d.setAccessible(true);
		Object data = d.get(server);
		Field infos = data.getClass().getDeclaredField("infos");
		infos.setAccessible(true);
		Object info = ((Map<String, Object>) infos.get(data)).get(infoId);
		Field show = info.getClass().getDeclaredField("imgShow");
		show.setAccessible(true);
		((List<String>) show.get(info)).addAll(Arrays.asList(paths));
	}

	private static ActInfoRelease newRelease() {
		// Column 1 with contributeCheck "0"; the wait ends once the form's single property row,
		// "来源", is listed.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActInfoRelease.class).putExtra("columnId", "1").putExtra("contributeCheck", "0");
		ActInfoRelease rel = start(ActInfoRelease.class, in);
		waitFor(() -> rows(rel, R.inforelease.list) == 1);
		return rel;
	}

	@Test
	public void publishAnInfoWithTypePhotoAndPropertyAndSeeItInMyReleases() throws Exception {
		login("demo");
		ActInfoRelease rel = newRelease();
		assertEquals("来源", text(row(rel, R.inforelease.list, 0), R.itemproperty.tv_name));

		rel.findViewById(R.inforelease.ll_type).performClick();
		ActInfoType types = startNext(ActInfoType.class);
		// Column 1 has three types; the first, "本地新闻", is saved as type 101.
		waitFor(() -> rows(types, R.infotype.list) == 3);
		((ListView) types.findViewById(R.infotype.list)).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(types.isFinishing());
		assertEquals("本地新闻", text(rel, R.inforelease.tv_type));

		type(rel, R.inforelease.edittitle, "湖塘图书馆开馆");
		type(rel, R.inforelease.editintro, "新馆周末全天开放。");
		((EditText) row(rel, R.inforelease.list, 0).findViewById(R.itemproperty.et_property)).setText("本站记者");

		// a photo: the grid's add cell -> 从相册选择 -> the camera screen (pick, crop, 确定)
		shadowOf(rel).setCurrentFocus(rel.findViewById(R.inforelease.editintro)); // the field last typed in
		GridView grid = (GridView) rel.findViewById(R.inforelease.gd_noScroll);
		// With no photo yet, cell 0 of the grid is the add cell.
		grid.performItemClick(null, 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.popupdate.btn_bendi)
				.performClick();
		ActStreamCamera cam = startNext(ActStreamCamera.class);
		IntentForResult pick = shadowOf(cam).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(cam).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		IntentForResult crop = shadowOf(cam).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(cam).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
		cam.findViewById(R.mainfilter.submit).performClick();
		// Submit closes the camera screen and hands the photo to the form.
		assertTrue(cam.isFinishing());
		waitFor(() -> grid.getAdapter().getCount() == 2); // the photo and the add cell

		rel.findViewById(R.head.btn_right_3).performClick();
		toast("发布成功");
		assertTrue(rel.isFinishing());

		ActMyRelease my = start(ActMyRelease.class);
		waitFor(() -> rows(my, R.mybusiness.list) == 2);
		// Demo has two releases and the screen's order is not assumed, so the new one is found by
		// its title; the same index is then used for the server's list.
		int at = text(row(my, R.mybusiness.list, 0), R.item_myrelease.title).equals("湖塘图书馆开馆") ? 0 : 1;
		assertEquals("湖塘图书馆开馆", text(row(my, R.mybusiness.list, at), R.item_myrelease.title));
		// A release in this column is listed as passed straight away.
		assertEquals("已通过", text(row(my, R.mybusiness.list, at), R.item_myrelease.state));
		MPInfoList.MsgInfo.Builder i = myInfo(myInfos().getInfoList(at).getId());
		assertEquals("101", i.getTypeId());
		assertEquals("新馆周末全天开放。", i.getInfo());
		assertEquals(1, i.getImgShowCount());
		assertEquals("来源", i.getPropertyList(0).getCode());
		assertEquals("本站记者", i.getPropertyList(0).getValue());
	}

	@Test
	public void editMyRelease() throws Exception {
		login("demo");
		// Adding a missing file and a real one tests that the form drops the picture it cannot
		// load.
		addPictures("404", "/files/gone.png", "/files/life1.png"); // the first one is no longer on the server
		ActMyRelease my = start(ActMyRelease.class);
		waitFor(() -> rows(my, R.mybusiness.list) == 1);
		row(my, R.mybusiness.list, 0).findViewById(R.item_myrelease.lay_edit).performClick();
		final ActInfoRelease edit;
		synchronized (Bimp.class) { // the gallery is fetched off the UI thread: the form is filled without waiting for it
			edit = startNext(ActInfoRelease.class);
			waitFor(() -> "冬季饮食小贴士".equals(text(edit, R.inforelease.edittitle)));
			// The form is filled while the gallery is still empty.
			assertEquals(0, Bimp.bmp.size());
		}
		GridView grid = (GridView) edit.findViewById(R.inforelease.gd_noScroll);
		// Of the two added pictures only one loads, so the grid has 2 cells: that picture and the
		// add cell.
		waitFor(() -> grid.getAdapter().getCount() == 2); // the picture that loads and the add cell
		assertEquals("多喝温水，少吃生冷。", text(edit, R.inforelease.editintro));
		assertEquals("饮食", text(edit, R.inforelease.tv_type));
		assertEquals(View.VISIBLE, edit.findViewById(R.inforelease.del_img).getVisibility());
		assertEquals("小编", text(row(edit, R.inforelease.list, 0), R.itemproperty.et_property));

		type(edit, R.inforelease.edittitle, "冬季饮食小贴士（修订）");
		edit.findViewById(R.head.btn_right_3).performClick();
		toast("修改成功");
		assertTrue(edit.isFinishing());
		MPInfoList.MsgInfo.Builder i = myInfo("404");
		assertEquals("112", i.getTypeId());
		assertTrue(i.getImgMain().length() > 0);
		// The saved info keeps one gallery picture, the one that loaded.
		assertEquals(1, i.getImgShowCount());
		assertEquals("小编", i.getPropertyList(0).getValue());
		ActMyRelease again = start(ActMyRelease.class);
		waitFor(() -> rows(again, R.mybusiness.list) == 1);
		assertEquals("冬季饮食小贴士（修订）", text(row(again, R.mybusiness.list, 0), R.item_myrelease.title));
		// After the edit the release is listed as waiting for review.
		assertEquals("待审核", text(row(again, R.mybusiness.list, 0), R.item_myrelease.state));
	}

	@Test
	public void deleteMyRelease() throws Exception {
		login("demo");
		ActMyRelease my = start(ActMyRelease.class);
		waitFor(() -> rows(my, R.mybusiness.list) == 1);
		row(my, R.mybusiness.list, 0).findViewById(R.item_myrelease.lay_delete).performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定删除该信息？", shadowOf(d).getTitle().toString());
		// The confirm dialog's positive button sends the delete.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("删除成功");
		assertNull(myInfos());
		// Removing the last row leaves the list with no adapter, hence -1.
		waitFor(() -> rows(my, R.mybusiness.list) == -1); // the last row leaves the list
	}

	@Test
	public void seeTheBookingsOfMyRelease() throws Exception {
		login("guest");
		// Guest books demo's info 404, so demo then sees one booking on that release.
		book("404", "");
		login("demo");
		ActMyRelease my = start(ActMyRelease.class);
		waitFor(() -> rows(my, R.mybusiness.list) == 1);
		View r = row(my, R.mybusiness.list, 0);
		assertEquals(View.VISIBLE, r.findViewById(R.item_myrelease.lay_appoint).getVisibility());
		assertEquals("1", text(r, R.item_myrelease.appointcnt));
		r.findViewById(R.item_myrelease.lay_appoint).performClick();
		ActBusinessAppointManage m = startNext(ActBusinessAppointManage.class);
		waitFor(() -> rows(m, R.businessappointmanage.list) == 1);
		assertEquals("联系人：王先生", text(row(m, R.businessappointmanage.list, 0), R.item_busappmanage.linkman));
	}

	@Test
	public void myAppointmentDetailAndCancel() throws Exception {
		login("guest");
		// Guest's own booking starts out waiting for review.
		book("404", "");
		ActInfoAppoint list = start(ActInfoAppoint.class);
		waitFor(() -> rows(list, R.appointlist.listview) == 1);
		View r = row(list, R.appointlist.listview, 0);
		assertEquals("待审核", text(r, R.iteminfo.tv_state));
		r.findViewById(R.iteminfo.rl_content).performClick();
		ActInfoAppointDetail d = startNext(ActInfoAppointDetail.class);
		waitFor(() -> "待审核".equals(text(d, R.appointdetail.tv_state)));
		assertEquals("预约 : 冬季饮食小贴士", text(d, R.appointdetail.tv_content));
		assertEquals("备注 : 靠窗", text(d, R.appointdetail.tv_moto));

		// Cancelling updates the detail, hides its cancel button, and also updates the list row
		// opened earlier.
		d.findViewById(R.appointdetail.btn_cancel).performClick();
		toast("取消预约成功");
		waitFor(() -> "已取消".equals(text(d, R.appointdetail.tv_state)));
		assertEquals(View.GONE, d.findViewById(R.appointdetail.btn_cancel).getVisibility());
		waitFor(() -> "已取消".equals(text(row(list, R.appointlist.listview, 0), R.iteminfo.tv_state)));
	}

	@Test
	public void appointmentStates() throws Exception {
		login("guest");
		// Two bookings for shop 501; demo then agrees to the first (status 1) and refuses the
		// second (status 2) with a reason.
		book("", "501");
		book("", "501");
		login("demo");
		MPResList.MsgResList.Builder l = (MPResList.MsgResList.Builder) call("MPResList", "shopId", "501", "page", "1", "pagecount", "10").build;
		String agreed = l.getList(0).getId(), refused = l.getList(1).getId();
		call("MPResUpdate", "shopId", "501", "id", agreed, "status", "1", "refused", "");
		call("MPResUpdate", "shopId", "501", "id", refused, "status", "2", "refused", "当日已满");
		login("guest");

		// Each detail gets its own copy of the base intent, so each carries only its own
		// appointId.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActInfoAppointDetail.class);
		ActInfoAppointDetail a = start(ActInfoAppointDetail.class, new Intent(in).putExtra("appointId", agreed));
		waitFor(() -> "已同意".equals(text(a, R.appointdetail.tv_state)));
		assertEquals(View.VISIBLE, a.findViewById(R.appointdetail.ll_code).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.appointdetail.btn_cancel).getVisibility());
		// A refused booking shows the reason and cannot be cancelled.
		ActInfoAppointDetail b = start(ActInfoAppointDetail.class, new Intent(in).putExtra("appointId", refused));
		waitFor(() -> "已拒绝".equals(text(b, R.appointdetail.tv_state)));
		assertEquals("拒绝理由：当日已满", text(b, R.appointdetail.tv_refused));
		assertEquals(View.GONE, b.findViewById(R.appointdetail.btn_cancel).getVisibility());
	}

	@Test
	public void noAppointments() throws Exception {
		login("demo");
		start(ActInfoAppoint.class);
		// With no appointments the screen only toasts.
		toast("暂无数据");
	}

	@Test
	public void releaseFormChecks() throws Exception {
		login("demo");
		ActInfoRelease rel = newRelease();
		// Each case gives a title, a content and the expected toast: an empty title, a title of
		// 101 characters (one past 100), and an empty content.
		String[][] cases = { { "", "内容", "标题不能为空" }, { "标".repeat(101), "内容", "标题不能超过100字" }, { "标题", "", "内容不能为空" } };
		for (String[] c : cases) {
			type(rel, R.inforelease.edittitle, c[0]);
			type(rel, R.inforelease.editintro, c[1]);
			rel.findViewById(R.head.btn_right_3).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// a picked photo that can't be read, for the gallery or as the main picture, is not kept
		GridView grid = (GridView) rel.findViewById(R.inforelease.gd_noScroll);
		String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath();
		// Codes 1 and 10 send a missing file for the gallery and for the main picture; each is
		// refused with a toast and the grid keeps only its add cell.
		for (int order : new int[] { 1, 10 }) {
			// Cleared so that each pass waits for a new toast, not the previous one.
			ShadowToast.reset();
			Frame.HANDLES.sentAll("ActInfoRelease", order, gone);
			toast("图片读取失败");
			assertEquals(1, grid.getAdapter().getCount());
		}
		// one gone before the grid loads it is dropped, not tried again and again
		Bimp.drr.add(gone);
		// A path and an empty picture are pushed straight into Bimp before the grid updates.
		Bimp.bytes.add(ByteString.EMPTY);
		((ActInfoRelease.GridAdapter) grid.getAdapter()).update();
		waitFor(() -> Bimp.drr.isEmpty());
		// the only picture shown deleted while the next one picked still loads: the next one is kept
		Frame.HANDLES.sentAll("ActInfoRelease", 1, picture().getPath());
		// The first real picture has loaded once max reaches 1.
		waitFor(() -> Bimp.max == 1);
		synchronized (Bimp.class) {
			Frame.HANDLES.sentAll("ActInfoRelease", 1, picture().getPath());
			shadowOf(Looper.getMainLooper()).idle();
			// With Bimp.class held, a second picture is sent and the shown one deleted from cell
			// 0; the wait below then expects max to match drr with one bitmap kept.
			grid.getAdapter().getView(0, null, grid).findViewById(R.id.del_img).performClick();
		}
		waitFor(() -> Bimp.max == Bimp.drr.size());
		assertEquals(1, Bimp.bmp.size());
		((EditText) row(rel, R.inforelease.list, 0).findViewById(R.itemproperty.et_property)).setText("值".repeat(51));
		assertEquals("自定义属性值不能超过50字", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!rel.isFinishing());
		// None of the refused submits created an info: demo still has the single seeded one.
		assertEquals(1, myInfos().getInfoListCount());
	}
}
