package com.draderel.iappk.generalgateway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.draderel.iappk.generalgateway.act.ActIndex;
import com.draderel.iappk.generalgateway.act.ActWelcome;

/**
 * Runs the app as a phone would, with Robolectric as its host and the portal server stand-in up:
 * starts the launcher activity of the manifest, follows the app to the home grid (paging through
 * the welcome carousel on the way), prints the texts on the screen and writes target/start.png.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends PortalTestCase {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher is taken from the manifest, and the package is set so that only this app's
		// activities can match. If nothing matches, launcher is null and the next line throws.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		// The intent is made explicit so that show() can read getComponent(). Without this, the
		// component is null.
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity screen = show(intent);
		// Every screen is built here by hand. The app's own start of the next screen only leaves
		// an intent behind, which nextStarted() picks up.
		while (!(screen instanceof ActIndex)) {
			if (screen instanceof ActWelcome) {
				// the user pages to the last picture and taps its button
				final ViewPager pager = (ViewPager) screen.findViewById(R.welcome.viewpager);
				// The adapter arrives after setup, so the count cannot be read before it does.
				waitFor(() -> pager.getAdapter() != null);
				// The last page is count - 1. With three pictures this is item 2, the page that
				// holds the button.
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				screen.findViewById(R.welcomelastview.btn).performClick();
			}
			// A one-element array, because a lambda cannot assign a local variable.
			final Intent[] next = new Intent[1];
			waitFor(() -> (next[0] = nextStarted()) != null);
			screen = show(next[0]);
		}
		final ViewGroup grid = (ViewGroup) screen.findViewById(R.index.draggable_grid_view_pager);
		// The grid has no children until the columns arrive, so a screenshot taken earlier would
		// show an empty home.
		waitFor(() -> grid.getChildCount() > 0);
		View root = screen.getWindow().getDecorView();
		// setup() has laid the window out, so the width and height are not zero. createBitmap
		// throws on zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap)); // starts the pictures loading
		// A pause of 2 s of wall-clock time for the pictures that the first draw asked for. The
		// second draw then paints those that have arrived.
		final long until = System.currentTimeMillis() + 2000;
		waitFor(() -> System.currentTimeMillis() > until);
		root.draw(new Canvas(bitmap));
		print(root);
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	private static Activity show(Intent intent) throws Exception {
		// A class inside the app package prints with a leading dot, for example ".act.ActIndex".
		System.out.println("screen: " + intent.getComponent().getShortClassName());
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so the screen is laid out
		// when it is returned.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** the texts shown on the screen, in layout order */
	private static void print(View v) {
		// Views that are hidden themselves or through a parent, or that lie off screen (such as
		// other grid pages), are skipped together with their children.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
