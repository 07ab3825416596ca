package com.prisalin.thread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.prisalin.activity.GengxinAct;
import com.prisalin.activity.HomeAct;
import com.prisalin.tool.Tool;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the server version against localVersion. If they differ it opens the update screen. If they match
 * and flag is "1" it goes on to the home screen; otherwise it shows a toast saying the app is
 * already the latest version.
 */
public class GengXin_Thread extends Thread {
	private Context context;
	private ProgressDialog dialog;
	/**
	 * Static, so the last fetched values stay visible to other screens, such as the update screen
	 * reading apkUrl.
	 */
	public static String version;
	public static String apkUrl;
	private String flag;
	private String localVersion = "1.0";
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed before acting, so the dialog never outlives the finished activity.
			dialog.dismiss();
			switch (msg.what) {
			case 0:
				if (!version.equals(localVersion)) {
					Intent intent = new Intent(context, GengxinAct.class);
					context.startActivity(intent);
					((Activity) context).finish();
				} else {
					if(flag.equals("1")){
						Intent intent = new Intent(context, HomeAct.class);
						context.startActivity(intent);
						((Activity) context).finish();
					}else{
						Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 1:
				// The check failed: the dialog is gone (above) and the failure is shown.
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * The thread and dialog start only when Tool.checkNet reports a connection. Otherwise only a
	 * toast is shown and handler never runs.
	 */
	public GengXin_Thread(Context context, String flag) {
		this.context = context;
		this.flag = flag;
		if (Tool.checkNet(context)) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("正在加载数据...");
			dialog.show();
			start();
		} else {
			Toast.makeText(context, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void run() {
		String result = getJSON();
		Looper.prepare();
		// The request is sent once and its reply parsed. A failed request or a reply without a
		// version sends message 1, so the dialog is dismissed.
		if (result != null && parserJson(result) != null) {
			version = parserJson(result);
			System.out.println(version + "---111111111111111111111111111111111");
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		} else {
			handler.sendMessage(handler.obtainMessage(1));
		}
	}

	public String getJSON() {
		String result = null;
		String urlPath = Tool.SERVER + "version/v.php?id=YOUR_APP_ID";
		HttpPost request = new HttpPost(urlPath);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		JSONObject jsonObject = new JSONObject();
		// Shut down in finally, which also releases the reply's stream and reader.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			jsonObject.put("cid", 0);
			nameValuePairs.add(new BasicNameValuePair("key", jsonObject
					.toString()));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream in = response.getEntity().getContent();
				StringBuilder builder = new StringBuilder();
				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(in));
				// The raw body is wrapped as {"json": ...}, so a top-level object from the server
				// parses as the "json" field.
				builder.append("{\"json\":");
				for (String line = buffer.readLine(); line != null; line = buffer
						.readLine()) {
					builder.append(line);
				}
				builder.append("}");
				System.out.println("builder.toString()=" + builder.toString());
				return builder.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	public String parserJson(String data) {
		try {
			if (data != null) {
				JSONObject json = new JSONObject(data);
				JSONObject jsonObject = json.getJSONObject("json");
				String version = jsonObject.getString("version");
				apkUrl = jsonObject.getString("apk");
				return version;
			} else {
				// Called on the worker thread. Looper.prepare in run is what lets a dialog be
				// created there.
				Tool.errDialog(context);
				return null;
			}
		} catch (JSONException e) {
			System.out.println("parserJson error" + e.getMessage());
		}
		return null;
	}

}
