package com.fenrilin.core;

/**
 * Told when a share window (ShareList, MoreList) closes.
 */
public interface BShareWindowHandler {
	/**
	 * obj is the closing window itself. MoreList calls this at most once per list.
	 */
	void onWindowClose(Object obj);
}
