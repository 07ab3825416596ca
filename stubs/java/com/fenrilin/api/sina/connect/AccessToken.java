// A plain stand-in for the Sina Weibo client, which can't be reached here.
package com.fenrilin.api.sina.connect;

/**
 * An access token and its secret.
 */
public class AccessToken {
	private String token;
	private String secret;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}
}
