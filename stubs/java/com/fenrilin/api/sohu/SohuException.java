// A plain stand-in for the Sohu Weibo client, which can't be reached here.
package com.fenrilin.api.sohu;

/**
 * A refused sign-in step or post.
 */
public class SohuException extends Exception {
	private static final long serialVersionUID = 1L;

	public SohuException(String message) {
		super(message);
	}
}
