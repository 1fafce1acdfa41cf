/*
 * Resolves the launcher through the package manager and starts the splash with
 * Robolectric.buildActivity(...).setup(). It then starts whichever activity the splash launched,
 * looking up each class by the name it finds, so no app activity is named in the code. The static
 * helper is package-visible so other tests can reach the main screen the way a user does. NATIVE
 * graphics mode is set so that drawing the decor view into a bitmap produces real pixels.
 */
package com.ralmedor.elchemy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric: resolves the launcher from the manifest, lets the splash run to
 * the main screen, prints what the main screen shows and draws it to target/main-screen.png.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** Starts the launcher activity named in the manifest and follows it to the main screen. */
	static Activity startToMainScreen() throws Exception {
		// setPackage limits the query to this app, so the first match is its own launcher.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		// asSubclass throws at once if the resolved name is not an Activity.
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name)
				.asSubclass(Activity.class), launch).setup().get();
		// The next activity is started with the very intent the splash sent, so any extras reach
		// it.
		Intent next = AppTestSupport.nextStarted(splash);
		Activity main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Runs the posted work so that the screen is settled before it is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Prints visible views depth-first, indenting two spaces per level and quoting each TextView's
	 * text. A view that is not VISIBLE is skipped along with its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	@Test
	public void start() throws Exception {
		Activity main = startToMainScreen();
		View root = main.getWindow().getDecorView();
		System.out.println("Main screen: " + main.getClass().getSimpleName() + ", title \""
				+ main.getActionBar().getTitle() + "\"");
		print(root, "");
		// The bitmap takes the decor view's laid-out size, and createBitmap throws if either size
		// is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Drawn to " + png.getAbsolutePath());
	}
}
