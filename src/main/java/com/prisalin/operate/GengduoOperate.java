/*
 * Checks a remote version endpoint and, when the version it reports differs from the installed
 * versionName, asks the user whether to open GengxinAct. UpdateVersion creates a Handler on the
 * calling thread and starts a background thread. That thread fetches the JSON, stores its "apk"
 * value in the static apkUrl and posts the version string back as message 0. The Handler then
 * compares the versions and shows either the update dialog or a short toast.
 */
package com.prisalin.operate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prisalin.activity.GengxinAct;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GengduoOperate {
	private Context context;
	/**
	 * Set from the "apk" field each time a response is parsed; it keeps its previous value when
	 * parsing fails.
	 */
	public static String apkUrl;

	public GengduoOperate(Context context) {
		this.context = context;
	}

	/**
	 * Returns "" when the package lookup throws or when versionName is null or empty.
	 */
	private String getAppVersionName() {
		String version = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
			if (version == null || version.length() <= 0) {
				version = "";
			}
		} catch (Exception e) {

		}
		return version;
	}

	/**
	 * Always returns null, because the result arrives later through the Handler. The Handler binds
	 * to the calling thread's Looper, so this must be called from a thread that has one, such as
	 * the UI thread.
	 */
	public String UpdateVersion() {
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (msg.what == 0) {

					String newVersion = (String) msg.obj;
					// Plain string inequality: any mismatch prompts, for example installed 1.0
					// against 1.1 from the server, or against "" from a failed parse.
					if (!getAppVersionName().equals(newVersion)) {
						isUpdate();
					} else {
						Toast.makeText(context, "\u5df2\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		};
		new Thread(new Runnable() {

			public void run() {
				String result = newVersion();

				Message msg = null;

				// When the request fails, no message is sent and the user sees nothing.
				if (result != null) {
					msg = handler.obtainMessage(0);
					String newversion = getVersion(result);
					msg.obj = newversion;
					handler.sendMessage(msg);

				}

			}
		}).start();
		return null;
	}

	/**
	 * POSTs to the fixed endpoint with a 5000 ms connection timeout and returns the body only on
	 * HTTP 200; any other status or any exception gives null.
	 */
	private String newVersion() {
		try {
			HttpPost httpPost = new HttpPost(
					"http://app-server.example/version/v.php?id=prisalin");

			HttpClient httpClient = new DefaultHttpClient();

			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
					5000);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads "apk" before "version", so a response without "apk" throws first and returns "" with
	 * neither value read.
	 */
	private String getVersion(String result) {

		String newVersion = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			apkUrl = jsonObject.getString("apk");

			newVersion = jsonObject.getString("version");

		} catch (JSONException e) {
			e.printStackTrace();

		}
		return newVersion;
	}

	private void isUpdate() {
		new AlertDialog.Builder(context)
				.setMessage("\u6709\u65b0\u7248\u672c\u54e6\uff0c\u662f\u5426\u8fdb\u5165\u4e0b\u8f7d\u9875\u9762\uff1f")
				.setPositiveButton("\u8fdb\u5165\u66f4\u65b0",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(context,
										GengxinAct.class);
								// CLEAR_TOP reuses a GengxinAct already in the task and closes the
								// activities above it.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(intent);

							}
						})
				.setNegativeButton("\u6682\u4e0d\u66f4\u65b0",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create().show();
	}

}
