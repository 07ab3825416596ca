// A plain stand-in for the Renren client, which can't be reached here. These helpers do their real
// work.
package com.fenrilin.api.renren.connect;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL and cookie helpers.
 */
public class Util {

	/**
	 * "k1=v1&k2=v2", keys and values URL-encoded.
	 */
	public static String encodeUrl(Bundle parameters) {
		if (parameters == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String key : parameters.keySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(key)).append('=').append(encode(parameters.getString(key)));
		}
		return sb.toString();
	}

	/**
	 * The parameters of a URL's query and fragment, decoded; a fragment value wins over a query
	 * value of the same name.
	 */
	public static Bundle parseUrl(String url) {
		Bundle params = new Bundle();
		String rest = url;
		String fragment = null;
		int hash = rest.indexOf('#');
		if (hash >= 0) {
			fragment = rest.substring(hash + 1);
			rest = rest.substring(0, hash);
		}
		int q = rest.indexOf('?');
		if (q >= 0) {
			decodeInto(params, rest.substring(q + 1));
		}
		decodeInto(params, fragment);
		return params;
	}

	/**
	 * Removes the web sign-in cookies (the call that exists on every API level the app supports).
	 */
	public static void clearCookies(Context context) {
		CookieManager.getInstance().removeAllCookie();
	}

	private static void decodeInto(Bundle params, String s) {
		if (s == null || s.length() == 0) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq >= 0 ? pair.substring(0, eq) : pair;
			String value = eq >= 0 ? pair.substring(eq + 1) : "";
			params.putString(decode(key), decode(value));
		}
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
