/*
 * Checks a username and password against the remote service on a background thread and opens
 * HomeAct on success. The constructor trims both fields. It starts the thread only when neither
 * field is empty and a network is present, showing a progress dialog first. run sends the request
 * from packToJson and stores the reply's "res" integer in mid. The handler treats any non-zero mid
 * as success, saves mid and the username to SharedPreferences and starts HomeAct.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.prisalin.activity.HomeAct;
import com.prisalin.tool.Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginThread extends Thread {
	private Context context;
	private String username, password;
	private ProgressDialog dialog;
	/**
	 * Stays 0 unless the reply parses and carries "res"; 0 is read as a failed login.
	 */
	private int mid;

	public LoginThread(Context context, EditText userName, EditText password) {
		super();
		this.context = context;
		this.username = userName.getText().toString().trim();
		this.password = password.getText().toString().trim();
		// Whitespace-only input counts as empty because of the trim above.
		if ("".equals(this.username) || "".equals(this.password)) {
			Toast.makeText(context, "用户名或密码不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			if (Tool.checkNet(context)) {
				dialog = new ProgressDialog(context);
				dialog.setMessage("正在加载数据...");
				dialog.show();
				this.start();
			} else {
				Toast.makeText(context, "当前网络未连接", Toast.LENGTH_SHORT).show();
			}
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog always exists here, since the thread that posts message 0 starts only
			// after the dialog is shown.
			dialog.dismiss();
			switch (msg.what) {
			case 0:
				if (mid != 0) {
					saveToSharedPreferences();
					Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(context, HomeAct.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				} else {
					Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	public void run() {
		String json = packToJson();
		String returnJson = Tool.AccessService(json);
		if (returnJson != null) {
			parseJson(returnJson);
		}
		// 无返回时mid仍为0，显示登录失败
		Message msg = handler.obtainMessage(0);
		handler.sendMessage(msg);
	}

	private String packToJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cid", "100");
			jsonObject.put("username", username);
			jsonObject.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	private void parseJson(String jsonString) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
			// getInt also accepts a numeric string, so "res":"5" gives 5; a missing or non-numeric
			// value throws and mid stays 0.
			mid = jsonObject.getInt("res");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void saveToSharedPreferences() {
		// Stored in the private "save_pres" file; commit writes synchronously on the UI thread.
		SharedPreferences sp = context.getSharedPreferences("save_pres", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("mid", mid);
		edit.putString("userName", username);
		// 不保存明文密码，并清除以前保存的
		edit.remove("password");
		edit.commit();
	}

}
