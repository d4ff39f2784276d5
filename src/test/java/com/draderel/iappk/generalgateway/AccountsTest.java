/*
 * Drives the account screens end to end under Robolectric, against the server the test base
 * provides. The tests cover login and registration, restoring a stored login, the user centre,
 * profile and head-photo edits, changing and recovering a password, logout and a refused session.
 * A test opens screens with start, fills fields with type and clicks buttons. Because the answers
 * come back asynchronously, it then waits for a finishing screen, a toast, a dialog or a field's
 * text. Only after that does it assert on text, the next started intent or the stored login. The
 * helpers login and loginDemo share the account and password the server accepts.
 */
package com.draderel.iappk.generalgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.draderel.iappk.generalgateway.act.ActChangePassword;
import com.draderel.iappk.generalgateway.act.ActForgetPass;
import com.draderel.iappk.generalgateway.act.ActLogin;
import com.draderel.iappk.generalgateway.act.ActMyBaseInfo;
import com.draderel.iappk.generalgateway.act.ActMyHomeInfo;
import com.draderel.iappk.generalgateway.act.ActSetting;
import com.draderel.iappk.generalgateway.act.ActStreamCamera;
import com.draderel.iappk.generalgateway.widget.wheel.ArrayWheelAdapter;
import com.draderel.iappk.generalgateway.widget.wheel.WheelView;
import com.mdx.mobile.Frame;

/** Log in, register, user centre, profile, head photo, passwords, log out, refused session. */
public class AccountsTest extends PortalTestCase {

	/**
	 * Runs before every test, so that a login, head image or forbidden register left by an earlier
	 * test does not carry into the next one.
	 */
	@Before
	public void loggedOut() {
		F.headImg = "";
		F.ADDRESSBUILD = null;
		F.canregister = "";
		F.setLogin("", "");
	}

	/**
	 * The view at id must be a TextView or a subclass such as an EditText, otherwise the cast
	 * fails.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks login and returns straight away. The caller picks what to wait for: the screen
	 * finishing on success, or a dialog on refusal.
	 */
	private static ActLogin login(String account, String password) {
		ActLogin login = start(ActLogin.class);
		type(login, R.login.et_account, account);
		type(login, R.login.et_password, password);
		login.findViewById(R.login.btn_login).performClick();
		return login;
	}

	/**
	 * Waits for the login screen to finish before reading the intent it started. The next screen
	 * only starts once the server has answered.
	 */
	private static void loginDemo() {
		final ActLogin login = login("demo", "123456");
		waitFor(() -> login.isFinishing());
		nextStarted();
	}

	/**
	 * Null until a dialog has been shown, which lets tests poll it for error dialogs raised after
	 * an answer.
	 */
	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void registerLogsInAndLeadsToProfile() {
		final ActLogin login = start(ActLogin.class);
		login.findViewById(R.login.btn_register).performClick();
		// The register button turns the form into registration, and the repeat-password field only
		// shows in that mode.
		assertEquals(View.VISIBLE, login.findViewById(R.login.et_repassword).getVisibility());
		type(login, R.login.et_account, "newuser1");
		type(login, R.login.et_password, "abc123");
		type(login, R.login.et_repassword, "abc123");
		login.findViewById(R.login.btn_login).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		Intent next = nextStarted();
		assertEquals(ActMyBaseInfo.class.getName(), next.getComponent().getClassName());
		// Starts the profile from the exact intent the login produced, so whatever that intent
		// carries is used.
		final ActMyBaseInfo info = start(ActMyBaseInfo.class, next);
		waitFor(() -> text(info, R.baseinfo.user_code).equals("newuser1"));
	}

	@Test
	public void loginIsStoredAndRestoredAfterRestart() {
		final ActLogin login = login("demo", "123456");
		waitFor(() -> login.isFinishing());
		assertEquals("301", F.USER_ID);
		// Clears the login in memory, then reads it back from the application. Getting 301 again
		// proves the login was kept beyond these fields.
		F.setLogin("", "");
		F.getLoginData(RuntimeEnvironment.getApplication());
		assertEquals("301", F.USER_ID);
		final ActMyBaseInfo info = start(ActMyBaseInfo.class);
		waitFor(() -> text(info, R.baseinfo.user_code).equals("demo"));
	}

	@Test
	public void wrongPasswordIsRefused() {
		login("demo", "wrong1");
		waitFor(() -> latestDialog() != null);
		assertEquals("账号或密码错误", shadowOf(latestDialog()).getMessage().toString());
		// A refused login shows the server's message in a dialog and leaves no user id set.
		assertEquals("", F.USER_ID);
	}

	@Test
	public void userCentreWaitsForLoginThenShowsAccountAndMenu() {
		final ActMyHomeInfo home = start(ActMyHomeInfo.class);
		Intent toLogin = nextStarted();
		assertEquals(ActLogin.class.getName(), toLogin.getComponent().getClassName());
		// Logging in on the login screen that the user centre opened must fill in the centre
		// itself, without restarting it.
		ActLogin login = start(ActLogin.class, toLogin);
		type(login, R.login.et_account, "demo");
		type(login, R.login.et_password, "123456");
		login.findViewById(R.login.btn_login).performClick();
		waitFor(() -> text(home, R.myinfo.name).equals("demo"));
		android.widget.GridView grid = (android.widget.GridView) home.findViewById(R.myinfo.gd_noScroll);
		int n = grid.getAdapter().getCount();
		assertEquals(6, n);
		// Clicks the last menu entry with no view; with 6 entries that is position 5, which opens
		// the password change.
		grid.performItemClick(null, n - 1, 0);
		assertEquals(ActChangePassword.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void editProfileSavesEveryField() {
		loginDemo();
		final ActMyBaseInfo info = start(ActMyBaseInfo.class);
		waitFor(() -> text(info, R.baseinfo.user_code).equals("demo"));
		type(info, R.baseinfo.nack_name, "新的昵称");
		info.findViewById(R.baseinfo.rb_woman).performClick();
		type(info, R.baseinfo.birthday, "1990-1-2");
		info.findViewById(R.baseinfo.area).performClick();
		// Clicking the area waits for the wheel panel before any wheel can be set.
		waitFor(() -> info.findViewById(R.id.llWheel).getVisibility() == View.VISIBLE);
		((WheelView) info.findViewById(R.id.wvProv)).setCurrentItem(0);
		((WheelView) info.findViewById(R.id.wvCity)).setCurrentItem(0);
		info.findViewById(R.id.btnSure).performClick();
		// a wheel handed fewer items keeps its current item among them
		WheelView w = new WheelView(info);
		w.setViewAdapter(new ArrayWheelAdapter<String>(info, Arrays.asList("29", "30", "31")));
		w.setCurrentItem(2);
		w.setViewAdapter(new ArrayWheelAdapter<String>(info, Arrays.asList("29", "30")));
		// Position 2 does not exist among two items, so the wheel settles on the last one, 1.
		assertEquals(1, w.getCurrentItem());
		// Item 0 of both the province and city wheels gives this three-part text, district
		// included.
		assertEquals("江苏省 常州市 天宁区", text(info, R.baseinfo.area));
		type(info, R.baseinfo.email, "new@example.com");
		type(info, R.baseinfo.qq, "123456");
		type(info, R.baseinfo.mobile, "13900000002");
		info.findViewById(R.head.btn_sure).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

		// A fresh profile screen loads from the server again, so every assertion below checks what
		// was saved, not what was typed.
		final ActMyBaseInfo again = start(ActMyBaseInfo.class);
		waitFor(() -> text(again, R.baseinfo.user_code).equals("demo"));
		assertEquals("新的昵称", text(again, R.baseinfo.nack_name));
		assertTrue(((android.widget.RadioButton) again.findViewById(R.baseinfo.rb_woman)).isChecked());
		assertEquals("1990-1-2", text(again, R.baseinfo.birthday));
		assertEquals("江苏省 常州市 天宁区", text(again, R.baseinfo.area));
		assertEquals("new@example.com", text(again, R.baseinfo.email));
		assertEquals("123456", text(again, R.baseinfo.qq));
		assertEquals("13900000002", text(again, R.baseinfo.mobile));
	}

	@Test
	public void headPhotoFromGalleryIsUploaded() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginDemo();
		final ActMyBaseInfo info = start(ActMyBaseInfo.class);
		waitFor(() -> text(info, R.baseinfo.user_code).equals("demo"));
		info.findViewById(R.baseinfo.updata_rela).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.popupdate.btn_bendi).performClick();
		Intent toCamera = nextStarted();
		assertEquals(ActStreamCamera.class.getName(), toCamera.getComponent().getClassName());

		ActStreamCamera cam = start(ActStreamCamera.class, toCamera);
		ShadowActivity sc = shadowOf(cam);
		Intent pick = sc.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answering the gallery pick with a content uri makes the camera screen ask for the crop
		// action next.
		sc.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = sc.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff336699);
		// The cropper hands back a 20x20 solid-colour Bitmap under the "data" extra.
		sc.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		cam.findViewById(R.mainfilter.submit).performClick();

		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful upload also closes the photo popup.
		assertFalse(pop.isShowing());
		assertTrue(F.headImg, F.headImg.startsWith("/files/head"));
		final ActMyHomeInfo home = start(ActMyHomeInfo.class);
		waitFor(() -> text(home, R.myinfo.name).equals("demo"));
		// MImageView keeps the address given to setObj, so this checks that the user centre asks
		// for the new head path.
		assertEquals(F.headImg, ((com.mdx.mobile.widget.MImageView) home.findViewById(R.myinfo.img_head)).getObj());
	}

	@Test
	public void headPhotoPickedAgainOnAPhoneWithoutACropperKeepsTheSavedProfile() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginDemo();
		final ActMyBaseInfo info = start(ActMyBaseInfo.class);
		waitFor(() -> text(info, R.baseinfo.user_code).equals("demo"));
		type(info, R.baseinfo.nack_name, "新的昵称");
		type(info, R.baseinfo.email, "new@example.com");
		info.findViewById(R.head.btn_sure).performClick();
		toast("修改成功");

		final String head = F.headImg;
		// Opens the camera screen directly instead of going through the photo popup.
		info.onBengDi();
		ActStreamCamera cam = startNext(ActStreamCamera.class);
		nextStarted(); // its gallery
		cam.findViewById(R.mainfilter.pickphoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.cameradialog.pick).performClick();
		// Picking again in the dialog finishes this camera screen and starts a new one.
		assertTrue(cam.isFinishing()); // the screen picked again takes its place
		ActStreamCamera again = startNext(ActStreamCamera.class);
		ShadowActivity sc = shadowOf(again);
		Intent pick = sc.getNextStartedActivityForResult().intent;
		Uri picked = Uri.parse("content://media/external/images/2");
		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Registers real PNG bytes under the picked uri, because with no cropper the picture has
		// to come from the uri itself.
		shadowOf(again.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		// Makes starting an intent that no activity handles, such as the crop action, fail as it
		// would on such a phone.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no crop screen on this phone
		sc.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		again.findViewById(R.mainfilter.submit).performClick();
		// The head path must change, so the second photo was really uploaded.
		waitFor(() -> F.headImg.startsWith("/files/head") && !F.headImg.equals(head));

		final ActMyBaseInfo reopened = start(ActMyBaseInfo.class);
		waitFor(() -> text(reopened, R.baseinfo.user_code).equals("demo"));
		// The nickname saved before the photo change is still there, so the upload kept the rest
		// of the profile.
		assertEquals("新的昵称", text(reopened, R.baseinfo.nack_name));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a picture file that isn't there decodes to nothing
	public void headPhotoThatCannotBeHadIsToldAndNotSent() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A profile screen opened while logged out, used to check that a photo is refused without
		// account data.
		ActivityController<ActMyBaseInfo> loggedOut = Robolectric.buildActivity(ActMyBaseInfo.class).setup();
		Frame.HANDLES.sentAll("ActMyBaseInfo", 10, "/no/such/photo.jpg"); // not logged in: no account data to send with it
		toast("用户信息未获取，无法设置头像");
		loggedOut.destroy();

		loginDemo();
		final ActMyBaseInfo info = start(ActMyBaseInfo.class);
		waitFor(() -> text(info, R.baseinfo.user_code).equals("demo"));
		String head = F.headImg;
		Intent toCamera = new Intent(info, ActStreamCamera.class).putExtra("from", "ActMyBaseInfo").putExtra("type", "1");
		// The extras tell the camera screen which screen to answer and in which mode.
		ActStreamCamera cam = start(ActStreamCamera.class, toCamera);
		ShadowActivity sc = shadowOf(cam);
		Intent pick = sc.getNextStartedActivityForResult().intent;
		sc.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = sc.getNextStartedActivityForResult().intent;
		sc.receiveResult(crop, Activity.RESULT_OK, new Intent()); // a cropper that hands back no picture
		cam.findViewById(R.mainfilter.submit).performClick();
		assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
		// The failure is told with a toast and the camera screen stays open, so the user can try
		// again.
		assertFalse(cam.isFinishing());

		// Clears the earlier toast so that the same text can't satisfy the next check by itself.
		ShadowToast.reset();
		Frame.HANDLES.sentAll("ActMyBaseInfo", 10, "/no/such/photo.jpg"); // a photo file that can't be read
		toast("图片读取失败");
		// A photo that cannot be read leaves the stored head path as it was.
		assertEquals(head, F.headImg);
	}

	@Test
	public void changePasswordThenLoginWithTheNewOne() {
		loginDemo();
		final ActChangePassword act = start(ActChangePassword.class);
		type(act, R.changepassword.edit_old, "123456");
		type(act, R.changepassword.edit_new, "654321");
		type(act, R.changepassword.edit_confirm, "654321");
		act.findViewById(R.changepassword.btn_confirm).performClick();
		waitFor(() -> act.isFinishing());
		assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
		// Clears the login so that the next login really checks the new password.
		F.setLogin("", "");
		final ActLogin login = login("demo", "654321");
		waitFor(() -> login.isFinishing());
		assertEquals("301", F.USER_ID);
	}

	@Test
	public void lostPasswordSendsMailAndResetsPassword() throws Exception {
		ActLogin login = start(ActLogin.class);
		login.findViewById(R.login.tv_forget).performClick();
		Intent toForget = nextStarted();
		assertEquals(ActForgetPass.class.getName(), toForget.getComponent().getClassName());
		ActForgetPass act = start(ActForgetPass.class, toForget);
		View code = act.findViewById(R.forget.ivCode);
		// Drawing the code view is what makes it request its picture; after that the server holds
		// exactly one captcha.
		code.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
		final Map<String, String> captchas = captchas();
		waitFor(() -> captchas.size() == 1);
		type(act, R.forget.etAccount, "demo");
		// The only captcha held is the code for this request.
		type(act, R.forget.etCode, captchas.values().iterator().next());
		act.findViewById(R.forget.btSendEmail).performClick();
		waitFor(() -> "邮件发送成功，请登录邮箱查看".equals(ShadowToast.getTextOfLatestToast()));

		// After the mail, the old password is refused, so the request also reset it.
		login("demo", "123456");
		waitFor(() -> latestDialog() != null);
		assertEquals("账号或密码错误", shadowOf(latestDialog()).getMessage().toString());
	}

	/**
	 * Reads the server's private data.captchas map by reflection; renaming either field breaks
	 * this helper.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, String> captchas() throws Exception {
		Field d = server.getClass().getDeclaredField("data");
		d.setAccessible(true);
		Object data = d.get(server);
		Field c = data.getClass().getDeclaredField("captchas");
		c.setAccessible(true);
		return (Map<String, String>) c.get(data);
	}

	@Test
	public void logoutClearsTheStoredLogin() {
		loginDemo();
		final ActSetting setting = start(ActSetting.class);
		View logout = setting.findViewById(R.id.setting_relayout_logout);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		// Logout only happens after the confirm dialog's positive button.
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> F.USER_ID.isEmpty());
		assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, logout.getVisibility());
		// Reading the stored login back after logout gives an empty user and an empty VERIFY, so
		// the saved copy was cleared too.
		F.getLoginData(RuntimeEnvironment.getApplication());
		assertEquals("", F.USER_ID);
		assertEquals("", F.VERIFY);
	}

	@Test
	public void refusedSessionLeadsToLogin() {
		// Sets a login with a stale check value so that the user centre's request is refused.
		F.setLogin("301", "expired");
		start(ActMyHomeInfo.class);
		waitFor(() -> latestDialog() != null);
		assertEquals("登录已失效，请重新登录", shadowOf(latestDialog()).getMessage().toString());
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the dialog click posted to the main looper before the started intent is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent next = nextStarted();
		assertNotNull(next);
		assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
	}

	private static void assertToast(String expected, Runnable click) {
		// Reset first, so a toast from an earlier step cannot pass for this click's toast.
		ShadowToast.reset();
		click.run();
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each fill fixes only the previous error, so the checks are met one at a time in order: empty
	 * account, empty password, then, in register mode, a non-alphanumeric account, a 3-character
	 * password and a mismatched repeat.
	 */
	@Test
	public void loginAndRegisterInputChecks() {
		final ActLogin a = start(ActLogin.class);
		final View btn = a.findViewById(R.login.btn_login);
		Runnable click = () -> btn.performClick();
		assertToast("请输入账号", click);
		type(a, R.login.et_account, "demo");
		assertToast("请输入密码", click);
		a.findViewById(R.login.btn_register).performClick();
		type(a, R.login.et_account, "新用户");
		type(a, R.login.et_password, "abc123");
		assertToast("账号只能由字母和数字组成", click);
		type(a, R.login.et_account, "user2");
		type(a, R.login.et_password, "abc");
		assertToast("密码长度为6-16位", click);
		type(a, R.login.et_password, "abc123");
		type(a, R.login.et_repassword, "abc124");
		assertToast("两次输入的密码不一致", click);
		// No check passed, so the screen stays open and nobody is logged in.
		assertFalse(a.isFinishing());
		assertEquals("", F.USER_ID);
	}

	@Test
	public void registerHiddenWhenTheServerForbidsIt() {
		// Register is hidden when canregister is "false"; the empty value set in loggedOut shows
		// it.
		F.canregister = "false";
		ActLogin a = start(ActLogin.class);
		assertEquals(View.GONE, a.findViewById(R.login.btn_register).getVisibility());
	}

	@Test
	public void profileInputChecks() {
		loginDemo();
		final ActMyBaseInfo a = start(ActMyBaseInfo.class);
		waitFor(() -> text(a, R.baseinfo.user_code).equals("demo"));
		final View save = a.findViewById(R.head.btn_sure);
		Runnable click = () -> save.performClick();
		// Three characters is below the 4-character minimum for a nickname; "abcd" passes.
		type(a, R.baseinfo.nack_name, "abc");
		assertToast("昵称字数为4-16位", click);
		type(a, R.baseinfo.nack_name, "abcd");
		type(a, R.baseinfo.email, "");
		assertToast(a.getString(R.string.error_email), click);
		type(a, R.baseinfo.email, "not-an-email");
		assertToast(a.getString(R.string.error_email_a), click);
		type(a, R.baseinfo.email, "a@example.com");
		// "1234" has 4 digits, one short of the 5 a QQ number needs; the 7-digit mobile below is
		// likewise short of 11.
		type(a, R.baseinfo.qq, "1234");
		assertToast("QQ号码5-12位", click);
		type(a, R.baseinfo.qq, "12345");
		type(a, R.baseinfo.mobile, "1390000");
		assertToast("请输入11位手机号码", click);
	}

	@Test
	public void changePasswordInputChecks() {
		loginDemo();
		final ActChangePassword a = start(ActChangePassword.class);
		final View btn = a.findViewById(R.changepassword.btn_confirm);
		Runnable click = () -> btn.performClick();
		// The checks run in this order, and each later pair of fields clears the error before it.
		// The 17-character password goes one past the 16 limit, and "abc12" falls one short of 6.
		assertToast("密码不能为空", click);
		type(a, R.changepassword.edit_new, "abc#123");
		type(a, R.changepassword.edit_confirm, "abc#123");
		assertToast("密码不能含有特殊字符", click);
		type(a, R.changepassword.edit_new, "密码abc123");
		type(a, R.changepassword.edit_confirm, "密码abc123");
		assertToast("密码不能含有中文", click);
		type(a, R.changepassword.edit_new, "abc 123");
		type(a, R.changepassword.edit_confirm, "abc123");
		assertToast("新密码不能含有空格", click);
		type(a, R.changepassword.edit_new, "abc123");
		type(a, R.changepassword.edit_confirm, "abc 123");
		assertToast("确认密码不能含有空格", click);
		type(a, R.changepassword.edit_new, "abc12");
		type(a, R.changepassword.edit_confirm, "abc12");
		assertToast("密码不能小于6位", click);
		type(a, R.changepassword.edit_new, "abcdefghij1234567");
		type(a, R.changepassword.edit_confirm, "abcdefghij1234567");
		assertToast("密码不能大于16位", click);
		type(a, R.changepassword.edit_new, "abc123");
		type(a, R.changepassword.edit_confirm, "abc124");
		// Valid but different new and confirm passwords give the mismatch message from the
		// resources.
		assertToast(a.getString(R.string.changepassword_a), click);
		assertFalse(a.isFinishing());
	}

	@Test
	public void lostPasswordInputChecks() {
		final ActForgetPass a = start(ActForgetPass.class);
		final View btn = a.findViewById(R.forget.btSendEmail);
		Runnable click = () -> btn.performClick();
		// The account is checked before the code, so the code message shows only once an account
		// is typed.
		assertToast("请输入账号或者邮箱", click);
		type(a, R.forget.etAccount, "demo");
		assertToast("请输入验证码", click);
	}
}
