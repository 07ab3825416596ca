/*
 * Fetches the saved entries for the member id kept in preferences, replaces the local "shoucang"
 * table with them and lists them in a ListView. The constructor starts this thread behind a
 * progress dialog only if Tool.checkNet passes. run sends the request through Tool.AccessService
 * and parses the reply into list before posting 0 or 1. The handler, bound to the constructing
 * thread, stores five fields of each entry, closes the database and sets the adapter. Item clicks
 * open NewsAct with the tapped entry.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.activity.NewsAct;
import com.prisalin.adapter.ShoucangAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoucangThread extends Thread{
	private Context mcontext;
	private ListView listView;
	private ProgressDialog dialog;
	private int mid=0;
	private DBHelper helpter;
	private List<NewsInfo> list;
	private ShoucangAdapter adapter;
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			 dialog.dismiss();		
			 switch (msg.what) {
				case 0:
					// Emptied first so the table holds exactly this reply; an empty news array
					// leaves it empty.
					helpter.del("shoucang");
					for (int i = 0; i < list.size(); i++) {
						ContentValues values=new ContentValues();
						values.put("litpicurl", list.get(i).getLitpicurl().toString());
						values.put("title", list.get(i).getTitle().toString());
						values.put("id", list.get(i).getId().toString());
						values.put("body", list.get(i).getBody().toString());
						values.put("dtime", list.get(i).getDtime().toString());
						helpter.insert(values,"shoucang");
					}
					// The helper is closed and set to null once the rows are in, and nothing
					// reopens it, so one instance stores the table only once.
					helpter.close();
					helpter=null;
					adapter=new ShoucangAdapter(mcontext, listView,list);
					listView.setAdapter(adapter);
					break;
				case 1:
					// No reply, or one that could not be parsed: the cached table stays as it was.
					Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
		};
	};
	public ShoucangThread(Context context,ListView listView) {
		this.mcontext=context;
		this.listView=listView;
		helpter=new DBHelper(mcontext);
		list=new ArrayList<NewsInfo>();
		SharedPreferences pres=mcontext.getSharedPreferences("save_pres", Context.MODE_PRIVATE);
		// Defaults to 0 when no id was stored, and 0 is sent as it is.
		mid=pres.getInt("mid", 0);
		System.out.println("mid="+mid);
		// Without a connection no thread or dialog is started and the list never gets an adapter;
		// the click listener is still attached below.
		if(Tool.checkNet(mcontext)){
	        	dialog=new ProgressDialog(mcontext);
	        	dialog.setMessage("正在加载数据...");
		        dialog.show();	
		        this.start();
		}else{
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
		setOnItemClickListener();
	}
	public void run() {
		String json=packToJson();
		String result=Tool.AccessService(json);
		// A null or unparsable reply posts 1, which dismisses the dialog and shows the failure.
		Message msg=handler.obtainMessage(result!=null&&parseJson(result)?0:1);
		handler.sendMessage(msg);
	}
	private String packToJson() {
				   JSONObject jsonObject = new JSONObject();
		           try {
					// The request carries cid "108" and the stored mid, e.g. 5.
					jsonObject.put("cid", "108");
					jsonObject.put("mid", mid);			
				} catch (JSONException e) {	
					e.printStackTrace();
				}		 		
		return jsonObject.toString();
	}
	 private boolean parseJson(String result){
		    try {
					JSONObject jsonObject =new JSONObject(result);
					// A parse error stops mid-loop and makes the whole reply a failure.
					JSONArray array=jsonObject.getJSONArray("news");
					for (int i = 0; i < array.length(); i++) {
						NewsInfo info=new NewsInfo();
						JSONObject object=array.getJSONObject(i);
					    info.setId(object.getString("id"));
					    info.setTitle(object.getString("title"));
					    info.setLitpicurl(object.getString("litpicurl"));
					    info.setBody(object.getString("body"));
					    info.setDtime(object.getString("dtime"));			   
					    list.add(info);
					}				
					// Reached only after every entry has parsed, so a reply with an empty array
					// still counts as success.
					return true;
			} catch (JSONException e) {			
				e.printStackTrace();
			}	
			return false;
	}
	 private void setOnItemClickListener(){
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(mcontext,NewsAct.class);
				intent.putExtra("news", list.get(position));
				// Flag 5 goes to NewsAct with the entry. CLEAR_TOP brings back an existing NewsAct
				// in the task and closes the activities above it.
				intent.putExtra("flag", 5);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mcontext.startActivity(intent);
			}
		});
	 }
}
