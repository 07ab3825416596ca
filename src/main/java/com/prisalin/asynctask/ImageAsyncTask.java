package com.prisalin.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Loads the picture of the URL passed to execute into an ImageView.
 */
public class ImageAsyncTask extends AsyncTask<String, Void, Bitmap> {

	/**
	 * The view is held until the task ends.
	 */
	private ImageView imageView;

	public ImageAsyncTask(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Only the first URL is used, so execute needs at least one.
		return AsyncBitmapLoader.download(params[0]);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// A failed download leaves the image view as it was.
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
