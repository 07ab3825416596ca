package com.fenrilin.core;

/**
 * What is shared: the target platform (used by BShare.share only), title, text, link and an
 * optional picture.
 */
public class BSShareItem {
	private PlatformType platform;
	private String title;
	private String content;
	private String url;
	/**
	 * Set only through setImg; the constructor leaves it null, which means no picture.
	 */
	private byte[] img;

	/**
	 * Any argument may be null. GeneralPlatform encodes a null field as an empty value.
	 */
	public BSShareItem(PlatformType platform, String title, String content, String url) {
		this.platform = platform;
		this.title = title;
		this.content = content;
		this.url = url;
	}

	public PlatformType getPlatform() {
		return platform;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Null when the share has no picture.
	 */
	public byte[] getImg() {
		return img;
	}

	public void setImg(byte[] img) {
		this.img = img;
	}
}
