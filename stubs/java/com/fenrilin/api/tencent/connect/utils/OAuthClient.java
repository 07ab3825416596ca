// A plain stand-in for the Tencent Weibo client, which can't be reached here. It works in-process,
// without network, through the OAuth 1.0 stand-in: a request token is a fresh random token, and the
// access token is derived from it and the verifier.
package com.fenrilin.api.tencent.connect.utils;

import android.content.Context;

import com.fenrilin.api.oauth.OAuth1Client;
import com.fenrilin.api.oauth.OAuth1Exception;
import com.fenrilin.api.tencent.beans.OAuth;

import java.util.UUID;

/**
 * The two sign-in steps. The client keeps the request token it issued until it is traded.
 */
public class OAuthClient {
	private OAuth1Client client;

	public OAuthClient(Context context) {
	}

	/**
	 * Sets a fresh request token and secret on oauth; status 1 when it has no consumer key.
	 */
	public synchronized OAuth requestToken(OAuth oauth) throws Exception {
		client = new OAuth1Client("qqmb", oauth.getOauth_consumer_key(), null);
		try {
			oauth.setOauth_token(client.getRequestToken(oauth.getOauth_callback()));
			oauth.setOauth_token_secret(UUID.randomUUID().toString().replace("-", ""));
			oauth.setStatus(0);
		} catch (OAuth1Exception e) {
			oauth.setStatus(1);
		}
		return oauth;
	}

	/**
	 * Sets the access token and secret on oauth; status 2 when its token is not the one issued or
	 * it has no verifier. The request token can be traded once.
	 */
	public synchronized OAuth accessToken(OAuth oauth) throws Exception {
		try {
			if (client == null) {
				throw new OAuth1Exception("no request token issued");
			}
			String[] pair = client.getAccessToken(oauth.getOauth_token(), oauth.getOauth_verifier());
			oauth.setOauth_token(pair[0]);
			oauth.setOauth_token_secret(pair[1]);
			oauth.setStatus(0);
		} catch (OAuth1Exception e) {
			oauth.setStatus(2);
		}
		return oauth;
	}
}
