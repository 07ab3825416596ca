// A plain stand-in for the Sina Weibo client, which can't be reached here.
package com.fenrilin.api.sina.connect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a request.
 */
public class WeiboParameters {
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public WeiboParameters() {
	}

	public void add(String key, String value) {
		params.put(key, value);
	}

	String getValue(String key) {
		return params.get(key);
	}
}
