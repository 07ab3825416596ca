package com.fenrilin.platform;

import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;

/**
 * One share target. The token exchange after a sign-in is not here: its form differs per platform.
 */
public interface IPlatform {
	/**
	 * Set the item and the handler before validation or share, since both use the handler without
	 * a null check.
	 */
	void setShareItem(BSShareItem shareItem);

	void setBShareHandler(BShareHandler handler);

	/**
	 * Platforms that need no keys ignore this call and setAccessTokenAndSecret.
	 */
	void setupAppkeyAndSecret(String appkey, String appkeySecret);

	/**
	 * Also stores the pair, where the platform keeps one.
	 */
	void setAccessTokenAndSecret(String accessToken, String accessTokenSecret);

	/**
	 * True when the platform can post now. Otherwise it opens its sign-in dialog when showDialog is
	 * true, or reports onVerifyError.
	 */
	boolean validation(boolean showDialog);

	/**
	 * Posts the item and reports through the handler.
	 */
	void share();

	/**
	 * The page the platform's web dialog loads; null on failure.
	 */
	String getUrl();
}
