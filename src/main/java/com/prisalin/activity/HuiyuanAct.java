/*
 * Shows the member page: the saved user name, a photo view, and three rows that open ShoucangAct,
 * open PinglunAct, or bring up a new-password dialog. Account state lives in the private
 * "save_pres" preferences. The name and "mid" are read from there, and the exit button wipes them.
 * A confirmed new password goes to the inner UpdatePwd thread, which sends JSON through
 * Tool.AccessService off the UI thread. Its Handler then dismisses the progress dialog and shows
 * the outcome.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.asynctask.ImageAsyncTask;
import com.prisalin.tool.Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiyuanAct extends Activity implements View.OnClickListener{
	private RelativeLayout text1,text2,text3;
	private Button back,exit;
	private ImageView item1,item5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huiyuan_act);
		
		back = (Button)findViewById(R.id.huiyuan_back);
		exit = (Button)findViewById(R.id.huiyuan_exit);
		
		text1 = (RelativeLayout)findViewById(R.id.huiyuan_text1);
		text2 = (RelativeLayout)findViewById(R.id.huiyuan_text2);
		text3 = (RelativeLayout)findViewById(R.id.huiyuan_text3);
		back.setOnClickListener(this);
		exit.setOnClickListener(this);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		
		// 显示保存的用户名
		SharedPreferences precache = getSharedPreferences("save_pres", MODE_PRIVATE);
		((TextView)findViewById(R.id.huiyuan_name)).setText(precache.getString("userName", "UserName"));
		
		ImageView imageView = (ImageView)findViewById(R.id.huiyuan_photo);
		new ImageAsyncTask(imageView);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.huiyuan_back:
			finish();
			break;
		case R.id.huiyuan_exit:// 退出登录，清空保存的登录信息
			SharedPreferences precache = getSharedPreferences("save_pres", MODE_PRIVATE);
			// clear() removes every key in "save_pres", not only some login fields, so both the
			// saved name and "mid" are gone. commit() writes synchronously before finish().
			precache.edit().clear().commit();
			finish();
			break;
		case R.id.huiyuan_text1:
			Intent intent1 = new Intent(this,ShoucangAct.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if ShoucangAct is already in the task, the activities
			// above it are closed instead of a second copy being stacked.
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;
		case R.id.huiyuan_text2:
			Intent intent2 = new Intent(this,PinglunAct.class);
			// Same CLEAR_TOP rule for PinglunAct.
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			break;
		case R.id.huiyuan_text3:
			updatePwd();
			break;
		}
	}
	
	public   void updatePwd(){
		//edit dialog
		   LayoutInflater factory = LayoutInflater.from(HuiyuanAct.this);
		   final View v=factory.inflate(R.layout.password_dialog, null);
		   final EditText text=(EditText) v.findViewById(R.id.password_dialog_text);
		   AlertDialog dialog = new AlertDialog.Builder(HuiyuanAct.this).setTitle("新密码：").setView(v)
		   .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		   @Override
			   public void onClick(DialogInterface dialog, int which) {
				   
				   SharedPreferences precache = getSharedPreferences("save_pres", MODE_PRIVATE);
				   // mid is stored as an int. With no saved login it falls back to 0 and is sent
				   // as "0".
				   int mid = precache.getInt("mid", 0);
				   // Whitespace-only input counts as empty, and the trimmed text is what gets
				   // sent, so "  abc " becomes "abc".
				   if(!"".equals(text.getText().toString().trim()))
					   new UpdatePwd(HuiyuanAct.this,mid+"",text.getText().toString().trim());
				   else
					   Toast.makeText(HuiyuanAct.this, " 新密码不能为空",Toast.LENGTH_SHORT).show();;
			   }
		   }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface dialog, int which) {
			   }
		   }).create();
		   dialog.show();
		}
	/**
	 * Constructing it does the whole job. With a network it shows a progress dialog and starts
	 * itself; otherwise it only shows a toast and never runs. The handler field is initialised
	 * before the constructor body executes, so it exists by the time start() is called.
	 */
	class UpdatePwd extends Thread{
		private Context mcontext;
		private String mid;
		private String newPwd;
		private ProgressDialog dialog;
		public UpdatePwd(Context context,String id,String newpwd) {
			mcontext = context;
			mid = id;
			newPwd = newpwd;
			if (Tool.checkNet(mcontext)) {
				dialog = new ProgressDialog(mcontext);
				dialog.setMessage("正在加载数据...");
				dialog.show();
				start();
			} else {
				Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * Created on the thread that constructs UpdatePwd (the UI thread here), so handleMessage
		 * can touch the dialog and toasts. what 0 means the service accepted the change, 2 that it
		 * refused it, 1 means no reply.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// dialog is always set when a message arrives, because run() is only started on
				// the branch that creates it.
				dialog.dismiss();
				switch (msg.what) {
				case 0:
					Toast.makeText(mcontext, "修改成功",Toast.LENGTH_SHORT).show();
					break;
					
				case 1:
					Tool.errDialog(mcontext);
					break;
				case 2:
					Toast.makeText(mcontext, "修改失败",Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};

		@Override
		public void run() {
			// Runs on the worker thread: the network call happens here, and UI work happens only
			// through handler.
			String jsonStr = packToJson();
			String result = Tool.AccessService(jsonStr);
			Message msg;
			// A reply counts as success only when parseJson finds the changed account in it.
			if(result!=null){
				// For example, {"account":"abc"} gives 0, while {"account":""} or a reply without
				// "account" gives 2.
				msg = handler.obtainMessage(parseJson(result) ? 0 : 2);
			}else{
				msg = handler.obtainMessage(1);
			}
			handler.sendMessage(msg);
		}

		private String packToJson() {
			JSONObject json = new JSONObject();
			try {
				// cid is a fixed value; mid and password come from the constructor.
				json.put("cid", "110");
				json.put("mid", mid+"");
				json.put("password", newPwd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json.toString();
		}
		private boolean parseJson(String result) {
			try {
				// A non-JSON reply throws here, and getString throws when "account" is absent;
				// both fall through to return false.
				JSONObject jsonObj = new JSONObject(result);
				// An empty "account" means the server changed no account.
				return !"".equals(jsonObj.getString("account"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}
	}	
	
	
}
