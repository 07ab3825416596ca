/*
 * Posts text, or text with an image, to a microblog service through the Weibo client and runs its
 * OAuth sign-in. Keys and tokens come from Config first, then from SharedPreferences. The sign-in
 * path is getUrl, which fetches a request token and builds the authorization URL, then
 * getAccessToken with the verifier, which stores the resulting token pair. share reports start and
 * completion to the BShareHandler and chooses update or upload by whether the item has an image.
 */
package com.fenrilin.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fenrilin.api.sina.connect.AccessToken;
import com.fenrilin.api.sina.connect.RequestToken;
import com.fenrilin.api.sina.connect.Weibo;
import com.fenrilin.api.sina.connect.WeiboException;
import com.fenrilin.api.sina.connect.WeiboParameters;
import com.fenrilin.api.statistic.ShareStatistic;
import com.fenrilin.component.OAuthSina;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.utils.BSUtils;

public class Sina extends BasePlatform {
	private static final long serialVersionUID = 6572214242046009631L;

	private static final String DEFAULT_APPKEY = "YOUR_SINA_APP_KEY";

	private static final String DEFAULT_APPSECRET = "YOUR_SINA_APP_SECRET";

	private Weibo mWeibo;

	private RequestToken requestToken;

	/**
	 * Reused by every successful share; the failure paths build a fresh ShareResult instead.
	 */
	private ShareResult sr;

	public Sina(Context context) {
		super(context);
		sr = new ShareResult(false, null);

		appKey = DEFAULT_APPKEY;
		appSecret = DEFAULT_APPSECRET;

		// A Config value replaces the default only when it is non-empty; an empty string keeps the
		// default.
		if (!TextUtils.isEmpty(Config.configObject().getSinaAppkey())) {
			appKey = Config.configObject().getSinaAppkey();
		}

		if (!TextUtils.isEmpty(Config.configObject().getSinaAppSecret())) {
			appSecret = Config.configObject().getSinaAppSecret();
		}

		accessToken = Config.configObject().getSinaAccessToken();
		accessTokenSecret = Config.configObject().getSinaAccessSecret();

		// If either token part is missing from Config, both are replaced from SharedPreferences,
		// which yield empty strings when nothing was stored; a Config token with no secret still
		// gets both values from storage.
		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
			SharedPreferences sp = BSUtils.getSharedPreference(ctx);
			accessToken = sp.getString("sina_access_token", "");
			accessTokenSecret = sp.getString("sina_access_token_secret", "");
		}
	}

	public void setupAppkeyAndSecret(String appkey, String appkeySecret) {
		this.appKey = appkey;
		this.appSecret = appkeySecret;
	}

	public void setAccessTokenAndSecret(String accessToken, String accessTokenSecret) {
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;

		// Only a complete pair is persisted; an empty value clears the fields in memory but leaves
		// the stored pair, so a new instance reloads it.
		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(accessTokenSecret)) {
			SharedPreferences sp = BSUtils.getSharedPreference(ctx);
			sp.edit().putString("sina_access_token", accessToken).commit();
			sp.edit().putString("sina_access_token_secret", accessTokenSecret).commit();
		}
	}

	@Override
	public void share() {
		handler.onShareStart(PlatformType.SINAMINIBLOG, shareItem);

		if (shareItem == null) {
			Log.e("bshare", "invalid params");
			handler.onShareComplete(PlatformType.SINAMINIBLOG, new ShareResult(false, null));
			return;
		}

		try {
			String content = shareItem.getContent();

			// 内容为空时使用标题加链接
			if (TextUtils.isEmpty(content)) {
				content = shareItem.getTitle() + " " + shareItem.getUrl();
			}

			// The client is set up again on each share with the current key and token, so values
			// from the setters take effect on the next call.
			mWeibo = Weibo.getInstance();
			mWeibo.setupConsumerConfig(appKey, appSecret);
			mWeibo.setAccessToken(new AccessToken(accessToken, accessTokenSecret));

			String result;

			if (shareItem.getImg() == null) {
				result = update(content);
			} else {
				result = upload(content, shareItem.getImg());
			}

			// Success here only means the request threw no exception; the response body is passed
			// on without being checked.
			sr.setSuccess(true);
			sr.setResult(result);

			handler.onShareComplete(PlatformType.SINAMINIBLOG, sr);

			if (Config.configObject().isNeedStatistics()) {
				ShareStatistic.postShareStatistic(PlatformType.SINAMINIBLOG, shareItem);
			}
		} catch (Exception e) {
			Log.e("bshare", "exception", e);
			handler.onShareComplete(PlatformType.SINAMINIBLOG, new ShareResult(false, null));
		}
	}

	@Override
	public boolean validation(boolean showDialog) {
		boolean flag = true;

		// Both token parts must be non-empty; the dialog path hands sign-in to OAuthSina and still
		// returns false.
		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
			flag = false;

			if (showDialog) {
				dialog = new OAuthSina(ctx, this, handler);
				dialog.show();
			} else {
				handler.onVerifyError(PlatformType.SINAMINIBLOG);
			}
		}

		return flag;
	}

	/**
	 * getUrl must have run first on this instance, because only the verifier is passed to mWeibo
	 * here. A WeiboException or a null token reports a verify error and returns false.
	 */
	public boolean getAccessToken(String oauthVerifier) {
		boolean result = false;

		try {
			mWeibo.addOauthverifier(oauthVerifier);
			AccessToken accessToken = mWeibo.generateAccessToken(ctx, null);
			if (accessToken != null) {
				setAccessTokenAndSecret(accessToken.getToken(), accessToken.getSecret());

				result = true;
			}
		} catch (WeiboException e) {
			Log.e("bshare", "access token", e);
		}

		if (!result) {
			handler.onVerifyError(PlatformType.SINAMINIBLOG);
		}

		return result;
	}

	public void setShareItem(BSShareItem shareItem) {
		this.shareItem = shareItem;
	}

	public void setBShareHandler(BShareHandler handler) {
		this.handler = handler;
	}

	private String update(String content) throws WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);
		bundle.add("status", content);

		// Text-only post; source carries the app key alongside the status text.
		String url = Weibo.SERVER + "statuses/update.json";

		return mWeibo.request(ctx, url, bundle, "POST", mWeibo.getAccessToken());
	}

	private String upload(String content, byte[] image) throws WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", appKey);
		bundle.add("status", content);

		String url = Weibo.SERVER + "statuses/upload.json";

		// Same parameters as update, with the image bytes passed as an extra argument to the
		// request.
		return mWeibo.request(ctx, url, bundle, "POST", mWeibo.getAccessToken(), image);
	}

	@Override
	public String getUrl() {
		String url = null;

		try {
			mWeibo = Weibo.getInstance();
			mWeibo.setupConsumerConfig(appKey, appSecret);
			requestToken = mWeibo.getRequestToken(ctx, appKey, appSecret, "http://localhost/share");

			// display and from are fixed query values; the request token is appended as returned.
			Uri uri = Uri.parse(Weibo.URL_AUTHENTICATION + "?display=wap2.0&oauth_token=" + requestToken.getToken() + "&from=" + "bshare");

			url = uri.toString();
		} catch (WeiboException e) {
			url = null;
			Log.e("bshare", "sinaminiblog", e);
			handler.onVerifyError(PlatformType.SINAMINIBLOG);
		}

		return url;
	}
}
