package com.fenrilin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Helpers of the share library.
 */
public class BSUtils {
	/**
	 * The one preferences file that holds every platform's stored token.
	 */
	private static final String PREFS_NAME = "bshare_prefs";

	private BSUtils() {
	}

	public static SharedPreferences getSharedPreference(Context ctx) {
		// MODE_PRIVATE keeps the stored tokens readable only by this app.
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Id of a resource of the host app looked up by type and name; 0 when there is none.
	 */
	public static int getResourseIdByName(Context ctx, String type, String name) {
		// getIdentifier takes the name first and the type second. Renaming a resource breaks its
		// lookup with no compile error.
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Having no service and having no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showNotificationToast(String msg, Context ctx) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
}
