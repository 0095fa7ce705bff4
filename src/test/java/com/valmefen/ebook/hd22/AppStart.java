package com.valmefen.ebook.hd22;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.valmefen.ebook.hd22.store.StoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the ebook app as the launcher would: the device is set up, the store stand-in is started,
 * the launcher activity is taken from the manifest, and each screen it reaches is written to target/screens/ with its visible texts.
 * Run: mvn -B -ntp test -Dtest=com.valmefen.ebook.hd22.AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		DeviceSetup.setUp();
		StoreServer store = StoreServer.start();
		try {
			start("com.valmefen.ebook.hd22");
		} finally {
			store.stop();
		}
	}

	/** Resolves the launcher of the package and follows the activities it starts until none is started. */
	public static void start(String pkg) throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
		List<ResolveInfo> found = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest of " + pkg);
		String name = found.get(0).activityInfo.name;
		launch.setClassName(pkg, name);
		System.out.println("launcher: " + name);
		Intent next = launch;
		int n = 0;
		while (next != null) {
			Class<? extends Activity> cls;
			try {
				cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(next.getComponent().getClassName() + " is not in the build yet (see README.md)");
			}
			Activity activity = Robolectric.buildActivity(cls, next).setup().get();
			next = waitForNext(activity);
			screen(activity, ++n);
		}
	}

	/** Runs the main looper, also for work posted from other threads, until the activity starts another or 10 s pass. */
	public static Intent waitForNext(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) return next;
			Thread.sleep(100);
		}
		return null;
	}

	static void screen(Activity activity, int n) throws Exception {
		View root = activity.getWindow().getDecorView();
		int w = 480, h = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + n + ": " + activity.getClass().getName() + " -> " + file);
		texts(root);
	}

	static void texts(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
		}
	}
}
