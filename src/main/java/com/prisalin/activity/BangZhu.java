package com.prisalin.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Static help page opened from the more tab; the back key closes it.
 */
public class BangZhu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only sets the layout, and the default back key finishes it.
		setContentView(R.layout.help);
	}
}
