package com.prisalin.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.prisalin.activity.R;
import com.prisalin.entity.UrlConnectionActivity;

/**
 * Loads one gallery item's picture into UrlConnectionActivity.imagesCache and into the item view
 * (gallery_item_image), whose tag holds the shown bitmap.
 */
public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

	private View convertView;
	private String url;

	public LoadImageTask(View convertView) {
		this.convertView = convertView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Kept in a field because onPostExecute, which runs later, needs it as the cache key.
		url = params[0];
		return AsyncBitmapLoader.download(url);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// A failed download keeps the default picture the adapter has set.
		if (result == null) {
			return;
		}
		// Written on the UI thread, as AsyncBitmapLoader does.
		UrlConnectionActivity.imagesCache.put(url, result);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.gallery_item_image);
		imageView.setImageBitmap(result);
		// The tag is set only after a successful load, so a view with no bitmap tag still shows
		// the default picture.
		convertView.setTag(result);
	}
}
