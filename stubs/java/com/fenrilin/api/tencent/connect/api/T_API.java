// A plain stand-in for the Tencent Weibo client, which can't be reached here. It works in-process,
// without network: a post succeeds only with an access token that OAuthClient derived.
package com.fenrilin.api.tencent.connect.api;

import android.content.Context;
import android.text.TextUtils;

import com.fenrilin.api.tencent.beans.OAuth;
import com.fenrilin.api.tencent.connect.utils.OAuthClient;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Posting. Answers {"errcode":0,"msg":"ok","data":{"id":..,"text":<content>}}, or a non-zero
 * errcode when the token is not valid or the content is empty.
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
		String token = oauth.getOauth_token();
		if (TextUtils.isEmpty(token) || !OAuthClient.secretOf(token).equals(oauth.getOauth_token_secret())) {
			json.put("errcode", 3);
			json.put("msg", "invalid access token");
			return json.toString();
		}
		if (TextUtils.isEmpty(content)) {
			json.put("errcode", 4);
			json.put("msg", "empty content");
			return json.toString();
		}
		JSONObject data = new JSONObject();
		data.put("id", UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
		data.put("text", content);
		if (pic != null) {
			data.put("pic_size", pic.length);
		}
		json.put("errcode", 0);
		json.put("msg", "ok");
		json.put("data", data);
		return json.toString();
	}
}
