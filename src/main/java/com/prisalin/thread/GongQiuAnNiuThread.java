/*
 * Fetches the category list for typeid off the UI thread and fills a row of up to 20 category
 * buttons with it. The constructor starts the thread only if Tool.checkNet reports a connection.
 * run posts cid "102" with typeid through Tool.AccessService, parses the reply's "type" array into
 * list1, then signals the handler. On the main thread, the handler replaces table four with the
 * list, labels the buttons, shows and hides them, and starts the first GongqiuThread load. It also
 * attaches click listeners, each of which highlights one button and loads that category.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.activity.R;
import com.prisalin.entity.AnNiuQiu;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GongQiuAnNiuThread extends Thread {
	private Context mcontext;
	private List<AnNiuQiu> list1;
	private ListView listView;
	private String typeid;
	Button[] btn;
	private ProgressDialog dialog;
	private View loadMoreView;
	private DBHelper helpter;
	/**
	 * Static, so it is shared by all instances. It holds the index of the last labelled button. An
	 * empty or 20-plus list leaves it at the value from the previous load.
	 */
	public static int pos=0;

	public GongQiuAnNiuThread(Context context, ListView listView,
			String typeid, Button[] btn, ProgressDialog dialog,
			View loadMoreView) {
		mcontext = context;
		this.listView = listView;
		this.typeid = typeid;
		this.btn = btn;
		this.dialog = dialog;
		this.loadMoreView = loadMoreView;
		this.helpter = new DBHelper(mcontext);
		list1 = new ArrayList<AnNiuQiu>();
		if (Tool.checkNet(mcontext)) {
			start();
		} else {
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * As a field initializer, it is built before the constructor body calls start(). It therefore
	 * binds to the constructing thread's Looper and already exists when run sends its messages.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clears the old rows first, so the table holds only this load's list.
				helpter.del(DBHelper.TBL_NAME_four);
				for (int i = 0; i < list1.size(); i++) {
					ContentValues values = new ContentValues();
					values
							.put("id", new String(list1.get(i).getId()
									.toString()));
					values.put("typename", new String(list1.get(i)
							.getTypename().toString()));
					helpter.insert(values, DBHelper.TBL_NAME_four);
				}
				// The helper is used only for this save. After it is closed and set to null, no
				// other step uses it.
				helpter.close();
				helpter = null;
				// Example: with 5 types, btn[0] reads "全部" and btn[1..5] get the type names, so
				// pos becomes 5. btn[6..19] are then hidden and btn[0..5] shown. This branch needs
				// btn to have at least 20 entries.
				if (list1.size() < 20) {
					for (int i = 1; i < list1.size() + 1; i++) {
						btn[0].setText("全部");
						btn[i].setText(list1.get(i - 1).getTypename().toString());
						pos = i;
					}
					System.out.println(pos+"---------------");
					if (pos < 20) {
						for (int i = pos + 1; i < 20; i++) {
							btn[i].setVisibility(View.GONE);
						}
						for (int i = 0; i <= pos; i++) {
							btn[i].setVisibility(View.VISIBLE);
						}
					}
				}
				btn[0].setBackgroundResource(R.drawable.button_red_bg_press);
				for (int i = 1; i < pos + 1; i++) {
					btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
				}
				// Loads the default list ("2", index 0) using the dialog passed to the
				// constructor.
				new GongqiuThread(mcontext, listView, "2", dialog,
						loadMoreView, 0);
				// Listeners are attached to btn[0..size], and to no more buttons than there are.
				for (int i = 0; i < list1.size() + 1 && i < btn.length; i++) {
					// A final copy of i, which the listener needs to know which button it belongs
					// to.
					final int num = i;
					btn[i].setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							System.out.println(num + "=================");
							// Every branch leaves only btn[num] highlighted among btn[0..pos].
							// Example: pos 5 and num 3 sets btn[0] and btn[5] to unpressed, a
							// walks 2 and 1, and b walks 4.
							if (num == 0) {
								btn[num]
										.setBackgroundResource(R.drawable.button_red_bg_press);
								for (int j = 1; j < pos + 1; j++) {
									btn[j]
											.setBackgroundResource(R.drawable.button_bg_unpress);
								}
							} else if(num == pos){
								btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
								for (int j=0;j<pos;j++) {
									btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
								}
							}else if(num>0&&num<pos){
								btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
								btn[0].setBackgroundResource(R.drawable.button_bg_unpress);
								btn[pos].setBackgroundResource(R.drawable.button_bg_unpress);
								int a=num-1;
								int b=num+1;
								for (;a!=0; a--) {
									btn[a].setBackgroundResource(R.drawable.button_bg_unpress);
								}
								for (;b!=pos ; b++) {
									btn[b].setBackgroundResource(R.drawable.button_bg_unpress);
								}
							}
							// Each click makes a new dialog and replaces the field, so message 1
							// dismisses the latest one.
							dialog=new ProgressDialog(mcontext);
							dialog.setMessage("正在加载数据...");
							dialog.show();
							// The footer is removed before the list reloads.
							listView.removeFooterView(loadMoreView);
							if (num == 0) {
								new GongqiuThread(mcontext, listView, "2",
										dialog, loadMoreView, 0);

							} else {
								// Button num shows list1 entry num-1, so that entry's id is sent
								// as the type id and num is passed along with it.
								new GongqiuThread(mcontext, listView, list1
										.get(num - 1).getId(), dialog,
										loadMoreView, num);
							}
						}
					});
				}
				break;
			case 1:
				// 无返回：关闭对话框并提示
				dialog.dismiss();
				Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	public void run() {
		// If Tool.AccessService returns null, the buttons keep their old state and message 1
		// closes the dialog and says the load failed.
		String result = Tool.AccessService(packToJson());
		if (result != null) {
			parseJson(result);
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Builds {"cid":"102","typeid":typeid}. A null typeid leaves the key out.
	 */
	private String packToJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("cid", "102");
			json.put("typeid", typeid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Each entry must carry id, isdefault, reid, sortrank and typename. A missing key throws and
	 * stops the loop, so entries parsed before it stay in list1 and run still sends message 0.
	 */
	private void parseJson(String result) {
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = object.getJSONArray("type");
			for (int i = 0; i < array.length(); i++) {
				AnNiuQiu info = new AnNiuQiu();
				JSONObject obj = array.getJSONObject(i);
				info.setId(obj.getString("id"));
				info.setIsdefault(obj.getString("isdefault"));
				info.setReid(obj.getString("reid"));
				info.setSortrank(obj.getString("sortrank"));
				info.setTypename(obj.getString("typename"));
				list1.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
