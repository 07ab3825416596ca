// A plain stand-in for the error of the OAuth 1.0 stand-in client (Kaixin, Sohu, Sina, Tencent), which can't be reached here.
package com.fenrilin.api.oauth;

/**
 * A refused sign-in step or post.
 */
public class OAuth1Exception extends Exception {
	private static final long serialVersionUID = 1L;

	public OAuth1Exception(String message) {
		super(message);
	}
}
