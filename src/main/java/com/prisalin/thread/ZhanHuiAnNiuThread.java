/*
 * Loads exhibition category entries from a remote service on a background thread and builds up to
 * 20 filter buttons that each load a filtered list into a ListView. The constructor starts the
 * thread only when Tool.checkNet reports a connection. run sends the typeid request, parseJson
 * fills list1, and message 0 or 1 goes to a Handler on the constructing thread. On success the
 * "zhanhuianniu" table is replaced, buttons are labelled and shown, a ZhanhuiThread loads the
 * default list, and click listeners rehighlight and reload. The static pos is shared across
 * instances and listeners.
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

/**
 * 展会安纽查询线程
 */
public class ZhanHuiAnNiuThread extends Thread {
	private Context mcontext;
	private DBHelper helpter;
	private String typeid;
private ListView listView;
private List<AnNiuQiu> list1;
private ProgressDialog dialog;
 private  View loadMoreView;	
/**
 * Index of the last labelled button. It equals the entry count when fewer than 20 entries arrive;
 * otherwise it keeps its earlier value.
 */
public static int pos=0;
 Button[] btn;
	public static int num11=0;

	/**
	 * The handler field binds to this thread's Looper because it is initialised before the body
	 * runs. With fewer than 20 entries, btn is indexed up to 19.
	 */
	public ZhanHuiAnNiuThread(Context mcontext, ListView listView, String typeid,
		Button []btn,ProgressDialog dialog ,	View loadMoreView) {
	 
		this.mcontext = mcontext;
		this.listView = listView;
		this.typeid = typeid;
		this.btn=btn;
		this.dialog=dialog;
		this.loadMoreView=loadMoreView;
		helpter = new DBHelper(mcontext);
		list1 = new ArrayList<AnNiuQiu>();
		if (Tool.checkNet(mcontext)) {
			this.start();
		} else {
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void run() {
		String content = Tool.AccessService(packToJson());
		// When the response is null the views and the table remain untouched; message 1 closes
		// the dialog and says the load failed.
		if (content != null) {
			parseJson(content);
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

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
	 * Each element of "type" needs id, isdefault, reid, sortrank and typename. A JSONException is
	 * only printed, list1 keeps earlier entries, and message 0 is still sent.
	 */
	private void parseJson(String content) {
		try {
			JSONArray ljson = new JSONObject(content).getJSONArray("type");
			for (int i = 0; i < ljson.length(); i++) {
				AnNiuQiu dao = new AnNiuQiu();
				JSONObject obj = ljson.getJSONObject(i);
				dao.setId(obj.getString("id"));
				dao.setIsdefault(obj.getString("isdefault"));
				dao.setReid(obj.getString("reid"));
				dao.setSortrank(obj.getString("sortrank"));
				dao.setTypename(obj.getString("typename"));
				list1.add(dao);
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
				// The table is emptied before the inserts, so it holds only this response's ids
				// and names.
				helpter.del("zhanhuianniu");
				for (int i = 0; i < list1.size(); i++) {
					
					ContentValues values = new ContentValues();
					values.put("id", list1.get(i).getId().toString());
					values.put("typename", list1.get(i).getTypename().toString());
					helpter.insert(values,"zhanhuianniu");

				}
				helpter.close();
				helpter = null;
				
				// With 5 entries, buttons 1..5 get names, pos is 5, buttons 6..19 are hidden and
				// 0..5 shown.
				if(list1.size()<20){
					for(int i=1;i<list1.size()+1;i++){
						
						btn[0].setText("全部");
						
						btn[i].setText(list1.get(i-1).getTypename().toString());	
						pos=i;
					}
					System.out.println(pos+"---------------");
					if(pos<20){
						for(int i=pos+1;i<20;i++){
							btn[i].setVisibility(View.GONE);
						}
						for(int i=0;i<pos+1;i++){
							btn[i].setVisibility(View.VISIBLE);
						}
						
					}
				}
				// Button 0 starts pressed, in step with the default load of id "10" at index 0.
				btn[0].setBackgroundResource(R.drawable.button_red_bg_press);			
				for(int i=1;i<pos+1;i++){
					btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
				}
				new ZhanhuiThread(mcontext,listView,"10",dialog,loadMoreView,0);
				
				
				// Button i loads list1[i-1], while button 0 loads the fixed "all" id. Listeners go
				// on no more buttons than there are.
				for (int i = 0; i < list1.size()+1 && i < btn.length; i++) {
					// The listener count is bounded by btn.length as well as the entry count.
					final int num=i;
						
						btn[i].setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// Only the clicked button keeps the pressed background. For num 3 and
							// pos 5, buttons 0 and 5 are cleared first, then the loops walk down
							// to 1 and up to 4.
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
							
							// The field is replaced by a new dialog, which goes to the load
							// started below.
							dialog = new ProgressDialog(mcontext);
						
							dialog.setMessage("正在加载数据...");
							dialog.show();
							listView.removeFooterView(loadMoreView);
							if(num==0){
								new ZhanhuiThread(mcontext,listView,"10",dialog,loadMoreView,0);
								
							}else{
								
								// Button num maps to list1[num-1], so button 1 requests the first
								// entry's id.
								new ZhanhuiThread(mcontext,listView,list1.get(num-1).getId(),dialog,loadMoreView,num);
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
	

}
