package com.fenrilin.core;

import java.util.List;

/**
 * Settings of the share library, one object for the whole process.
 * 
 * Keys, secrets and tokens are null here, so each platform uses its built-in key and the token
 * stored by its sign-in. The OAuth flags are on, so the platform classes and their sign-in dialogs
 * are used. Statistics are off: they need a publisher UUID, and a share does not wait for them.
 */
public class Config {
	/**
	 * Created eagerly and shared by the whole process, so a setter affects every later share.
	 */
	private static final Config config = new Config();

	private boolean shouldDisplayMore = true;
	/**
	 * MoreList.share reads this after each tap.
	 */
	private boolean autoCloseShareList = false;
	/**
	 * Held as given, not copied. An empty list also means all platforms, and MoreList copies the
	 * list when it builds itself.
	 */
	private List<PlatformType> moreList;

	/**
	 * These flags have no setters, so they stay true.
	 */
	private boolean shouldUseSinaOauth = true;
	private boolean shouldUseSohuOauth = true;
	private boolean shouldUseQQMBOauth = true;
	private boolean shouldUseKaixinOauth = true;
	private boolean shouldUseRenrenOauth = true;
	/**
	 * There is no setter and the constructor leaves this false, so isNeedStatistics always returns
	 * false and Kaixin never posts statistics.
	 */
	private boolean needStatistics = false;

	/**
	 * Never assigned here, so the getter returns null.
	 */
	private String publisherUUID;

	/**
	 * No key, secret or token field below is assigned in this class, so every getter returns null.
	 */
	private String sinaAppkey;
	private String sinaAppSecret;
	private String sinaAccessToken;
	private String sinaAccessSecret;

	private String renrenAppkey;
	private String renrenAppSecret;
	private String renrenAccessToken;
	private String renrenAccessSecret;

	private String tencentAppkey;
	private String tencentAppSecret;
	private String tencentAccessToken;
	private String tencentAccessSecret;

	private Config() {
	}

	public static Config configObject() {
		return config;
	}

	/**
	 * Whether ShareList shows its "more" button.
	 */
	public boolean isShouldDisplayMore() {
		return shouldDisplayMore;
	}

	public void setShouldDisplayMore(boolean shouldDisplayMore) {
		this.shouldDisplayMore = shouldDisplayMore;
	}

	/**
	 * Whether a share list closes after a platform is tapped.
	 */
	public boolean isAutoCloseShareList() {
		return autoCloseShareList;
	}

	public void setAutoCloseShareList(boolean autoCloseShareList) {
		this.autoCloseShareList = autoCloseShareList;
	}

	/**
	 * The platforms MoreList offers; null means all of them.
	 */
	public List<PlatformType> getMoreList() {
		return moreList;
	}

	public void setMoreList(List<PlatformType> moreList) {
		this.moreList = moreList;
	}

	public boolean isShouldUseSinaOauth() {
		return shouldUseSinaOauth;
	}

	public boolean isShouldUseSohuOauth() {
		return shouldUseSohuOauth;
	}

	public boolean isShouldUseQQMBOauth() {
		return shouldUseQQMBOauth;
	}

	public boolean isShouldUseKaixinOauth() {
		return shouldUseKaixinOauth;
	}

	public boolean isShouldUseRenrenOauth() {
		return shouldUseRenrenOauth;
	}

	public boolean isNeedStatistics() {
		return needStatistics;
	}

	public String getPublisherUUID() {
		return publisherUUID;
	}

	public String getSinaAppkey() {
		return sinaAppkey;
	}

	public String getSinaAppSecret() {
		return sinaAppSecret;
	}

	public String getSinaAccessToken() {
		return sinaAccessToken;
	}

	public String getSinaAccessSecret() {
		return sinaAccessSecret;
	}

	public String getRenrenAppkey() {
		return renrenAppkey;
	}

	public String getRenrenAppSecret() {
		return renrenAppSecret;
	}

	public String getRenrenAccessToken() {
		return renrenAccessToken;
	}

	public String getRenrenAccessSecret() {
		return renrenAccessSecret;
	}

	public String getTencentAppkey() {
		return tencentAppkey;
	}

	public String getTencentAppSecret() {
		return tencentAppSecret;
	}

	public String getTencentAccessToken() {
		return tencentAccessToken;
	}

	public String getTencentAccessSecret() {
		return tencentAccessSecret;
	}
}
