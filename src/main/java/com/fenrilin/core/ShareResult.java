package com.fenrilin.core;

/**
 * Outcome of one share: success, and the raw response of the platform when there was one.
 */
public class ShareResult {
	private boolean success;
	/**
	 * This class has no getter for it, so handlers can read only success.
	 */
	private String result;

	/**
	 * Leaves success false and result null.
	 */
	public ShareResult() {
	}

	public ShareResult(boolean success, String result) {
		this.success = success;
		this.result = result;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
