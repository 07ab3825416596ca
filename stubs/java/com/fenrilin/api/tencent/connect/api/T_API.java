// A plain stand-in for the Tencent Weibo client, which can't be reached here. It works in-process,
// without network: a post succeeds only with an access token that OAuthClient derived.
package com.fenrilin.api.tencent.connect.api;

import android.content.Context;

import com.fenrilin.api.oauth.OAuth1Client;
import com.fenrilin.api.oauth.OAuth1Exception;
import com.fenrilin.api.tencent.beans.OAuth;

import org.json.JSONObject;

/**
 * Posting. Answers {"errcode":0,"msg":"ok","data":{"id":..,"text":<content>}}, or errcode 3 when
 * the token is not valid or the content is empty.
 */
public class T_API {

	public T_API(Context context) {
	}

	public String add(OAuth oauth, String format, String content, String clientip, String jing, String wei)
			throws Exception {
		return post(oauth, content, null);
	}

	public String add_pic(OAuth oauth, String format, String content, String clientip, byte[] pic) throws Exception {
		return post(oauth, content, pic);
	}

	private String post(OAuth oauth, String content, byte[] pic) throws Exception {
		JSONObject json = new JSONObject();
		try {
			json.put("data", new JSONObject(new OAuth1Client("qqmb", null, null).post(oauth.getOauth_token(),
					oauth.getOauth_token_secret(), content, pic)));
			json.put("errcode", 0);
			json.put("msg", "ok");
		} catch (OAuth1Exception e) {
			json.put("errcode", 3);
			json.put("msg", e.getMessage());
		}
		return json.toString();
	}
}
