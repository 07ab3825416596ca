// A plain stand-in for the Sina Weibo client, which can't be reached here. It works in-process,
// without network: a request token is a fresh random token, the access token is derived from it
// and the verifier, and a post succeeds only with an access token this stand-in derived.
package com.fenrilin.api.sina.connect;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The client, one per process. It keeps the request token from getRequestToken for
 * generateAccessToken.
 */
public class Weibo {
	public static String SERVER = "http://api.t.sina.com.cn/";

	public static String URL_AUTHENTICATION = "http://api.t.sina.com.cn/oauth/authenticate";

	private static Weibo instance;

	private String appKey;
	private String appSecret;
	private RequestToken requestToken;
	private String verifier;
	private AccessToken accessToken;

	private Weibo() {
	}

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void setupConsumerConfig(String key, String secret) {
		this.appKey = key;
		this.appSecret = secret;
	}

	public void setAccessToken(AccessToken token) {
		this.accessToken = token;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	/**
	 * Issues a fresh request token and keeps it.
	 */
	public synchronized RequestToken getRequestToken(Context ctx, String key, String secret, String callbackUrl)
			throws WeiboException {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(callbackUrl)) {
			throw new WeiboException("consumer key, secret and callback are required");
		}
		setupConsumerConfig(key, secret);
		requestToken = new RequestToken(UUID.randomUUID().toString().replace("-", ""));
		verifier = null;
		return requestToken;
	}

	public synchronized void addOauthverifier(String oauthVerifier) {
		this.verifier = oauthVerifier;
	}

	/**
	 * Trades the kept request token (or the one given, which must be it) and the verifier for an
	 * access token. The request token can be traded once.
	 */
	public synchronized AccessToken generateAccessToken(Context ctx, RequestToken token) throws WeiboException {
		if (requestToken == null) {
			throw new WeiboException("no request token issued");
		}
		if (token != null && !requestToken.getToken().equals(token.getToken())) {
			throw new WeiboException("request token does not match");
		}
		if (TextUtils.isEmpty(verifier)) {
			throw new WeiboException("no verifier");
		}
		String token2 = hash("access:" + requestToken.getToken() + ":" + verifier);
		requestToken = null;
		verifier = null;
		accessToken = new AccessToken(token2, secretOf(token2));
		return accessToken;
	}

	public String request(Context ctx, String url, WeiboParameters params, String httpMethod, AccessToken token)
			throws WeiboException {
		return request(ctx, url, params, httpMethod, token, null);
	}

	/**
	 * Posts the status. Answers {"id":..,"text":<status>}; a token this client did not derive is
	 * refused.
	 */
	public String request(Context ctx, String url, WeiboParameters params, String httpMethod, AccessToken token,
			byte[] image) throws WeiboException {
		if (token == null || TextUtils.isEmpty(token.getToken())
				|| !secretOf(token.getToken()).equals(token.getSecret())) {
			throw new WeiboException("invalid access token");
		}
		String status = params.getValue("status");
		if (TextUtils.isEmpty(status)) {
			throw new WeiboException("empty status");
		}
		try {
			JSONObject json = new JSONObject();
			json.put("id", UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
			json.put("text", status);
			if (image != null) {
				json.put("pic_size", image.length);
			}
			return json.toString();
		} catch (JSONException e) {
			throw new WeiboException(e.getMessage());
		}
	}

	private static String secretOf(String token) {
		return hash("secret:" + token);
	}

	private static String hash(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(("sina:" + s).getBytes(StandardCharsets.UTF_8));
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
