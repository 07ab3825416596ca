/*
 * Posts text, or text with an image, through T_API and runs an OAuth sign-in with OAuthClient.
 * Keys and tokens come from Config, falling back to SharedPreferences. The constructor also stores
 * the device Wi-Fi IP in the static Configuration.wifiIp, which every post sends. Sign-in needs
 * getUrl first, which creates oauth and oauthClient and gets a request token, then getAccessToken,
 * which exchanges token and verifier and saves the result. share posts with the saved tokens and
 * counts success only when the JSON reply carries errcode 0.
 */
package com.fenrilin.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.fenrilin.api.statistic.ShareStatistic;
import com.fenrilin.api.tencent.beans.OAuth;
import com.fenrilin.api.tencent.connect.api.T_API;
import com.fenrilin.api.tencent.connect.utils.Configuration;
import com.fenrilin.api.tencent.connect.utils.OAuthClient;
import com.fenrilin.api.tencent.connect.utils.Utils;
import com.fenrilin.component.OAuthTencent;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.utils.BSUtils;

import org.json.JSONObject;

public class Tencent extends BasePlatform {
	private static final long serialVersionUID = 416547339849866015L;

	private static final String DEFAULT_APPKEY = "YOUR_TENCENT_APP_KEY";

	private static final String DEFAULT_APPSECRET = "YOUR_TENCENT_APP_SECRET";

	/**
	 * Created lazily by createOauthClient during getUrl; getAccessToken depends on it being set.
	 */
	private OAuthClient oauthClient;

	/**
	 * Holds request-token state between getUrl and getAccessToken; share replaces it with a fresh
	 * instance built from the saved tokens.
	 */
	private OAuth oauth;

	private ShareResult sr;

	public Tencent(Context context) {
		super(context);
		sr = new ShareResult(false, null);

		appKey = DEFAULT_APPKEY;
		appSecret = DEFAULT_APPSECRET;

		if (!TextUtils.isEmpty(Config.configObject().getTencentAppkey())) {
			appKey = Config.configObject().getTencentAppkey();
		}

		if (!TextUtils.isEmpty((Config.configObject().getTencentAppSecret()))) {
			appSecret = Config.configObject().getTencentAppSecret();
		}

		accessToken = Config.configObject().getTencentAccessToken();
		accessTokenSecret = Config.configObject().getTencentAccessSecret();

		// If either part is missing from Config, both are read from SharedPreferences, defaulting
		// to empty strings.
		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
			SharedPreferences sp = BSUtils.getSharedPreference(ctx);
			accessToken = sp.getString("qqmb_access_token", "");
			accessTokenSecret = sp.getString("qqmb_access_token_secret", "");
		}

		// 初始化 ip
		WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		// The address is read once here into a static field, so all instances share the value from
		// the most recent construction.
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		Configuration.wifiIp = Utils.intToIp(ipAddress);
	}

	@Override
	public void setupAppkeyAndSecret(String appkey, String appkeySecret) {
		this.appKey = appkey;
		this.appSecret = appkeySecret;
	}

	@Override
	public void setAccessTokenAndSecret(String accessToken, String accessTokenSecret) {
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;

		// Only a complete pair is persisted; empty values change the fields in memory but not
		// storage.
		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(accessTokenSecret)) {
			SharedPreferences sp = BSUtils.getSharedPreference(ctx);
			sp.edit().putString("qqmb_access_token", accessToken).commit();
			sp.edit().putString("qqmb_access_token_secret", accessTokenSecret).commit();
		}
	}

	@Override
	public void share() {
		handler.onShareStart(PlatformType.QQMB, shareItem);

		// A new OAuth is built on every share, so calling share between getUrl and getAccessToken
		// discards the request token those two calls rely on.
		oauth = new OAuth(appKey, appSecret, "http://localhost/share");
		oauth.setOauth_token(accessToken);
		oauth.setOauth_token_secret(accessTokenSecret);

		// onShareStart has already fired, so a null item still gets a matching completion
		// callback.
		if (shareItem == null) {
			Log.e("bshare", "invalid params");

			handler.onShareComplete(PlatformType.QQMB, new ShareResult(false, null));
			return;
		}

		try {
			String result;

			if (shareItem.getImg() == null) {
				result = updateStatus(shareItem);
			} else {
				result = uploadStatus(shareItem);
			}

			// The reply is judged by errcode: {"errcode":0,...} is a success, while a missing or
			// non-zero errcode is a failure. A body that is not JSON throws and is reported as a
			// failure with no result.
			JSONObject json = new JSONObject(result);
			if (json.has("errcode") && json.getInt("errcode") == 0) {
				sr.setSuccess(true);
			} else {
				sr.setSuccess(false);
			}

			// The raw reply is kept on failure too, so the handler can inspect it.
			sr.setResult(result);

			handler.onShareComplete(PlatformType.QQMB, sr);
			// Statistics are sent only for a confirmed success.
			if (sr.isSuccess() && Config.configObject().isNeedStatistics()) {
				ShareStatistic.postShareStatistic(PlatformType.QQMB, shareItem);
			}
		} catch (Exception e) {
			Log.e("bshare", "exception", e);
			handler.onShareComplete(PlatformType.QQMB, new ShareResult(false, null));
		}
	}

	private String updateStatus(BSShareItem item) throws Exception {
		T_API tapi = new T_API(ctx);

		String content = item.getContent();
		// Empty content falls back to title, a space and URL; title News with url x gives "News
		// x".
		if (TextUtils.isEmpty(content)) {
			content = item.getTitle() + " " + item.getUrl();
		}

		return tapi.add(oauth, "json", content, Configuration.wifiIp, "", "");
	}

	private String uploadStatus(BSShareItem item) throws Exception {
		T_API tapi = new T_API(ctx);

		String content = item.getContent();
		if (TextUtils.isEmpty(content)) {
			content = item.getTitle() + " " + item.getUrl();
		}

		// Same fallback as updateStatus, then the image bytes go through add_pic.
		return tapi.add_pic(oauth, "json", content, Configuration.wifiIp, item.getImg());
	}

	@Override
	public boolean validation(boolean showDialog) {
		boolean flag = true;

		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
			flag = false;

			if (showDialog) {
				dialog = new OAuthTencent(ctx, this, handler);
				dialog.show();
			} else {
				handler.onVerifyError(PlatformType.QQMB);
			}
		}

		return flag;
	}

	/**
	 * getUrl must have succeeded first so that oauth and oauthClient exist. The callback's token
	 * overwrites the one kept from getUrl before the exchange.
	 */
	public boolean getAccessToken(String oauth_token, String oauth_verifier) {
		boolean result = false;
		try {
			oauth.setOauth_token(oauth_token);
			oauth.setOauth_verifier(oauth_verifier);

			oauth = oauthClient.accessToken(oauth);
		} catch (Exception e) {
			Log.e("bshare", "qqmb", e);
			handler.onVerifyError(PlatformType.QQMB);
			// An error during the exchange returns false at once, before the status check.
			return result;
		}

		// Status 2 is the only value treated as failure here; any other status saves the returned
		// token pair.
		if (oauth.getStatus() == 2) {
			Log.e("bshare", "get access token failed");
			handler.onVerifyError(PlatformType.QQMB);
		} else {
			setAccessTokenAndSecret(oauth.getOauth_token(), oauth.getOauth_token_secret());
			result = true;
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
	 * Each object is created only once, so a repeated getUrl reuses the earlier OAuth and client,
	 * including token fields already set on that OAuth.
	 */
	private OAuthClient createOauthClient() {
		if (oauth == null) {
			oauth = new OAuth(appKey, appSecret, "http://localhost/share");
		}

		if (oauthClient == null) {
			oauthClient = new OAuthClient(ctx);
		}

		return oauthClient;
	}

	@Override
	public String getUrl() {
		String url = null;

		try {
			oauthClient = createOauthClient();

			oauth = oauthClient.requestToken(oauth);
			// Here status 1 is the failure value, unlike getAccessToken, which checks 2; url stays
			// null on that path.
			if (oauth.getStatus() == 1) {
				handler.onVerifyError(PlatformType.QQMB);
			} else {
				String requestToken = oauth.getOauth_token();
				url = "http://open.t.qq.com/cgi-bin/authorize?oauth_token=" + requestToken;
			}
		} catch (Exception e) {
			Log.e("bshare", "qqmb", e);
			handler.onVerifyError(PlatformType.QQMB);
		}

		return url;
	}
}
