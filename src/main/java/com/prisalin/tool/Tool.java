package com.prisalin.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
* <p>Title: Tool.java</p>
* <p>Description: 公用工具：网络检查、访问服务、提示框、退出、删除文件</p>
*
*/
public final class Tool
{
	/**
	 * Base URL of the portal's backend, ending in "/". The one setting for the server's address:
	 * the services (SERVER + "service") and the version check use it. Defaults to the stand-in in
	 * stubs/ on this machine; the system property "prisalin.server" overrides it.
	 */
	public static String SERVER = System.getProperty("prisalin.server", "http://127.0.0.1:8360/");

	/**
	 * Holds static helpers only; no instances.
	 */
	private Tool()
	{
	}

	/**
	 * 检查网络是否连接
	 */
	public static boolean checkNet(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 访问服务：POSTs json as form field "key" to SERVER + "service", the way
	 * GengXin_Thread.getJSON does. Returns the body on HTTP 200, null on any failure.
	 */
	public static String AccessService(String json)
	{
		try {
			// SERVER is read on every call, so a new value takes effect from the next request.
			HttpPost request = new HttpPost(SERVER + "service");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("key", json));
			// UTF-8 keeps Chinese text in json intact through the form encoding.
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(request);
			// Any other status falls through to null, just as an exception does, so callers cannot
			// tell the two apart.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 服务器连接失败提示. Posted to the main looper, so worker threads may call it too.
	 */
	public static void errDialog(final Context context)
	{
		// The dialog must be built and shown on the main thread; the handler moves it there from
		// any thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setTitle("网络错误").setMessage("服务器连接失败，请稍后再试")
						.setPositiveButton("确定", null).create().show();
			}
		});
	}

	/**
	 * 退出程序：asks first, then finishes the activity.
	 */
	public static void exitApp(final Context context)
	{
		// context must be an Activity, because the positive button casts it.
		new AlertDialog.Builder(context).setTitle("退出提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * 删除文件夹下的所有内容 (files and sub-folders), keeping the folder itself.
	 */
	public static void delAllFile(String path)
	{
		File[] files = new File(path).listFiles();
		// listFiles gives null when path is not a readable directory; then nothing is deleted.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Empties the sub-folder first, because File.delete only removes empty
				// directories.
				delAllFile(file.getPath());
			}
			// A failed delete is ignored and the loop goes on.
			file.delete();
		}
	}
}
