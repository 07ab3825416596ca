// A plain stand-in for the Renren client, which can't be reached here. It keeps the session in the
// share library's preferences file.
package com.fenrilin.api.renren.connect;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrilin.utils.BSUtils;

/**
 * Persists the Renren session (its access token) under the key RenRen stores a token under, so a
 * token handed in through BShare.share(...) is the session too.
 */
public class AccessTokenManager {
	private static final String KEY_ACCESS_TOKEN = "renren_access_token";

	private Context context;

	public AccessTokenManager(Context context) {
		this.context = context;
	}

	public void updateAccessToken(String accessToken) {
		prefs().edit().putString(KEY_ACCESS_TOKEN, accessToken).commit();
	}

	public void clearPersistSession() {
		prefs().edit().remove(KEY_ACCESS_TOKEN).commit();
	}

	String getAccessToken() {
		return prefs().getString(KEY_ACCESS_TOKEN, null);
	}

	private SharedPreferences prefs() {
		return BSUtils.getSharedPreference(context);
	}
}
