/*
 * Downloads files over HTTP into a folder on external storage, running at most three AsyncTask
 * downloads at once, and opens each finished file with the package installer. downloadSoft puts a
 * DownloadTask and its URL into the static DownloadQueue and starts it when a slot is free. Each
 * task's onPostExecute frees its slot and starts the next waiting task. The counter, queue, target
 * folder and size and progress fields are all static, so every task and every FileDownLoader
 * instance shares them.
 */
package com.prisalin.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.Queue;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * 异步并发下载器
 */
public class FileDownLoader {

	/**
	 * Counts downloads that were added and have not finished, including ones still waiting;
	 * downloadSoft raises it and onPostExecute lowers it.
	 */
	public static int q_num = 0;
	public static Context context;

	/**
	 * Shared by all instances; each new FileDownLoader replaces it with an empty queue, and any
	 * tasks still waiting in the old one are dropped.
	 */
	public static DownloadQueue downloadQueue;

	public FileDownLoader(Context context) {

		downloadQueue = new DownloadQueue();
	}

	/**
	 * Polls one task and one URL together so the two queues stay paired; does nothing when no task
	 * is waiting.
	 */
	public static void startDownload() {

		DownloadTask downloadTask = downloadQueue.getTask();
		if (null != downloadTask) {
			downloadTask.execute(downloadQueue.getUrl());
		}
	}

	/**
	 * Written by whichever task is downloading: filesise is the latest response's content length
	 * and p_add the bytes written for it, both read again in onPostExecute.
	 */
	public static int filesise;
	public static int p_add;
	/**
	 * Target folder, set by downloadSoft before any task is queued; doInBackground writes every
	 * file under it.
	 */
	public static String path;

	public void downloadSoft(Context context, String softUrl, ProgressBar bar,
			TextView text) {
		path = Environment.getExternalStorageDirectory() + "/Wapera/download";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}

		// Example: with three downloads running, a fourth call makes q_num 4, so its task only
		// waits; the next onPostExecute lowers q_num to 3 and starts it.
		downloadQueue.addTask(new DownloadTask(context, bar, softUrl, text),
				softUrl);
		q_num++;
		if (q_num <= 3) { // 保持并发数不超过3
			startDownload();
		}

	}

	/**
	 * Two parallel FIFO queues: the nth task offered pairs with the nth URL, so every start must
	 * poll exactly one of each.
	 */
	class DownloadQueue {
		Queue<DownloadTask> queue = null;
		Queue<String> url_queue = null;

		public DownloadQueue() {
			queue = new LinkedList<DownloadTask>();
			url_queue = new LinkedList<String>();
		}

		public void addTask(DownloadTask downloadTask, String url) {

			queue.offer(downloadTask);
			url_queue.offer(url);
		}

		public DownloadTask getTask() {

			if (queue.isEmpty())
				return null;
			else
				return queue.poll();

		}

		public String getUrl() {
			return url_queue.poll();
		}
	}

	/**
	 * The Context must be an Activity, because onPostExecute casts it in order to finish it after
	 * launching the installer.
	 */
	public static class DownloadTask extends AsyncTask<String, Integer, String> {
		ProgressBar bar;
		Context context;
		String url;
		TextView text;
		boolean loaded; // 文件是否完整下载

		public DownloadTask(Context context, ProgressBar bar, String url,
				TextView text) {
			this.bar = bar;
			this.context = context;
			this.url = url;
			this.text = text;
		}

		@Override
		protected String doInBackground(String... params) {
			// The status starts as one fixed value; the non-OK branch and a completed copy each
			// overwrite it.
			String s_state = "\u02a7\ufffd\ufffd";
			for (String url : params) {
				// The file name is the text after the last slash, for example a/b/app.apk gives
				// app.apk.
				String[] s = url.split("/");
				String softname = null;
				if (s != null) {
					softname = s[s.length - 1];
				} else {
					softname = "temp";
				}
				// 实例化一个连接
				HttpGet httpGet = new HttpGet(url);
				// Each URL gets its own client, with a 5000 ms connection timeout.
				HttpClient httpClient = new DefaultHttpClient();

				// 设置连接超时
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);

				// 获取连接得到的请求响应
				HttpResponse httpResponse = null;
				try {
					httpResponse = httpClient.execute(httpGet);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// 连接失败时没有响应，按下载失败处理
				if (httpResponse != null
						&& httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					try {

						InputStream inputStream = httpResponse.getEntity()
								.getContent();
						BufferedInputStream bInputStream = new BufferedInputStream(
								inputStream);

						// The server's content length narrowed to int; it is the divisor of every
						// percentage below.
						filesise = (int) httpResponse.getEntity()
								.getContentLength();
						Log.i("jia1", filesise + "");

						int len = 0;
						// Mode rwd writes each buffer's content through to storage synchronously.
						RandomAccessFile raAccessFile = new RandomAccessFile(
								path + "/" + softname, "rwd");
						raAccessFile.setLength(0);// 清掉同名旧文件的内容

						// Reset so the count covers only this response.
						p_add = 0;
						byte buffer[] = new byte[1024];// 设置缓冲区

						while ((len = bInputStream.read(buffer)) != -1) {
							raAccessFile.write(buffer, 0, len);// 边读边写
							// 更新进度
							p_add = p_add + len;
							Log.i("jia2", (p_add * 100 / filesise) + "");
							// Example: for a 2048-byte file, the first full 1024-byte read gives
							// 1024*100/2048 = 50, and the second gives 100.
							publishProgress(p_add * 100 / filesise);

						}

						raAccessFile.close();
						bInputStream.close();
						// 读写出错时不会到这里，状态保持失败
						s_state = "\ufffd\ufffd\ufffd\u0633\u0279\ufffd";
						// loaded stays false when an exception is caught above, so onPostExecute
						// skips the install step.
						loaded = true;

					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					s_state = "\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd";
				}
			}
			// When several URLs are passed, only the status of the last one is returned.
			return s_state;
		}

		@Override
		protected void onPostExecute(String result) {

			Log.i("jia", result);
			q_num--; // 本任务结束，让出一个并发名额
			// The next task is started before the success check, so a failed download still passes
			// its slot on.
			DownloadTask task = downloadQueue.getTask();
			if (null != task)
				task.execute(downloadQueue.getUrl());
			if (!loaded) { // 下载失败：没有进度可显示，也没有文件可安装
				return;
			}
			// Reads the shared static counters, so the text shows the last values written by any
			// task.
			text.setText(p_add * 100 / filesise + "%");

			// 安装本任务下载的文件
			String  filePath="/sdcard/Wapera/download/"+url.substring((url.lastIndexOf("/")+1), url.length());

			// ACTION_VIEW with the APK MIME type hands the file to the system installer, and the
			// hosting Activity is then finished.
			Intent intent=new Intent(Intent.ACTION_VIEW);

			   intent.setDataAndType(Uri.parse("file://"+filePath),

			                     "application/vnd.android.package-archive");

			  context.startActivity(intent);
			  ((Activity) context).finish();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// The range is 0 to 100 because onProgressUpdate receives percentages.
			bar.setMax(100);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			bar.setProgress(values[0]);

			super.onProgressUpdate(values);
		}

	}

}
