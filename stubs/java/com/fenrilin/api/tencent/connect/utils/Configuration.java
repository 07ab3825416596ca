// A plain stand-in for the Tencent Weibo client, which can't be reached here.
package com.fenrilin.api.tencent.connect.utils;

/**
 * Values shared by the client's calls.
 */
public class Configuration {
	/**
	 * The device's IP address, sent as the client IP of a post.
	 */
	public static String wifiIp;
}
