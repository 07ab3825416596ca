// A plain stand-in for the Tencent Weibo client, which can't be reached here. It works in-process,
// without network: a request token is a fresh random token, and the access token is derived from
// it and the verifier.
package com.fenrilin.api.tencent.connect.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenrilin.api.tencent.beans.OAuth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The two sign-in steps. The client keeps the request token it issued until it is traded.
 */
public class OAuthClient {
	private String issuedToken;

	public OAuthClient(Context context) {
	}

	/**
	 * Sets a fresh request token and secret on oauth; status 1 when it has no consumer key.
	 */
	public synchronized OAuth requestToken(OAuth oauth) throws Exception {
		if (TextUtils.isEmpty(oauth.getOauth_consumer_key())) {
			oauth.setStatus(1);
			return oauth;
		}
		issuedToken = UUID.randomUUID().toString().replace("-", "");
		oauth.setOauth_token(issuedToken);
		oauth.setOauth_token_secret(UUID.randomUUID().toString().replace("-", ""));
		oauth.setStatus(0);
		return oauth;
	}

	/**
	 * Sets the access token and secret on oauth; status 2 when its token is not the one issued or
	 * it has no verifier. The request token can be traded once.
	 */
	public synchronized OAuth accessToken(OAuth oauth) throws Exception {
		if (issuedToken == null || !issuedToken.equals(oauth.getOauth_token())
				|| TextUtils.isEmpty(oauth.getOauth_verifier())) {
			oauth.setStatus(2);
			return oauth;
		}
		String token = hash("access:" + issuedToken + ":" + oauth.getOauth_verifier());
		issuedToken = null;
		oauth.setOauth_token(token);
		oauth.setOauth_token_secret(secretOf(token));
		oauth.setStatus(0);
		return oauth;
	}

	/**
	 * The secret that belongs to an access token this client derived; T_API checks posts with it.
	 */
	public static String secretOf(String token) {
		return hash("secret:" + token);
	}

	private static String hash(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(("qqmb:" + s).getBytes(StandardCharsets.UTF_8));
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
