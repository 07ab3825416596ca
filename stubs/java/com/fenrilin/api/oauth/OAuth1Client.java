// A plain stand-in for the OAuth 1.0 sign-in and posting of the Kaixin, Sohu, Sina and Tencent
// clients, which can't be reached here. It works in-process, without network: a request token is a fresh random token, the access token is derived from it and the
// verifier, and a post succeeds only with an access token this stand-in derived.
package com.fenrilin.api.oauth;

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
public class OAuth1Client {
	private String service;
	private String appKey;
	private String appSecret;
	private String requestToken;

	/**
	 * service names the service ("kaixin", "sohu", "sina", "qqmb"); tokens of one service are
	 * refused by another.
	 */
	public OAuth1Client(String service, String appKey, String appSecret) {
		this.service = service;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	/**
	 * Issues a fresh request token for the given callback and keeps it.
	 */
	public synchronized String getRequestToken(String callbackUrl) throws OAuth1Exception {
		if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(callbackUrl)) {
			throw new OAuth1Exception("consumer key and callback are required");
		}
		requestToken = UUID.randomUUID().toString().replace("-", "");
		return requestToken;
	}

	/**
	 * Trades the kept request token and the verifier for {access token, secret}; token, when not
	 * null, must be the kept one. The request token can be traded once.
	 */
	public synchronized String[] getAccessToken(String token, String verifier) throws OAuth1Exception {
		if (requestToken == null || (token != null && !token.equals(requestToken))) {
			throw new OAuth1Exception("request token not issued");
		}
		if (TextUtils.isEmpty(verifier)) {
			throw new OAuth1Exception("no verifier");
		}
		String accessToken = hash("access:" + requestToken + ":" + verifier);
		requestToken = null;
		return new String[] { accessToken, secretOf(accessToken) };
	}

	/**
	 * Posts the status. Answers {"id":..,"text":<status>}; a token this client did not derive is
	 * refused.
	 */
	public String post(String accessToken, String accessTokenSecret, String status, byte[] pic)
			throws OAuth1Exception {
		if (TextUtils.isEmpty(accessToken) || !secretOf(accessToken).equals(accessTokenSecret)) {
			throw new OAuth1Exception("invalid access token");
		}
		if (TextUtils.isEmpty(status)) {
			throw new OAuth1Exception("empty status");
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
			throw new OAuth1Exception(e.getMessage());
		}
	}

	private String secretOf(String token) {
		return hash("secret:" + token);
	}

	private String hash(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest((service + ":" + s).getBytes(StandardCharsets.UTF_8));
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
