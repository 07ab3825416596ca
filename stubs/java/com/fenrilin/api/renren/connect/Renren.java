// A plain stand-in for the Renren client, which can't be reached here. It works in-process,
// without network: the session is the access token the sign-in redirect gave, as AccessTokenManager
// persisted it, and a post succeeds only while that session is there.
package com.fenrilin.api.renren.connect;

import android.content.Context;
import android.text.TextUtils;

import com.fenrilin.core.BSShareItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client; it loads the persisted session when it is made.
 */
public class Renren {
	private String accessToken;

	public Renren(String appKey, Context context) {
		this.accessToken = new AccessTokenManager(context).getAccessToken();
	}

	public boolean isSessionKeyValid() {
		return !TextUtils.isEmpty(accessToken);
	}

	/**
	 * Posts the item's content (or title and link when it has none). Answers {"result":1,"status":..}
	 * or, without a session or text, {"error_code":..,"error_msg":..}.
	 */
	public String updateStatus(BSShareItem item) throws JSONException {
		JSONObject json = new JSONObject();
		String status = item.getContent();
		if (TextUtils.isEmpty(status)) {
			status = item.getTitle() + " " + item.getUrl();
		}
		if (!isSessionKeyValid()) {
			json.put("error_code", 450);
			json.put("error_msg", "session invalid");
		} else if (TextUtils.isEmpty(status.trim())) {
			json.put("error_code", 10);
			json.put("error_msg", "empty status");
		} else {
			json.put("result", 1);
			json.put("status", status);
		}
		return json.toString();
	}
}
