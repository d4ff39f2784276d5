/*
 * Drives the app's start on Robolectric against the portal server of the base test case:
 * ActLoading is started, the intent it starts is read with nextStarted and passed to the next
 * activity, and so on up to the home grid. The helpers build on one another: launch runs
 * ActLoading and waits for its intent, home forces the path to ActIndex, and grid and text read
 * its views. Tests share static state in F and the app's shared preferences, so reset restores
 * login and background after each test. Every started intent is taken from nextStarted in order,
 * so each test reads them in the order the app starts screens.
 */
package com.draderel.iappk.generalgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.draderel.iappk.generalgateway.act.ActFriendlyLink;
import com.draderel.iappk.generalgateway.act.ActIndex;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActInfoWebView;
import com.draderel.iappk.generalgateway.act.ActLoading;
import com.draderel.iappk.generalgateway.act.ActMultilayerSort;
import com.draderel.iappk.generalgateway.act.ActMyHomeInfo;
import com.draderel.iappk.generalgateway.act.ActSingleAppoint;
import com.draderel.iappk.generalgateway.act.ActStoreList;
import com.draderel.iappk.generalgateway.act.ActWelcome;
import com.draderel.iappk.generalgateway.act.FrameSortAg;
import com.draderel.iappk.generalgateway.dialog.SelfUpdate;
import com.draderel.iappk.generalgateway.widget.DraggableGridViewPager;
import com.mdx.mobile.Frame;
import com.mdx.mobile.widget.UILImageView;

/** The start (settings, update check), the welcome carousel, the home grid. */
public class StartTest extends PortalTestCase {

	/**
	 * Polls nextStarted until it yields an intent; the one-element array keeps the intent the
	 * lambda polled, which would otherwise be lost inside the condition.
	 */
	private static Intent waitStarted() {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	/** ActLoading until it moves on; the screen it starts. */
	private static Intent launch() {
		start(ActLoading.class);
		return waitStarted();
	}

	/** A start after the carousel was seen: the home grid with its columns. */
	private static ActIndex home() {
		// Marks the carousel as seen, so the launch skips ActWelcome and goes to ActIndex, as the
		// next assertion checks.
		RuntimeEnvironment.getApplication().getSharedPreferences("sharedb", Context.MODE_PRIVATE).edit()
				.putString("carouselkey", "2026-12").commit();
		Intent next = launch();
		assertEquals(ActIndex.class.getName(), next.getComponent().getClassName());
		final ActIndex index = start(ActIndex.class, next);
		// The grid is filled after the activity starts, so callers only get the index once its
		// columns exist.
		waitFor(() -> grid(index).getChildCount() > 0);
		return index;
	}

	private static DraggableGridViewPager grid(ActIndex index) {
		return (DraggableGridViewPager) index.findViewById(R.index.draggable_grid_view_pager);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static boolean updateShown() {
		// Shown dialogs can include ones already closed, so only a SelfUpdate that is still
		// showing counts.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof SelfUpdate && d.isShowing()) {
				return true;
			}
		}
		return false;
	}

	@After
	public void reset() {
		// F's static fields outlive a test; clearing the login and restoring the default
		// background keeps one test's values out of the next.
		F.setLogin("", "");
		F.BACKGROUND = "thumbnails_defult";
	}

	@Test
	public void frameworkImageViewTakesASecureAddressAsItIs() {
		UILImageView v = new UILImageView(RuntimeEnvironment.getApplication());
		assertEquals("https://127.0.0.1/files/logo.png", v.getImageUrl("https://127.0.0.1/files/logo.png", 70, 0));
	}

	@Test
	public void launcherRestoresLoginAndShowsTheServersColumns() {
		// Stores the login "301"/"v1" and then clears it in memory, so the launch must bring it
		// back from storage.
		F.setLogin("301", "v1");
		F.setLoginData(RuntimeEnvironment.getApplication());
		F.setLogin("", "");
		ActIndex index = home();
		assertFalse(updateShown());
		DraggableGridViewPager grid = grid(index);
		// Seven columns come back; the "1/2" page number asserted below shows they span two pages.
		assertEquals(7, grid.getChildCount());
		assertEquals("新闻资讯", text(grid.getChildAt(0), R.item_gridview.txt_userAge));
		assertEquals("官方网站", text(grid.getChildAt(6), R.item_gridview.txt_userAge));
		assertEquals("1/2", text(index.getWindow().getDecorView(), R.index.pagenum));
		assertEquals("武进生活", text(index.getWindow().getDecorView(), R.index.logo));
		index.findViewById(R.index.usercenter).performClick();
		assertEquals(ActMyHomeInfo.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void theChosenBackgroundWinsOverTheServersDefault() {
		// With no user_bg stored, the server's bg1 is taken; once user_bg holds bg2, the second
		// launch takes bg2 instead.
		launch();
		assertEquals("/files/bg1.png", F.BACKGROUND);
		RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
				.putString("user_bg", "/files/bg2.png").commit();
		launch();
		assertEquals("/files/bg2.png", F.BACKGROUND);
	}

	@Test
	public void firstRunShowsTheWelcomeCarouselThenHome() {
		Intent next = launch();
		assertEquals(ActWelcome.class.getName(), next.getComponent().getClassName());
		final ActWelcome welcome = start(ActWelcome.class, next);
		final ViewPager pager = (ViewPager) welcome.findViewById(R.welcome.viewpager);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((LinearLayout) welcome.findViewById(R.welcome.llayout)).getChildCount());
		// Item 2 is the last of the three pages; the button is read from the last page's view.
		pager.setCurrentItem(2);
		welcome.findViewById(R.welcomelastview.btn).performClick();
		assertEquals(ActIndex.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// the carousel is shown once
		assertEquals(ActIndex.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void tappingAColumnOpensTheScreenOfItsType() {
		ActIndex index = home();
		DraggableGridViewPager grid = grid(index);
		// Ordered as the columns in the grid, so column i must open screens[i].
		Class<?>[] screens = { FrameSortAg.class, ActMultilayerSort.class, ActInfoDetail.class, ActStoreList.class,
				ActSingleAppoint.class, ActFriendlyLink.class, ActInfoWebView.class };
		for (int i = 0; i < screens.length; i++) {
			grid.getChildAt(i).performClick();
			Intent it = nextStarted();
			assertEquals(screens[i].getName(), it.getComponent().getClassName());
			// The third column (i == 2) passes its title as "name", the others as "Title";
			// columnId follows position, e.g. i = 0 expects "1", and the seventh column's id is
			// not checked.
			assertEquals(text(grid.getChildAt(i), R.item_gridview.txt_userAge),
					it.getStringExtra(i == 2 ? "name" : "Title"));
			if (i < 6) {
				assertEquals("" + (i + 1), it.getStringExtra("columnId"));
			}
		}
	}

	@Test
	public void swipingTheGridTurnsThePage() {
		ActIndex index = home();
		DraggableGridViewPager grid = grid(index);
		// Swipes right to left across the middle: from 0.9 to 0.1 of the width in eight moves of
		// 0.1, 30 ms apart; at width 1000 x runs 900, 800 … 100, and the up comes at t + 270.
		int w = grid.getWidth(), y = grid.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 8; i++) {
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
		}
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 270, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
		// The leftward swipe turns from page 0 to page 1, shown as "2/2".
		assertEquals(1, grid.getCurrentItem());
		assertEquals("2/2", text(index.getWindow().getDecorView(), R.index.pagenum));
	}

	@Test
	public void newerVersionShowsTheUpdateDialogAndCancelGoesOn() {
		// Version 0 makes the server's version newer, so the update dialog is shown.
		F.version = 0;
		start(ActLoading.class);
		waitFor(StartTest::updateShown);
		Dialog update = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof SelfUpdate) {
				update = d;
			}
		}
		assertEquals("有新版本,是否更新!", text(update.getWindow().getDecorView(), R.update.text));
		// While the dialog is open, no screen has been started yet.
		assertNull(nextStarted());
		update.findViewById(R.update.bt_cancel).performClick();
		assertEquals(ActWelcome.class.getName(), waitStarted().getComponent().getClassName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void downloadedUpdateOpensTheInstallerAndGoesOn() throws Exception {
		// Reaches the server's private data by reflection and points the update url at
		// /files/logo.png on the same server, so the download has a file to fetch.
		Field d = server.getClass().getDeclaredField("data");
		d.setAccessible(true);
		Object data = d.get(server);
		Field u = data.getClass().getDeclaredField("update");
		u.setAccessible(true);
		((Map<String, String>) u.get(data)).put("url", Frame.INITCONFIG.getUri() + "/files/logo.png");
		// External storage is reported as mounted before the download starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		F.version = 0;
		start(ActLoading.class);
		waitFor(StartTest::updateShown);
		for (Dialog update : ShadowDialog.getShownDialogs()) {
			if (update instanceof SelfUpdate) {
				update.findViewById(R.update.bt_submit).performClick();
			}
		}
		// the installer opens and the start goes on, each once
		Intent one = waitStarted(), two = waitStarted();
		// The two intents come in either order; the one with a component is the next screen, the
		// other is the installer's ACTION_VIEW.
		Intent next = one.getComponent() != null ? one : two;
		assertEquals(ActWelcome.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, (next == one ? two : one).getAction());
		// No third intent: the installer and the next screen are each started once.
		assertNull(nextStarted());
	}
}
