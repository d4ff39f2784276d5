package com.draderel.iappk.generalgateway;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;

import portal.server.PortalServer;

/** Runs each test against a fresh portal server stand-in on the port the app's settings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestCase {
	protected PortalServer server;

	@Before
	public void startServer() throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/assets/mdx.properties")) {
			p.load(in);
		}
		server = PortalServer.start(java.net.URI.create(p.getProperty("uri")).getPort());
	}

	@After
	public void stopServer() {
		server.stop();
		// the next test's application sets the image loader up again, on its own cache folder
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds (answers arrive from the loader threads). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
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
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> c) {
		return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
	}

	/** The next activity the app started, or null. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
