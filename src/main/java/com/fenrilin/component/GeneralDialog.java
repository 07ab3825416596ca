/*
 * Plain web dialog: onPageStart never intercepts, so the platform page and every navigation load
 * normally. The dialog closes only through back, a load error or the offline check.
 */
package com.fenrilin.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.fenrilin.core.BShareHandler;
import com.fenrilin.platform.IPlatform;

public class GeneralDialog extends BShareDialog {
	public GeneralDialog(Context context, IPlatform platform, BShareHandler listener) {
		super(context, platform, listener);
	}
	
	public GeneralDialog(Context context, BShareHandler listener, IPlatform platform, boolean autoClose) {
		super(context, listener, platform, autoClose);
	}

	@Override
	protected boolean onPageStart(WebView view, String url, Bitmap favicon) {
		return false;
	}

	/**
	 * On back key-up it hides the spinner, stops loading and closes; other keys return false
	 * without reaching the base handler.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            progressBar.setVisibility(View.INVISIBLE);
            browser.stopLoading();
            dismiss();
            return true;
        }
        return false;
	}
}
