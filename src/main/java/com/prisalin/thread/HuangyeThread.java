/*
 * Fetches a list of entries from a remote service on a background thread, caches them in the local
 * "huangye" table and shows them in a ListView. The constructor starts the thread only when
 * Tool.checkNet reports a connection, and shows a progress dialog first. run builds a request,
 * calls Tool.AccessService, parses the reply into the shared list and posts message 0 or 1 to
 * handler. On message 0 the handler replaces the table contents and binds the adapter. The item
 * click listener is set in every case and reads the same list by position.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.activity.GongsijianjieAct;
import com.prisalin.adapter.HuangyeAdapter;
import com.prisalin.entity.HuangyeInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuangyeThread extends Thread {
	private Context context;
	private ListView listView;
	private ProgressDialog dialog;
	private List<HuangyeInfo> list;
	private DBHelper helpter;

	/**
	 * Needs a Context that can show dialogs and start activities; without a network the click
	 * listener is still set, but list stays empty and this code sets no adapter.
	 */
	public HuangyeThread(Context context, ListView listView) {
		super();
		this.context = context;
		this.listView = listView;
		helpter = new DBHelper(context);
		list = new ArrayList<HuangyeInfo>();

		if (Tool.checkNet(context)) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("正在加载数据...");
			dialog.show();
			this.start();
		} else {
			Toast.makeText(context, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
		setOnItemClickListener();
	}

	/**
	 * Created on the thread that constructs this object, so its messages run there; message 0 is
	 * posted only after parseJson has finished filling list.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dialog.dismiss();
			switch (msg.what) {
			case 0:
				// Old rows are deleted before inserting, so the table holds only this reply's
				// entries; an empty array leaves it empty.
				helpter.del("huangye");
				for (int i = 0; i < list.size(); i++) {
					ContentValues values = new ContentValues();
					values.put("address", list.get(i).getAddress().toString());
					values.put("tel", list.get(i).getTel().toString());
					values.put("face", list.get(i).getFace().toString());
					values.put("userid", list.get(i).getUserid().toString());
					values.put("introduce", list.get(i).getIntroduce()
							.toString());
					helpter.insert(values, "huangye");
				}
				// The helper is closed and dropped once the cache is written; a Thread runs only
				// once, so no later message on this instance needs it.
				helpter.close();
				helpter = null;
				HuangyeAdapter adapter = new HuangyeAdapter(context, list);
				listView.setAdapter(adapter);
				break;
			case 1:
				// No usable reply: the cached table stays as it was.
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void run() {
		String json = packToJson();
		String returnJson = Tool.AccessService(json);
		// A failed request or a reply that can't be parsed sends message 1.
		if (returnJson != null && parseJson(returnJson)) {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		} else {
			handler.sendMessage(handler.obtainMessage(1));
		}
	}

	/**
	 * Returns the request body as a JSON string with a single field, {"cid":"104"}.
	 */
	private String packToJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cid", "104");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/** Fills list from the reply; false when it is no JSON or lacks the array or a field. */
	private boolean parseJson(String jsonString) {
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(jsonString);
			jsonArray = jsonObject.getJSONArray("huangye");
			// Every element must carry all five string fields; a missing one throws, returns false
			// and keeps the entries added before it in list.
			for (int i = 0; i < jsonArray.length(); i++) {
				HuangyeInfo info = new HuangyeInfo();
				JSONObject jItem = jsonArray.getJSONObject(i);
				info.setUserid(jItem.getString("userid"));
				info.setAddress(jItem.getString("address"));
				info.setTel(jItem.getString("tel"));
				info.setIntroduce(jItem.getString("introduce"));
				info.setFace(jItem.getString("face"));
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Positions map straight to list indexes because the adapter is built from this same list.
	 */
	private void setOnItemClickListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, GongsijianjieAct.class);
				// Passing HuangyeInfo as an extra requires it to be Serializable or Parcelable.
				intent.putExtra("HuangyeInfo", HuangyeThread.this.list.get(position));
				context.startActivity(intent);
			}

		});
	}
}
