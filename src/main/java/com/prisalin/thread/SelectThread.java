/*
 * Runs a paged search and shows the matches in a ListView, with a footer row that loads the next
 * page of 10. The constructor adds the footer and creates list with an adapter over it. It starts
 * this thread for page 0 only if Tool.checkNet passes, and run parses that page before posting 0
 * or 3. Later pages come from MoreThread after onScrollStateChanged advances whichPage, and the
 * handler parses their replies. The footer is removed once a page returns short or empty.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.activity.NewsAct;
import com.prisalin.adapter.SelectAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询线程
 */
public class SelectThread extends Thread implements  AbsListView.OnScrollListener{
	private Context mcontext;
	private ListView listView;
	private ProgressDialog dialog;
	private List<NewsInfo> list;
	private SelectAdapter adapter;
	private String typeid;
	private String searchworld;
	/**
	 * Zero-based page index that packToJson turns into an offset; it steps back by one when a page
	 * fails.
	 */
	private int whichPage=0;
	private View loadMoreView;
	/**
	 * Set by parseJson when a page has no entries, and cleared once the handler has removed the
	 * footer.
	 */
	private boolean isOver=false;
	// 是否正在加载下一页：加载中再次滑到底部不再请求
	private boolean isLoading=false;
	/**
	 * Last parsed page, or null when the reply had no "news" array. The handler reads its length
	 * to decide whether another page may exist.
	 */
	JSONArray array=null;
	private int mLastItem=0;
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			 dialog.dismiss();
			 switch (msg.what) {
				case 0:
						listView.setAdapter(adapter);
						// Fewer than 10 entries on the first page means there is no next one, so
						// the footer goes and scrolling cannot trigger another load.
						if(array.length()<10){
							listView.removeFooterView(loadMoreView);
						}
					break;
				// A failed later page is asked for again on the next scroll.
				case 1:
						whichPage--;
						isLoading=false;
					break;
			    case 2:
						isLoading=false;
						// The page is parsed here, on the UI thread, because parseJson appends to
						// the list the adapter shows. A reply without a page fails like case 1.
						parseJson((String) msg.obj);
						if(array==null){
							whichPage--;
							break;
						}
						if(isOver){		
							listView.removeFooterView(loadMoreView);
							Toast.makeText(mcontext, "数据加载完毕", Toast.LENGTH_SHORT).show();
							isOver=false;
						}else{
							 adapter.notifyDataSetChanged();
							 // A full page keeps the footer. With 25 matches the pages come back
							 // as 10, 10 and 5, and the footer goes with the third. With exactly
							 // 20, the third reply is empty and the isOver branch removes it.
							 if(array.length()<10){
									listView.removeFooterView(loadMoreView);
								}
						}
				    break;
				case 3:
						Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
		};
	};
	public SelectThread(Context context,ListView listView,String typeid,String searchworld,View loadMoreView) {
		this.mcontext=context;
		this.listView=listView;
		this.typeid=typeid;
		this.searchworld=searchworld;
		this.loadMoreView=loadMoreView;
		listView.addFooterView(this.loadMoreView);
        list=new ArrayList<NewsInfo>();
        adapter=new SelectAdapter(mcontext, listView,list);
        if(Tool.checkNet(mcontext)){
        	dialog=new ProgressDialog(mcontext);
        	dialog.setMessage("正在加载数据...");
	        dialog.show();	
	        this.start();
        }else{
        	Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
        }
		setOnItemClickListener();
		listView.setOnScrollListener(this);
	}
	public void run() {
		String json=packToJson();
		String result=Tool.AccessService(json);
		if(result!=null){
			parseJson(result);
		}
		// No reply, or one without the list: message 3 closes the dialog and says so.
		Message msg=handler.obtainMessage(array!=null ? 0 : 3);
		handler.sendMessage(msg);
	}
	private String packToJson() {
				   JSONObject jsonObject = new JSONObject();
		           try {
					jsonObject.put("cid", "103");
					jsonObject.put("typeid", typeid);
					// Offset and count as "offset,10": page 0 gives "0,10" and page 2 gives
					// "20,10".
					jsonObject.put("limit", (whichPage*10)+","+10);
					jsonObject.put("searchworld", searchworld);
				} catch (JSONException e) {	
					e.printStackTrace();
				}		 		
		return jsonObject.toString();
	}
	 private void parseJson(String result){
		    try {
					JSONObject jsonObject =new JSONObject(result);
					array=jsonObject.getJSONArray("news");
			} catch (JSONException e1) {				
				e1.printStackTrace();
				// No "news" array: array is null and nothing is added.
				array=null;
				return;
			}
		    // An empty array marks the end of the results and adds nothing.
		    if(array.length()!=0){
		    	try {
					for (int i = 0; i <array.length(); i++) {
						NewsInfo info=new NewsInfo();
						JSONObject object=array.getJSONObject(i);						
						info.setId(object.getString("id"));
						info.setTitle(object.getString("title"));
						info.setLitpicurl(object.getString("litpicurl"));
						info.setBody(object.getString("body"));
						info.setDtime(object.getString("dtime"));
						info.setDescription(object.getString("description"));						
						list.add(info);
					}
				} catch (JSONException e) {			
					e.printStackTrace();
				}	
		    }else{
		    	isOver=true;
		    }
	}
	 private void setOnItemClickListener(){
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(mcontext,NewsAct.class);
				intent.putExtra("news", list.get(position));
				intent.putExtra("flag", 4);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mcontext.startActivity(intent);
			}
		});
	 }
	@Override
	public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {	
	   // For example, first visible row 3 with 8 rows on screen gives 10, the position of the last
	   // row shown.
	   mLastItem=firstVisibleItem+visibleItemCount-1;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		      // Loads only when scrolling has stopped and the last visible position equals
		      // adapter.list.size(). With n entries at positions 0 to n-1, that is the footer row
		      // after them.
		      if(!isLoading&&mLastItem==adapter.list.size()&&scrollState==SCROLL_STATE_IDLE){	    	  
		    	     System.out.println(mLastItem+"--");
		    	     System.out.println("正在加载。。。。");
		    	     // The page is advanced before the fetch; a failed fetch takes it back, so
		    	     // that page is asked for again.
		    	     isLoading=true;
		    	     whichPage++;
		    	     new MoreThread().start();
		      }
	}
	/**
	 * Fetches the page that whichPage names when it runs. Parsing is left to the handler, which
	 * then appends to list.
	 */
	class MoreThread extends Thread{
		public void run() {
			String json=packToJson();
			Message msg;
			String result=Tool.AccessService(json);
			if(result!=null){
				 msg=handler.obtainMessage(2, result);
			}else{
				 msg=handler.obtainMessage(1);
			}
			handler.sendMessage(msg);
		}
	}
}
