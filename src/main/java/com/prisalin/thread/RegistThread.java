/*
 * Sends a registration request built from three text fields. When the reply holds a non-zero
 * member id, it opens the login screen with the entered name. The constructor trims the fields and
 * starts this thread behind a progress dialog only when all three are non-empty and Tool.checkNet
 * passes. run always posts message 0. The handler, bound to the constructing thread, closes the
 * dialog and judges success from mid alone.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.prisalin.activity.LoginAct;
import com.prisalin.tool.Tool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 */
public class RegistThread extends Thread{
	private Context context;
	private String username;
	private String password;
	private String mobile;
	private ProgressDialog dialog;
	/**
	 * Stays 0 unless the reply holds an integer "mid", and the handler reads 0 as failure.
	 */
	private int mid;
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			 dialog.dismiss();
			 switch (msg.what) {
				case 0:
						if(mid!=0){
							Toast.makeText(context, "注册成功!", Toast.LENGTH_SHORT).show();
							Intent intent=new Intent(context, LoginAct.class);
							intent.putExtra("name", username);
							// The flag goes in as the string "2", so the receiver has to read a
							// string extra.
							intent.putExtra("flag", "2");
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						}else{
							Toast.makeText(context, "注册失败", Toast.LENGTH_SHORT).show();
						}					
					break;
				default:
					break;
				}
		};
	};
	public RegistThread(Context  context,EditText username,EditText password,EditText mobile) {
		this.context=context;
		this.username=username.getText().toString().trim();
		this.password=password.getText().toString().trim();
		this.mobile=mobile.getText().toString().trim();
		// Checked after trimming, so a field holding only spaces counts as empty.
		if("".equals(this.username)||"".equals(this.password)||"".equals(this.mobile)){
			Toast.makeText(context, "用户名、密码或手机号不能为空!", Toast.LENGTH_SHORT).show();
		}else{
			 if(Tool.checkNet(context)){
				    dialog=new ProgressDialog(context);
		        	dialog.setMessage("正在加载数据...");
			        dialog.show();
				    this.start();	
			        }else{
			        	Toast.makeText(context, "当前网络未连接!", Toast.LENGTH_SHORT).show();
			        }
			}	
	}
	public void run() {
		String json=packToJson();
		String result=Tool.AccessService(json);
		// A null reply leaves mid at 0, so the handler shows the failure.
		if(result!=null){
			parseJson(result);
		}
		Message msg=handler.obtainMessage(0);
		handler.sendMessage(msg);
	}
	private String packToJson() {
				   JSONObject jsonObject = new JSONObject();
		           try {
					jsonObject.put("cid", "101");
					jsonObject.put("username", username);
					jsonObject.put("password", password);
					jsonObject.put("mobile", mobile);
					jsonObject.put("mtype", "");
				} catch (JSONException e) {	
					e.printStackTrace();
				}		 		
		return jsonObject.toString();
	}
	 private void parseJson(String result){
		    try {
					JSONObject jsonObject =new JSONObject(result);
					// A reply that is not a JSON object or has no "mid" throws here, leaving mid
					// at 0.
					mid=jsonObject.getInt("mid");
			} catch (JSONException e) {			
				e.printStackTrace();
			}	
	}
}
