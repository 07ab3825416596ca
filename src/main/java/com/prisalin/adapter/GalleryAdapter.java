/*
 * Feeds a Gallery exactly one full-screen image view for a single picture URL. The view shows the
 * banner until AsyncBitmapLoader has the picture, which then arrives through the loader's
 * callback.
 */
package com.prisalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.prisalin.activity.R;
import com.prisalin.asynctask.AsyncBitmapLoader;

/**
 * The one picture of Pic, sized to the screen and loaded from its URL.
 */
public class GalleryAdapter extends BaseAdapter {

	private Context context;
	private int screenWidth;
	private int screenHeight;
	private String url;
	private AsyncBitmapLoader asyncBitmapLoader;

	public GalleryAdapter(Context context, int screenWidth, int screenHeight, String url) {
		this.context = context;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.url = url;
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	@Override
	public int getCount() {
		// Always one item, so getItem and getView ignore the position.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return url;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// Size and scaling are set only when the view is first built; a recycled view keeps
			// them.
			imageView.setLayoutParams(new Gallery.LayoutParams(screenWidth, screenHeight));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		// A cache hit returns the bitmap at once. A miss returns null, and the callback later sets
		// the picture on the UI thread into the same view object passed here.
		Bitmap bitmap = asyncBitmapLoader.loadBitmap(imageView, url,
				new AsyncBitmapLoader.ImageCallBack() {
					public void imageLoad(ImageView imageView, Bitmap bitmap) {
						imageView.setImageBitmap(bitmap);
					}
				});
		// The banner drawable stays until the picture arrives.
		if (bitmap == null) {
			imageView.setImageResource(R.drawable.banner);
		} else {
			imageView.setImageBitmap(bitmap);
		}
		return imageView;
	}
}
