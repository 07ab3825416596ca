package com.prisalin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the phone does for the app under Robolectric: starts the activities the app asks for, lets
 * the main looper run while the app's worker threads talk to the stub server, reads the screen.
 */
public final class Phone {

	private Phone() {
	}

	/** Starts an activity the way the launcher or startActivity would. */
	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the activity an intent of the app names. */
	public static Activity open(Intent intent) {
		try {
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the app starts an activity and returns its intent. */
	public static Intent waitForStart(String what) {
		Intent[] started = new Intent[1];
		// A one-slot array, because the lambda can't assign a local variable.
		waitUntil(what, () -> (started[0] = nextIntent()) != null);
		return started[0];
	}

	/** The last intent the app started, or null. */
	public static Intent nextIntent() {
		Intent intent, last = null;
		// getNextStartedActivity removes each intent it returns: the queue is drained and earlier
		// intents are dropped, only the last is kept.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			last = intent;
		}
		return last;
	}

	/** Runs the main looper until cond holds; fails after 15 s. */
	public static void waitUntil(String what, BooleanSupplier cond) {
		// Wall-clock time, because the app's worker threads run in real time. The 20 ms sleeps let
		// them reach the stub server between looper runs.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so a condition that holds at the last
			// run still passes.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for the given time, for work that ends in nothing to wait for. */
	public static void settle(long millis) {
		// There is no condition here: it always runs for the whole time.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the shown TextViews (buttons included) under view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A GONE or INVISIBLE view is skipped together with all its children; empty texts are
		// skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void screenshot(Activity activity, String file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The decor must already be laid out: a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
