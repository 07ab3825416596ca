// A plain stand-in for the Tencent Weibo client, which can't be reached here.
package com.fenrilin.api.tencent.beans;

/**
 * The OAuth state of one sign-in: consumer, callback, token, secret, verifier, and the status of
 * the last step (0 ok, 1 request token refused, 2 access token refused).
 */
public class OAuth {
	private String oauth_consumer_key;
	private String oauth_consumer_secret;
	private String oauth_callback;
	private String oauth_token;
	private String oauth_token_secret;
	private String oauth_verifier;
	private int status;

	public OAuth(String consumerKey, String consumerSecret, String callbackUrl) {
		this.oauth_consumer_key = consumerKey;
		this.oauth_consumer_secret = consumerSecret;
		this.oauth_callback = callbackUrl;
	}

	public String getOauth_consumer_key() {
		return oauth_consumer_key;
	}

	public String getOauth_callback() {
		return oauth_callback;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}

	public String getOauth_token_secret() {
		return oauth_token_secret;
	}

	public void setOauth_token_secret(String oauth_token_secret) {
		this.oauth_token_secret = oauth_token_secret;
	}

	public String getOauth_verifier() {
		return oauth_verifier;
	}

	public void setOauth_verifier(String oauth_verifier) {
		this.oauth_verifier = oauth_verifier;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
