package com.fenrilin.core;

/**
 * Share callbacks. They may arrive on a background thread.
 */
public interface BShareHandler {
	/**
	 * Called first when a platform starts to post.
	 */
	void onShareStart(PlatformType platform, BSShareItem shareItem);

	/**
	 * The final result of a share; the platform is null when the item had none.
	 */
	void onShareComplete(PlatformType platform, ShareResult result);

	/**
	 * Sign-in is missing or failed.
	 */
	void onVerifyError(PlatformType platform);
}
