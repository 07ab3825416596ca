package com.fenrilin.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fenrilin.api.sohu.SohuClient;
import com.fenrilin.api.sohu.SohuException;
import com.fenrilin.api.statistic.ShareStatistic;
import com.fenrilin.component.OAuthSohu;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.utils.BSUtils;

import org.json.JSONObject;

/**
 * Sohu micro-blog: OAuth 1.0a sign-in in OAuthSohu, the token pair stored in prefs
 * (sohu_access_token(_secret)), then the post.
 */
public class Sohu extends BasePlatform {
	private static final long serialVersionUID = -6153820573129407512L;

	private static final String DEFAULT_APPKEY = "YOUR_SOHU_APP_KEY";

	private static final String DEFAULT_APPSECRET = "YOUR_SOHU_APP_SECRET";

	private static final String CALLBACK_URL = "http://localhost/share";

	private SohuClient client;

	public Sohu(Context context) {
		super(context);

		appKey = DEFAULT_APPKEY;
		appSecret = DEFAULT_APPSECRET;

		SharedPreferences sp = BSUtils.getSharedPreference(ctx);
		accessToken = sp.getString("sohu_access_token", "");
		accessTokenSecret = sp.getString("sohu_access_token_secret", "");
	}

	public void setupAppkeyAndSecret(String appkey, String appkeySecret) {
		this.appKey = appkey;
		this.appSecret = appkeySecret;
	}

	public void setAccessTokenAndSecret(String accessToken, String accessTokenSecret) {
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;

		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(accessTokenSecret)) {
			SharedPreferences sp = BSUtils.getSharedPreference(ctx);
			sp.edit().putString("sohu_access_token", accessToken).commit();
			sp.edit().putString("sohu_access_token_secret", accessTokenSecret).commit();
		}
	}

	@Override
	public void share() {
		handler.onShareStart(PlatformType.SOHUMINIBLOG, shareItem);

		if (shareItem == null) {
			Log.e("bshare", "invalid params");
			handler.onShareComplete(PlatformType.SOHUMINIBLOG, new ShareResult(false, null));
			return;
		}

		try {
			String content = shareItem.getContent();

			// 内容为空时使用标题加链接
			if (TextUtils.isEmpty(content)) {
				content = shareItem.getTitle() + " " + shareItem.getUrl();
			}

			client = new SohuClient(appKey, appSecret);
			String result = client.post(accessToken, accessTokenSecret, content, shareItem.getImg());

			ShareResult sr = new ShareResult(new JSONObject(result).has("id"), result);

			handler.onShareComplete(PlatformType.SOHUMINIBLOG, sr);

			if (sr.isSuccess() && Config.configObject().isNeedStatistics()) {
				ShareStatistic.postShareStatistic(PlatformType.SOHUMINIBLOG, shareItem);
			}
		} catch (Exception e) {
			Log.e("bshare", "exception", e);
			handler.onShareComplete(PlatformType.SOHUMINIBLOG, new ShareResult(false, null));
		}
	}

	@Override
	public boolean validation(boolean hasChecker) {
		boolean flag = true;

		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
			flag = false;

			if (hasChecker) {
				dialog = new OAuthSohu(ctx, this, handler);
				dialog.show();
			} else {
				handler.onVerifyError(PlatformType.SOHUMINIBLOG);
			}
		}

		return flag;
	}

	/**
	 * Trades the request token from getUrl and the verifier for the access token pair, and stores
	 * it.
	 */
	public boolean getAccessToken(String oauthVerifier) {
		boolean result = false;

		try {
			if (client != null) {
				String[] token = client.getAccessToken(oauthVerifier);
				setAccessTokenAndSecret(token[0], token[1]);
				result = true;
			}
		} catch (SohuException e) {
			Log.e("bshare", "access token", e);
		}

		if (!result) {
			handler.onVerifyError(PlatformType.SOHUMINIBLOG);
		}

		return result;
	}

	public void setShareItem(BSShareItem shareItem) {
		this.shareItem = shareItem;
	}

	public void setBShareHandler(BShareHandler handler) {
		this.handler = handler;
	}

	/**
	 * Gets a request token and answers the authorize page for it; the page sends the user back to
	 * http://localhost/share?oauth_token=..&oauth_verifier=..
	 */
	@Override
	public String getUrl() {
		String url = null;

		try {
			client = new SohuClient(appKey, appSecret);
			String requestToken = client.getRequestToken(CALLBACK_URL);

			url = SohuClient.URL_AUTHORIZE + "?oauth_token=" + requestToken;
		} catch (SohuException e) {
			Log.e("bshare", "sohu", e);
			handler.onVerifyError(PlatformType.SOHUMINIBLOG);
		}

		return url;
	}
}
