/*
 * Holds one static, process-wide map from string keys to Bitmaps for use as an image cache.
 */
package com.prisalin.entity;

import android.graphics.Bitmap;

import java.util.HashMap;

public class UrlConnectionActivity {


public static HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	
	public  UrlConnectionActivity() {
		super();
	}
}
