// A plain stand-in for the Sohu Weibo client, which can't be reached here. It works in-process, without
// network: a request token is a fresh random token, the access token is derived from it and the
// verifier, and a post succeeds only with an access token this stand-in derived.
package com.fenrilin.api.sohu;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * OAuth 1.0a sign-in and posting. The client keeps the request token it issued until it is traded.
 */
public class SohuClient {
	public static final String URL_AUTHORIZE = "http://api.t.sohu.com/oauth/authorize";

	private String appKey;
	private String appSecret;
	private String requestToken;

	public SohuClient(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	/**
	 * Issues a fresh request token for the given callback and keeps it.
	 */
	public synchronized String getRequestToken(String callbackUrl) throws SohuException {
		if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(callbackUrl)) {
			throw new SohuException("consumer key, secret and callback are required");
		}
		requestToken = UUID.randomUUID().toString().replace("-", "");
		return requestToken;
	}

	/**
	 * Trades the kept request token and the verifier for {access token, secret}. The request token
	 * can be traded once.
	 */
	public synchronized String[] getAccessToken(String verifier) throws SohuException {
		if (requestToken == null) {
			throw new SohuException("no request token issued");
		}
		if (TextUtils.isEmpty(verifier)) {
			throw new SohuException("no verifier");
		}
		String token = hash("access:" + requestToken + ":" + verifier);
		requestToken = null;
		return new String[] { token, secretOf(token) };
	}

	/**
	 * Posts the status. Answers {"id":..,"text":<status>}; a token this client did not derive is
	 * refused.
	 */
	public String post(String accessToken, String accessTokenSecret, String status, byte[] pic)
			throws SohuException {
		if (TextUtils.isEmpty(accessToken) || !secretOf(accessToken).equals(accessTokenSecret)) {
			throw new SohuException("invalid access token");
		}
		if (TextUtils.isEmpty(status)) {
			throw new SohuException("empty status");
		}
		try {
			JSONObject json = new JSONObject();
			json.put("id", UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
			json.put("text", status);
			if (pic != null) {
				json.put("pic_size", pic.length);
			}
			return json.toString();
		} catch (JSONException e) {
			throw new SohuException(e.getMessage());
		}
	}

	private static String secretOf(String token) {
		return hash("secret:" + token);
	}

	private static String hash(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(("sohu:" + s).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
