package com.prisalin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner gallery of ImageSwitcherThread: the same Gallery as asynctask.MyGallery.
 */
public class MyGallery extends com.prisalin.asynctask.MyGallery {

	public MyGallery(Context context) {
		super(context);
	}

	/**
	 * Layout XML inflation uses this two-argument constructor.
	 */
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
