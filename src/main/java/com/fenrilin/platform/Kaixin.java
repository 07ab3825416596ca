package com.fenrilin.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fenrilin.api.kaixin.KaixinClient;
import com.fenrilin.api.kaixin.KaixinException;
import com.fenrilin.api.statistic.ShareStatistic;
import com.fenrilin.component.OAuthKaixin;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.utils.BSUtils;

import org.json.JSONObject;

/**
 * Kaixin: OAuth 1.0a sign-in in OAuthKaixin, the token pair stored in prefs
 * (kaixin_access_token(_secret)), then the post.
 */
public class Kaixin extends BasePlatform {
	private static final long serialVersionUID = 3317651190327442481L;

	private static final String DEFAULT_APPKEY = "YOUR_KAIXIN_APP_KEY";

	private static final String DEFAULT_APPSECRET = "YOUR_KAIXIN_APP_SECRET";

	private static final String CALLBACK_URL = "http://localhost/share";

	private KaixinClient client;

	public Kaixin(Context context) {
		super(context);

		appKey = DEFAULT_APPKEY;
		appSecret = DEFAULT_APPSECRET;

		SharedPreferences sp = BSUtils.getSharedPreference(ctx);
		accessToken = sp.getString("kaixin_access_token", "");
		accessTokenSecret = sp.getString("kaixin_access_token_secret", "");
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
			sp.edit().putString("kaixin_access_token", accessToken).commit();
			sp.edit().putString("kaixin_access_token_secret", accessTokenSecret).commit();
		}
	}

	@Override
	public void share() {
		handler.onShareStart(PlatformType.KAIXIN, shareItem);

		if (shareItem == null) {
			Log.e("bshare", "invalid params");
			handler.onShareComplete(PlatformType.KAIXIN, new ShareResult(false, null));
			return;
		}

		try {
			String content = shareItem.getContent();

			// 内容为空时使用标题加链接
			if (TextUtils.isEmpty(content)) {
				content = shareItem.getTitle() + " " + shareItem.getUrl();
			}

			client = new KaixinClient(appKey, appSecret);
			String result = client.post(accessToken, accessTokenSecret, content, shareItem.getImg());

			ShareResult sr = new ShareResult(new JSONObject(result).has("id"), result);

			handler.onShareComplete(PlatformType.KAIXIN, sr);

			if (sr.isSuccess() && Config.configObject().isNeedStatistics()) {
				ShareStatistic.postShareStatistic(PlatformType.KAIXIN, shareItem);
			}
		} catch (Exception e) {
			Log.e("bshare", "exception", e);
			handler.onShareComplete(PlatformType.KAIXIN, new ShareResult(false, null));
		}
	}

	@Override
	public boolean validation(boolean hasChecker) {
		boolean flag = true;

		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
			flag = false;

			if (hasChecker) {
				dialog = new OAuthKaixin(ctx, this, handler);
				dialog.show();
			} else {
				handler.onVerifyError(PlatformType.KAIXIN);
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
		} catch (KaixinException e) {
			Log.e("bshare", "access token", e);
		}

		if (!result) {
			handler.onVerifyError(PlatformType.KAIXIN);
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
			client = new KaixinClient(appKey, appSecret);
			String requestToken = client.getRequestToken(CALLBACK_URL);

			url = KaixinClient.URL_AUTHORIZE + "?oauth_token=" + requestToken;
		} catch (KaixinException e) {
			Log.e("bshare", "kaixin", e);
			handler.onVerifyError(PlatformType.KAIXIN);
		}

		return url;
	}
}
