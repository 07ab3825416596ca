// A plain stand-in for the Sina Weibo client, which can't be reached here.
package com.fenrilin.api.sina.connect;

/**
 * The request token issued before the sign-in page.
 */
public class RequestToken {
	private String token;

	RequestToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
