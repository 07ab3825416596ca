package com.prisalin.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.prisalin.entity.UrlConnectionActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures off the UI thread, keeping them in UrlConnectionActivity.imagesCache.
 */
public class AsyncBitmapLoader {

	private Handler handler;

	public AsyncBitmapLoader() {
		// Bound to the main looper, so the loader can be created on any thread.
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Returns the cached bitmap of url at once. Otherwise returns null, downloads it on a worker
	 * thread and, if that succeeds, caches it and calls imageCallBack on the UI thread.
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack) {
		// Call this from the UI thread, which is the only thread that writes the cache.
		Bitmap bitmap = UrlConnectionActivity.imagesCache.get(imageURL);
		if (bitmap != null) {
			return bitmap;
		}
		// Starts one thread per miss, so two calls for the same url before it arrives download it
		// twice.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = download(imageURL);
				if (bitmap == null) {
					// On failure the callback is never called, and the view keeps what it shows.
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						// The cache is only written on the UI thread.
						UrlConnectionActivity.imagesCache.put(imageURL, bitmap);
						imageCallBack.imageLoad(imageView, bitmap);
					}
				});
			}
		}.start();
		return null;
	}

	/**
	 * Downloads and decodes the picture at url; null on any failure (bad URL, no answer, status
	 * other than 200, data that is no picture).
	 */
	public static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows 5 s to connect and 10 s per read, so a stalled server cannot hold the thread
			// indefinitely.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			byte[] data = out.toByteArray();
			// decodeByteArray returns null for data that is not a picture.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Runs on the UI thread with the view that was passed to loadBitmap.
	 */
	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}
}
