/*
 * Loads the entries for the member id kept in preferences, stores them in the local "pinglun"
 * table and shows them in a ListView. The constructor reads that id. Only when Tool.checkNet
 * passes does it show a progress dialog and start this thread. run builds the request, calls
 * Tool.AccessService off the calling thread and parses the reply into list. It then posts 0 or 1
 * to the handler, which closes the dialog and either rewrites the table and sets the adapter or
 * shows a toast. The click listener reads the same list.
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
import com.prisalin.adapter.PinglunAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinglunThread extends Thread{
	private Context mcontext;
	private ListView listView;
	private ProgressDialog dialog;
	private int mid=0;
	private DBHelper helpter;
	private List<NewsInfo> list;
	private PinglunAdapter adapter;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread running the
	 * constructor. Each message arrives after run has finished filling list.
	 */
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			 dialog.dismiss();
			 switch (msg.what) {
				case 0:
					// The table is cleared before the loop, so it ends up holding exactly the
					// latest response; an empty list leaves it empty.
					helpter.del("pinglun");
					for (int i = 0; i < list.size(); i++) {
						ContentValues values=new ContentValues();
						values.put("litpicurl", list.get(i).getLitpicurl().toString());
						values.put("title", list.get(i).getTitle().toString());
						values.put("id", list.get(i).getId().toString());
						values.put("body", list.get(i).getBody().toString());
						values.put("dtime", list.get(i).getDtime().toString());
						values.put("aid", list.get(i).getAid().toString());
						values.put("note", list.get(i).getNote().toString());
						helpter.insert(values,"pinglun");
					}
					// The helper is closed and set to null once the rows are written, and nothing
					// reopens it, so one instance stores the table only once.
					helpter.close();
					helpter=null;
					adapter=new PinglunAdapter(mcontext, listView,list);
					listView.setAdapter(adapter);
					break;
				case 1:
					// No usable reply: the cached table stays as it was.
					Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
		};
	};
	public PinglunThread(Context context,ListView listView) {
		this.mcontext=context;
		this.listView=listView;
		helpter=new DBHelper(mcontext);
		list=new ArrayList<NewsInfo>();
		SharedPreferences pres=mcontext.getSharedPreferences("save_pres", Context.MODE_PRIVATE);
		// With no stored id this is 0, and 0 is still sent as the mid.
		mid=pres.getInt("mid", 0);
        System.out.println("mid="+mid);
		// Without a connection neither the thread nor the dialog is started and no adapter is ever
		// set; the click listener is still attached below.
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
		// A null reply or one that can't be parsed sends message 1, which closes the dialog.
		if(result!=null && parseJson(result)){
			Message msg=handler.obtainMessage(0);
			handler.sendMessage(msg);
		}else{
			handler.sendMessage(handler.obtainMessage(1));
		}
	}
	/**
	 * The request carries cid "109" and the stored mid, e.g. 5.
	 */
	private String packToJson() {
				   JSONObject jsonObject = new JSONObject();
		           try {
					jsonObject.put("cid", "109");
					jsonObject.put("mid", mid);
				} catch (JSONException e) {	
					e.printStackTrace();
				}		 		
		return jsonObject.toString();
	}
	 private boolean parseJson(String result){
		    try {
					JSONObject jsonObject=new JSONObject(result);
					// A missing field in any entry aborts the loop and the reply counts as failed.
					JSONArray array=jsonObject.getJSONArray("news");
					for (int i = 0; i < array.length(); i++) {
						NewsInfo info=new NewsInfo();
						JSONObject object=array.getJSONObject(i);
					    info.setId(object.getString("id"));
					    info.setTitle(object.getString("title"));
					    info.setLitpicurl(object.getString("litpicurl"));
					    info.setBody(object.getString("body"));
					    info.setDtime(object.getString("dtime"));
					    info.setAid(object.getString("aid"));
					    info.setNote(object.getString("note"));					   
					    list.add(info);
					}				
			} catch (JSONException e) {			
				e.printStackTrace();
				return false;
			}	
			return true;
	}
	 /**
	  * A tap opens NewsAct with the entry at that position and flag 6. CLEAR_TOP reuses an
	  * existing NewsAct in the task and closes the activities above it.
	  */
	 private void setOnItemClickListener(){
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {		
				Intent intent=new Intent(mcontext,NewsAct.class);
				intent.putExtra("news", list.get(position));
				intent.putExtra("flag", 6);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mcontext.startActivity(intent);
			}
		});
	 }
}
