package com.fenrilin.core;

import java.util.Locale;

/**
 * The platforms a share can go to. Types without a platform class of their own (QZONE, DOUBAN) are
 * shared through their web page by GeneralPlatform.
 */
public enum PlatformType {
	/**
	 * A constant's name is its id, so renaming one changes its label resource and its web share
	 * path.
	 */
	SINAMINIBLOG, SOHUMINIBLOG, QQMB, KAIXIN, RENREN, EMAIL, QZONE, DOUBAN;

	/**
	 * The lower-case name, e.g. "sinaminiblog"; the label string is named bshare_pn_&lt;id&gt;.
	 */
	public String getPlatformId() {
		return name().toLowerCase(Locale.US);
	}
}
