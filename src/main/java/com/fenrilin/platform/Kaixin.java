/*
 * Posts a share item to an OAuth 1.0a micro-blog account, and runs the sign-in that gets the token
 * pair the post needs. The constructor loads any stored pair from the shared prefs, and validation
 * gates a share on that pair. getUrl starts a sign-in by storing a new client with a request
 * token. getAccessToken must then run on the same object, because it trades the verifier through
 * whatever client the field holds.
 */
package com.fenrilin.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fenrilin.api.oauth.OAuth1Client;
import com.fenrilin.api.oauth.OAuth1Exception;
import com.fenrilin.api.statistic.ShareStatistic;
import com.fenrilin.component.BShareDialog;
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
 * (kaixin_access_token(_secret)), then the post. Sohu runs the same flow under its own names.
 */
public class Kaixin extends BasePlatform {
	private static final long serialVersionUID = 3317651190327442481L;

	/**
	 * Callback sent with each request-token request; getUrl's comment shows the redirect it leads
	 * to.
	 */
	private static final String CALLBACK_URL = "http://localhost/share";

	private PlatformType type;

	/** Prefix of the prefs keys and of the default key and secret. */
	private String name;

	private String authorizeUrl;

	/**
	 * Replaced in getUrl and again in each share, so getAccessToken uses whichever instance was
	 * set last, and finds null when neither has run.
	 */
	private OAuth1Client client;

	public Kaixin(Context context) {
		this(context, PlatformType.KAIXIN, "kaixin", "http://api.kaixin001.com/oauth/authorize");
	}

	protected Kaixin(Context context, PlatformType type, String name, String authorizeUrl) {
		super(context);
		this.type = type;
		this.name = name;
		this.authorizeUrl = authorizeUrl;

		// Placeholder pair built from the name, e.g. "kaixin" gives YOUR_KAIXIN_APP_KEY;
		// setupAppkeyAndSecret overwrites it.
		appKey = "YOUR_" + name.toUpperCase() + "_APP_KEY";
		appSecret = "YOUR_" + name.toUpperCase() + "_APP_SECRET";

		SharedPreferences sp = BSUtils.getSharedPreference(ctx);
		// Nothing stored gives an empty string, not null, which validation treats as signed out.
		accessToken = sp.getString(name + "_access_token", "");
		accessTokenSecret = sp.getString(name + "_access_token_secret", "");
	}

	/** The sign-in dialog of this platform. */
	protected BShareDialog signInDialog() {
		return new OAuthKaixin(ctx, this, handler);
	}

	public void setupAppkeyAndSecret(String appkey, String appkeySecret) {
		this.appKey = appkey;
		this.appSecret = appkeySecret;
	}

	public void setAccessTokenAndSecret(String accessToken, String accessTokenSecret) {
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;

		// Only a complete pair is written to prefs. An empty half still changes the fields above,
		// but the old stored pair stays and a new instance reloads it.
		if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(accessTokenSecret)) {
			SharedPreferences sp = BSUtils.getSharedPreference(ctx);
			sp.edit().putString(name + "_access_token", accessToken).commit();
			sp.edit().putString(name + "_access_token_secret", accessTokenSecret).commit();
		}
	}

	@Override
	public void share() {
		// Start is reported before the null check, so every path here reports start and then
		// complete.
		handler.onShareStart(type, shareItem);

		if (shareItem == null) {
			Log.e("bshare", "invalid params");
			handler.onShareComplete(type, new ShareResult(false, null));
			return;
		}

		try {
			String content = shareItem.getContent();

			// 内容为空时使用标题加链接
			if (TextUtils.isEmpty(content)) {
				content = shareItem.getTitle() + " " + shareItem.getUrl();
			}

			// A fresh client per post is built from the current key pair, and it replaces any
			// sign-in client in the field.
			client = new OAuth1Client(name, appKey, appSecret);
			String result = client.post(accessToken, accessTokenSecret, content, shareItem.getImg());

			// Success means the JSON answer has an id field. An answer that is not JSON throws and
			// ends in the catch as a failure.
			ShareResult sr = new ShareResult(new JSONObject(result).has("id"), result);

			handler.onShareComplete(type, sr);

			// Statistics are sent only after the handler has a successful result.
			if (sr.isSuccess() && Config.configObject().isNeedStatistics()) {
				ShareStatistic.postShareStatistic(type, shareItem);
			}
		} catch (Exception e) {
			Log.e("bshare", "exception", e);
			// Any failure of the post or the parse is reported with no response text.
			handler.onShareComplete(type, new ShareResult(false, null));
		}
	}

	@Override
	public boolean validation(boolean showDialog) {
		boolean flag = true;

		// Both halves must be non-empty; a token without its secret counts as signed out.
		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(accessTokenSecret)) {
			flag = false;

			if (showDialog) {
				// The dialog comes from signInDialog, so a subclass swaps it by overriding that
				// method alone.
				dialog = signInDialog();
				dialog.show();
			} else {
				handler.onVerifyError(type);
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
			// A null client means neither getUrl nor share has run on this object, and it ends in
			// onVerifyError below.
			if (client != null) {
				String[] token = client.getAccessToken(null, oauthVerifier);
				// The first element is stored as the token and the second as its secret; saving
				// goes through setAccessTokenAndSecret, so an empty half is not persisted.
				setAccessTokenAndSecret(token[0], token[1]);
				result = true;
			}
		} catch (OAuth1Exception e) {
			Log.e("bshare", "access token", e);
		}

		// Every failed exchange is reported here, so callers only need the return value.
		if (!result) {
			handler.onVerifyError(type);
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
			// This client is left in the field for the later getAccessToken call.
			client = new OAuth1Client(name, appKey, appSecret);
			String requestToken = client.getRequestToken(CALLBACK_URL);

			// e.g. request token abc gives the authorize page followed by ?oauth_token=abc.
			url = authorizeUrl + "?oauth_token=" + requestToken;
		} catch (OAuth1Exception e) {
			Log.e("bshare", name, e);
			// On failure the handler gets onVerifyError and the caller gets null.
			handler.onVerifyError(type);
		}

		return url;
	}
}
