// A plain stand-in for the Sina Weibo client, which can't be reached here.
package com.fenrilin.api.sina.connect;

/**
 * A refused sign-in step or post.
 */
public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
