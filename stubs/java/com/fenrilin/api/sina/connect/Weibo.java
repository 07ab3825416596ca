// A plain stand-in for the Sina Weibo client, which can't be reached here. It works in-process,
// without network, through the OAuth 1.0 stand-in: a request token is a fresh random token, the
// access token is derived from it and the verifier, and a post succeeds only with such a token.
package com.fenrilin.api.sina.connect;

import android.content.Context;

import com.fenrilin.api.oauth.OAuth1Client;
import com.fenrilin.api.oauth.OAuth1Exception;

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
	private OAuth1Client client;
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
		setupConsumerConfig(key, secret);
		client = new OAuth1Client("sina", key, secret);
		verifier = null;
		try {
			return new RequestToken(client.getRequestToken(callbackUrl));
		} catch (OAuth1Exception e) {
			throw new WeiboException(e.getMessage());
		}
	}

	public synchronized void addOauthverifier(String oauthVerifier) {
		this.verifier = oauthVerifier;
	}

	/**
	 * Trades the kept request token (or the one given, which must be it) and the verifier for an
	 * access token.
	 */
	public synchronized AccessToken generateAccessToken(Context ctx, RequestToken token) throws WeiboException {
		if (client == null) {
			throw new WeiboException("no request token issued");
		}
		try {
			String[] pair = client.getAccessToken(token == null ? null : token.getToken(), verifier);
			verifier = null;
			accessToken = new AccessToken(pair[0], pair[1]);
			return accessToken;
		} catch (OAuth1Exception e) {
			throw new WeiboException(e.getMessage());
		}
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
		try {
			return new OAuth1Client("sina", appKey, appSecret).post(token == null ? null : token.getToken(),
					token == null ? null : token.getSecret(), params.getValue("status"), image);
		} catch (OAuth1Exception e) {
			throw new WeiboException(e.getMessage());
		}
	}
}
