package com.prisalin.asynctask;

import android.content.Context;

/**
 * Offsets for animations, scaled to the screen density.
 */
public class MyAnimations {

	public static int xOffset = 15;
	public static int yOffset = -13;

	/**
	 * Scales the offsets to the density of the context's display.
	 */
	public static void initOffset(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 1.5 this gives xOffset 16 and yOffset -13. The casts truncate, so sizes
		// always round toward zero.
		xOffset = (int) (10.667 * density);
		yOffset = -(int) (8.667 * density);
	}
}
