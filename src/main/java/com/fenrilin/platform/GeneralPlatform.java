package com.fenrilin.platform;

import android.content.Context;
import android.util.Log;

import com.fenrilin.component.GeneralDialog;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shares through the platform's web share page, shown in a GeneralDialog. Needs no sign-in of its
 * own: the user signs in and posts on the page.
 */
public class GeneralPlatform extends BasePlatform {
	private static final long serialVersionUID = 2370915478203371586L;

	/**
	 * Web share pages live on the host of the statistics endpoint, one path per platform id.
	 */
	private static final String SHARE_URL = "http://api.bshare.cn/share/";

	/**
	 * Gives both the path of the share page and the platform reported to the handler.
	 */
	private PlatformType platformType;

	public GeneralPlatform(Context context, PlatformType platformType) {
		super(context);
		this.platformType = platformType;
	}

	/**
	 * Must be set before share(), which calls the handler without a null check.
	 */
	public void setShareItem(BSShareItem shareItem) {
		this.shareItem = shareItem;
	}

	public void setBShareHandler(BShareHandler handler) {
		this.handler = handler;
	}

	/**
	 * The web page needs no keys: ignored.
	 */
	public void setupAppkeyAndSecret(String appkey, String appkeySecret) {
	}

	/**
	 * The web page keeps its own sign-in: ignored.
	 */
	public void setAccessTokenAndSecret(String accessToken, String accessTokenSecret) {
	}

	@Override
	public boolean validation(boolean showDialog) {
		// Always true, because the sign-in happens on the web page.
		return true;
	}

	/**
	 * Opens the share page on the UI thread. The post happens on the page, so the result only says
	 * that the page was opened.
	 */
	@Override
	public void share() {
		// Start is reported before the null check, so an invalid call still gets both callbacks.
		handler.onShareStart(platformType, shareItem);

		if (shareItem == null) {
			Log.e("bshare", "invalid params");
			handler.onShareComplete(platformType, new ShareResult(false, null));
			return;
		}

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The dialog is built on the UI thread, since Android views must be created there.
				dialog = new GeneralDialog(ctx, GeneralPlatform.this, handler);
				dialog.show();
				// Reports success as soon as the dialog shows. Closing the page later is not
				// reported.
				handler.onShareComplete(platformType, new ShareResult(true, null));
			}
		});
	}

	/**
	 * e.g. http://api.bshare.cn/share/qzone?url=..&title=..&summary=..
	 */
	@Override
	public String getUrl() {
		if (shareItem == null) {
			return null;
		}
		// URLEncoder turns spaces into +, so a title of "a b" gives title=a+b. A null field gives
		// an empty value such as url=.
		return SHARE_URL + platformType.getPlatformId() + "?url=" + encode(shareItem.getUrl()) + "&title="
				+ encode(shareItem.getTitle()) + "&summary=" + encode(shareItem.getContent());
	}

	/**
	 * Returns "" instead of null, so no parameter ever reads "null". UTF-8 is always available, so
	 * the catch is not reached in practice.
	 */
	private static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
