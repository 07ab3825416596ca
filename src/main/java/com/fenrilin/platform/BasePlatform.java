package com.fenrilin.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrilin.component.BShareDialog;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;

import java.io.Serializable;

/**
 * State shared by the platforms: context, keys, tokens, item, handler and the open dialog.
 */
public abstract class BasePlatform implements IPlatform, Serializable {
	private static final long serialVersionUID = 1L;

	protected Context ctx;

	protected String appKey;
	protected String appSecret;
	protected String accessToken;
	protected String accessTokenSecret;

	protected BSShareItem shareItem;
	protected BShareHandler handler;

	/**
	 * The last dialog that validation or share opened. The next one replaces it without closing
	 * it.
	 */
	protected BShareDialog dialog;

	/**
	 * Subclasses show dialogs and start activities with this context.
	 */
	public BasePlatform(Context context) {
		this.ctx = context;
	}

	/**
	 * Runs r on the UI thread: now when already there, else posted to the main looper. share() may
	 * be called from a worker thread (ShareList runs it in an AsyncTask).
	 */
	protected void runOnUiThread(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			// When posted, r runs only after the calling share() has returned.
			new Handler(Looper.getMainLooper()).post(r);
		}
	}
}
