// A plain stand-in for the Tencent Weibo client, which can't be reached here.
package com.fenrilin.api.tencent.connect.utils;

/**
 * Small helpers.
 */
public class Utils {
	/**
	 * An IPv4 address as WifiInfo.getIpAddress gives it (lowest byte first) to "a.b.c.d".
	 */
	public static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
	}
}
