package com.fenrilin.core;

import android.util.Log;

/**
 * Handler used when the caller gives none: it only logs. Subclasses override what they need.
 */
public class DefaultHandler implements BShareHandler {

	public void onShareStart(PlatformType platform, BSShareItem shareItem) {
		// platform may be null, and concatenation then prints "null".
		Log.d("bshare", "share start: " + platform);
	}

	public void onShareComplete(PlatformType platform, ShareResult result) {
		// A null result logs false instead of throwing.
		Log.d("bshare", "share complete: " + platform + " " + (result != null && result.isSuccess()));
	}

	public void onVerifyError(PlatformType platform) {
		Log.d("bshare", "verify error: " + platform);
	}
}
