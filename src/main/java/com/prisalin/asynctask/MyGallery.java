package com.prisalin.asynctask;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The Gallery of Pic, the picture viewer (layout da).
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	/**
	 * The two-argument constructor is the one layout XML inflation calls.
	 */
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
