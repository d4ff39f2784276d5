package com.draderel.iappk.generalgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import dalvik.system.CloseGuard;
import android.widget.EditText;

import java.io.FileInputStream;
import java.net.URI;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alvinor.wifi.probuffer.portal.MPUserInfo;
import com.mdx.mobile.Frame;
import com.mdx.mobile.commons.verify.Md5;
import com.mdx.mobile.manage.Handles;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.nostra13.universalimageloader.core.ImageLoader;

import portal.server.PortalServer;

/** Runs each test against a fresh portal server stand-in on the port the app's settings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestCase {
	protected PortalServer server;

	@Before
	public void startServer() throws Exception {
		// screens of earlier tests must not take this test's messages
		Frame.HANDLES = new Handles();
		// the host keeps every screen a test starts: its framework objects are never closed, and
		// several screens set a StrictMode VM policy that ends the process on any leak report
		CloseGuard.setEnabled(false);
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/assets/mdx.properties")) {
			p.load(in);
		}
		// The port comes from the same settings file the app reads, so the app and the server
		// always meet on it.
		server = PortalServer.start(URI.create(p.getProperty("uri")).getPort());
	}

	@After
	public void stopServer() {
		server.stop();
		// the next test's application sets the image loader up again, on its own cache folder
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds (answers arrive from the loader threads). */
	protected static void waitFor(BooleanSupplier condition) {
		// Gives up after 10 seconds, checking every 20 ms. The main looper is idled before each
		// check, so answers posted from loader threads are handled first.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws, which ends the loop.
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup takes the screen through create, start and resume, so its first requests are
		// already sent.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> c) {
		// The intent names the screen's class. The other overload uses the given intent as it is.
		return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
	}

	/** Logs a seed user (password 123456) in through the server and keeps the login as ActLogin does. */
	protected static void login(String account) throws Exception {
		// The previous user's login is dropped before the request.
		F.setLogin("", "");
		Son son = new Updateone("MEUserLogin", new String[][] { { "account", account }, { "password", Md5.md5("123456") } }).getSon();
		// On an error, the server's message becomes the assertion text.
		assertEquals(son.msg, 0, son.error);
		MPUserInfo.MsgUserInfo.Builder u = (MPUserInfo.MsgUserInfo.Builder) son.build;
		F.setLogin(u.getId(), u.getVerify());
		F.setLoginData(RuntimeEnvironment.getApplication());
	}

	/** A call to the server through the framework's own request, with name/value pairs; the answer must be no error. */
	protected static Son call(String api, String... kv) {
		// Arguments go in key/value pairs, and an odd last key is dropped: 5 arguments make 2
		// pairs.
		String[][] p = new String[kv.length / 2][];
		for (int i = 0; i < p.length; i++) {
			p[i] = new String[] { kv[2 * i], kv[2 * i + 1] };
		}
		Son son = new Updateone(api, p).getSon();
		assertEquals(son.msg, 0, son.error);
		return son;
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts the activity the app asked for last, which must be of class c. */
	protected static <T extends Activity> T startNext(Class<T> c) {
		Intent i = nextStarted();
		// Throws a NullPointerException rather than an assertion failure when nothing was started.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return start(c, i);
	}

	/** The next activity the app started, or null. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
