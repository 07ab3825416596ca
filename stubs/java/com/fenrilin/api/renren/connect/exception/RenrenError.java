// A plain stand-in for the Renren client, which can't be reached here.
package com.fenrilin.api.renren.connect.exception;

/**
 * An error answered by Renren.
 */
public class RenrenError extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
