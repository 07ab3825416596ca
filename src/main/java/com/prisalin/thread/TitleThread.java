/*
 * Fetches category entries from a remote service on a background thread and turns them into a row
 * of filter buttons, each of which loads a filtered list into a ListView. The constructor starts
 * the thread only when Tool.checkNet reports a connection. run sends the request from packToJson,
 * parseJson fills list1, and a Handler message hands the rest to the constructing thread. There
 * the entries replace the "anniu" table rows, buttons 1..n are labelled with button 0 standing for
 * all entries, a ZixunThread loads the default list, and click listeners rehighlight and reload.
 * The static pos is shared by every instance and listener.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.activity.R;
import com.prisalin.entity.TitleInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleThread extends Thread{
	private Context mcontext;
	private DBHelper helpter;
	private String typeid;
private ListView listView;
private List<TitleInfo> list1;
Button[] btn;
private ProgressDialog dialog;
 private  View loadMoreView;	
/**
 * Index of the last labelled button. It equals the entry count when fewer than 16 entries arrive;
 * otherwise it keeps its earlier value.
 */
public static int pos=0;
 
 

	/**
	 * The handler field is initialised before this body runs, so it binds to this thread's Looper.
	 * When fewer than 16 entries arrive, the visibility loop indexes btn up to 15.
	 */
	public TitleThread(Context mcontext, ListView listView, String typeid,
		Button[]btn,ProgressDialog dialog,	View loadMoreView) {
	 
		this.mcontext = mcontext;
		this.btn=btn;
		this.listView = listView;
		this.typeid = typeid;
		this.dialog=dialog;
		this.loadMoreView=loadMoreView;
		helpter = new DBHelper(mcontext);
		System.out.println("typeid"+typeid);
		list1 = new ArrayList<TitleInfo>();
		// Without a connection no thread starts and no message is posted, so this class never
		// dismisses the given dialog.
		if (Tool.checkNet(mcontext)) {
			this.start();
		} else {
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void run() {
		String content = Tool.AccessService(packToJson());
		// A null response skips parsing, so the buttons and the database stay unchanged; message 1
		// closes the dialog and says the load failed.
		if (content != null) {
			parseJson(content);
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * The body holds cid "102" and the given typeid. A JSONException is only printed, and the
	 * partly filled object is still returned.
	 */
	private String packToJson() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("cid", "102");
			jobj.put("typeid", typeid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj.toString();
	}

	/**
	 * Expects a "type" array of objects with string fields id, typename, reid, sortrank and
	 * isdefault. Malformed input is only printed, list1 keeps the entries parsed before it, and
	 * run still sends message 0.
	 */
	private void parseJson(String content) {
		try {
			JSONArray ljson = new JSONObject(content).getJSONArray("type");
			for (int i = 0; i < ljson.length(); i++) {
				TitleInfo dao = new TitleInfo();
				JSONObject obj = ljson.getJSONObject(i);
				dao.setId(obj.getString("id"));
				dao.setTypename(obj.getString("typename"));
				String typename = obj.getString("typename");
				dao.setReid(obj.getString("reid"));
				dao.setSortrank(obj.getString("sortrank"));
				dao.setIsdefault(obj.getString("isdefault"));
				
				System.out.println(typename);
				list1.add(dao);
				
				// Runs once per entry and rewrites the count and every pair so far, so after the
				// loop the preferences hold the whole list. An empty array saves nothing.
				saveToSharedPreferences();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clearing first makes the table mirror just this list, with id and typename per
				// row.
				helpter.del("anniu");
				for (int i = 0; i < list1.size(); i++) {
					
					ContentValues values = new ContentValues();
					values.put("id", list1.get(i).getId().toString());
					values.put("typename", list1.get(i).getTypename().toString());
					helpter.insert(values,"anniu");

				}
				helpter.close();
				helpter = null;
				// With 3 entries, buttons 1..3 get names, pos becomes 3, buttons 4..15 are hidden
				// and 0..3 shown.
				if(list1.size()<16){
					for(int i=1;i<list1.size()+1;i++){
						
						btn[0].setText("全部信息");
						
						btn[i].setText(list1.get(i-1).getTypename().toString());	
						pos=i;
					}
					System.out.println(pos+"---------------");
					if(pos<16){
						for(int i=pos+1;i<16;i++){
							btn[i].setVisibility(View.GONE);
						}
						for(int i=0;i<pos+1;i++){
							btn[i].setVisibility(View.VISIBLE);
						}
						
					}
				}
				
				
				
				// Button 0 starts pressed, matching the default load below with id "14" and index
				// 0.
				btn[0].setBackgroundResource(R.drawable.button_red_bg_press);			
				for(int i=1;i<pos+1;i++){
					btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
				}
				new ZixunThread(mcontext,listView,"14",dialog,loadMoreView,0);
				
				
				// Index 0 is "all"; index i maps to list1[i-1]. Listeners go on no more buttons
				// than there are.
				for (int i = 0; i < list1.size()+1 && i < btn.length; i++) {
				final int num=i;
					
					btn[i].setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// The clicked button gets the pressed background and the rest of
							// 0..pos the unpressed one. For num 2 and pos 4, button 2 is pressed,
							// 0 and 4 are cleared directly, and the two loops clear 1 and 3.
							if(num==0){
					
								
								btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
								for(int j=1;j<pos+1;j++){
									btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
								}
								
							}else if(num==pos){
								btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
							for(int j=0;j<pos;j++){
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
							}
							else if(num>0&&num<pos){
								btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
								btn[0].setBackgroundResource(R.drawable.button_bg_unpress);
								btn[pos].setBackgroundResource(R.drawable.button_bg_unpress);
								int a1=num-1;
								int b1 =num+1;
								while(a1!=0){
									btn[a1].setBackgroundResource(R.drawable.button_bg_unpress);
									a1--;
								}
								
								while(b1!=pos){
									btn[b1].setBackgroundResource(R.drawable.button_bg_unpress);
									b1++;
								}
							}
							
							// Each click builds its own dialog and passes it to the load started
							// below.
							dialog = new ProgressDialog(mcontext);
						
							dialog.setMessage("正在加载数据...");
							dialog.show();
							listView.removeFooterView(loadMoreView);
							if(num==0){
								new ZixunThread(mcontext,listView,"14",dialog,loadMoreView,0);
								
							}else{
								
								// num is fixed per iteration, so button 3 loads the id of list1[2]
								// and passes index 3.
								new ZixunThread(mcontext,listView,list1.get(num-1).getId(),dialog,loadMoreView,num);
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

	// 保存title信息到本地中
	private void saveToSharedPreferences() {
		// Keys are num, title0.. and Id0..; keys left from a longer earlier list are not removed.
		SharedPreferences settings = mcontext.getSharedPreferences("save_title",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int num = list1.size();
		System.out.println("=========================="+num);
		editor.putInt("num", num);
		for (int i = 0; i < list1.size(); i++) {
			editor.putString("title" + i, list1.get(i).getTypename());
			editor.putString("Id" + i, list1.get(i).getId());
		}
		editor.commit();

	}
	
	

}
