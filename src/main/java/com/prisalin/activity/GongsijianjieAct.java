/*
 * Shows one directory entry passed in as a Serializable HuangyeInfo extra: its id, address, phone
 * and introduction, plus an image loaded asynchronously from its face URL. Tapping the image opens
 * Pic with that URL. The phone button confirms and then places a call. The favourite button needs
 * a saved non-zero "mid"; it then runs the inner HuangYeShoucangNewsThread, which posts a JSON
 * request through Tool.AccessService off the main thread and reports the outcome through a Handler
 * on the main thread.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.asynctask.ImageAsyncTask;
import com.prisalin.entity.HuangyeInfo;
import com.prisalin.tool.Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class GongsijianjieAct extends Activity implements View.OnClickListener {
	private Button back, shoucang, item1, item2;
	private TextView text1, text2, text3, text4;
	private ImageView img;
	private HuangyeInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongsijianjie_act);

		back = (Button) findViewById(R.id.gongsijianjie_back);
		shoucang = (Button) findViewById(R.id.gongsijianjie_shoucang);
		item1 = (Button) findViewById(R.id.gongsijianjie_item1);
		item2 = (Button) findViewById(R.id.gongsijianjie_tel);
		text1 = (TextView) findViewById(R.id.gongsijianjie_text1);
		text2 = (TextView) findViewById(R.id.gongsijianjie_text2);
		text3 = (TextView) findViewById(R.id.gongsijianjie_text3);
		text4 = (TextView) findViewById(R.id.gongsijianjie_text4);
		img = (ImageView) findViewById(R.id.gongsijianjie_img);

		// The extra "HuangyeInfo" is a precondition; without it info is null and the next line
		// throws.
		info = (HuangyeInfo) getIntent().getSerializableExtra("HuangyeInfo");

		// text1 shows the entry's userid, which is also the id sent when it is saved as a
		// favourite.
		text1.setText(info.getUserid());
		text2.setText(info.getAddress());
		text3.setText(info.getTel());
		text4.setText(info.getIntroduce());
		// The image is fetched in the background by ImageAsyncTask using the face URL, and
		// onCreate does not wait for it.
		new ImageAsyncTask(img).execute(info.getFace());
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GongsijianjieAct.this, Pic.class);
				intent.putExtra("url", info.getFace());
				startActivity(intent);
			}
		});
		back.setOnClickListener(this);
		shoucang.setOnClickListener(this);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gongsijianjie_back:
			finish();
			break;
		case R.id.gongsijianjie_tel:
			new AlertDialog.Builder(this)
					.setMessage("确定要给" + info.getTel() + "拨打电话吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_CALL places the call directly instead of opening the dialer,
							// which on Android needs the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + info.getTel()));
							startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create().show();

			break;
		case R.id.gongsijianjie_shoucang:
			int mid = getSharedPreferences("save_pres", MODE_PRIVATE).getInt("mid", 0);
			if (mid != 0) {
				// The int mid is sent as text, e.g. 42 becomes "42".
				new HuangYeShoucangNewsThread(this, info.getUserid(), mid + "");
			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one favourite request per instance; the constructor starts the thread itself, so
	 * callers only construct it.
	 */
	class HuangYeShoucangNewsThread extends Thread {
		private Context mcontext;
		private String aid;
		private String mid;
		private ProgressDialog dialog;

		public HuangYeShoucangNewsThread(Context context, String aid, String mid) {
			this.mcontext = context;
			this.aid = aid;
			this.mid = mid;
			// Without network the thread is never started and no dialog is created; only a toast
			// appears.
			if (Tool.checkNet(mcontext)) {
				dialog = new ProgressDialog(mcontext);
				dialog.setMessage("正在加载数据...");
				dialog.show();
				this.start();
			} else {
				Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void run() {
			// On the worker thread a null service result becomes message 1 (error dialog); any
			// non-null result is parsed and becomes message 0 (success toast), even if parsing
			// fails.
			String request = packToJson();
			String result = Tool.AccessService(request);
			Message msg;
			if (result != null) {
				parseJson(result);
				msg = handler.obtainMessage(0);
			} else {
				msg = handler.obtainMessage(1);
			}
			handler.sendMessage(msg);
		}

		/**
		 * Builds a request such as {"cid":"106","aid":"<userid>","mid":"42"}, with every value
		 * sent as a string.
		 */
		private String packToJson() {
			String cid = "106";
			JSONObject json = new JSONObject();
			try {
				json.put("cid", cid);
				json.put("aid", aid);
				json.put("mid", mid + "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json.toString();

		}

		/**
		 * Only the "id" field is read and printed; if it is missing, the stack trace is printed
		 * and the success message is still sent.
		 */
		private void parseJson(String result) {
			try {
				JSONObject json = new JSONObject(result);
				String id = json.getString("id");
				System.out.println("id=" + id);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		/**
		 * The Handler is created while the thread object is constructed in onClick on the main
		 * thread, so handleMessage runs there and can touch the dialog and show toasts.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// The progress dialog is dismissed before either outcome is shown.
				dialog.dismiss();
				switch (msg.what) {
				case 0:
					Toast.makeText(mcontext, "收藏成功", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Tool.errDialog(mcontext);
					break;
				default:
					break;
				}
			}
		};
	}
}
