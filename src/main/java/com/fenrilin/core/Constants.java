package com.fenrilin.core;

/**
 * Size of the sign-in web dialog, {width, height} in dp.
 */
public class Constants {
	/**
	 * Index 0 is the width and 1 the height, both in dp. The arrays are shared, so never write
	 * into them.
	 */
	public static final float[] DIMENSIONS_PORTRAIT = { 280, 420 };

	public static final float[] DIMENSIONS_LANDSCAPE = { 460, 260 };

	private Constants() {
	}
}
