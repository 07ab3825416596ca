// A plain stand-in for the Kaixin client, which can't be reached here.
package com.fenrilin.api.kaixin;

/**
 * A refused sign-in step or post.
 */
public class KaixinException extends Exception {
	private static final long serialVersionUID = 1L;

	public KaixinException(String message) {
		super(message);
	}
}
