/*
 * Lists comments. Online, PinglunThread fills the ListView. Offline, a toast is shown and
 * onquery() rebuilds the list from the local "pinglun" table through DBHelper. Tapping a row of
 * that local list opens NewsAct with the row's NewsInfo.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.adapter.PinglunAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.thread.PinglunThread;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

public class PinglunAct extends Activity {
	private ListView lv;
	private Button back;
	private DBHelper helper;
	private Cursor c;
	List<NewsInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinglun_act);

		list = new ArrayList<NewsInfo>();
		helper = new DBHelper(this);

		back = (Button) findViewById(R.id.pinglun_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lv = (ListView) findViewById(R.id.pinglun_lv);
		// A transparent cache colour hint keeps the list background from being painted over while
		// scrolling.
		lv.setCacheColorHint(Color.TRANSPARENT);
		
		if(Tool.checkNet(this)){
			new PinglunThread(PinglunAct.this,lv);
		}else{
			Toast.makeText(PinglunAct.this, "网络未连接", Toast.LENGTH_SHORT).show();
			//根据本地数据库表查询评论内容
			onquery();
			return;
		}
	}
	
	/**
	 * Rebuilds list from the "pinglun" table and closes the cursor; on a null or empty cursor it
	 * returns without setting an adapter.
	 */
	private void onquery() {
		list.clear();
		c = helper.query("pinglun");
		if(c==null || c.getCount()==0) {
			if(c!=null){
				c.close();
			}
			return;
		}
		c.moveToFirst();
		// Reads exactly getCount() rows, advancing once per row. Every named column must exist,
		// because getColumnIndex returns -1 for a missing one and getString then throws.
		for(int i=0;i<c.getCount();i++) {
			NewsInfo s1 = new NewsInfo();
			s1.setId(c.getString(c.getColumnIndex("id")));
			s1.setTitle(c.getString(c.getColumnIndex("title")));
			s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
			s1.setBody(c.getString(c.getColumnIndex("body")));
			s1.setDtime(c.getString(c.getColumnIndex("dtime")));

			s1.setAid(c.getString(c.getColumnIndex("aid")));
			s1.setNote(c.getString(c.getColumnIndex("note")));

			list.add(s1);
			c.moveToNext();
		}
		c.close();

		// The adapter and the click listener share list, so a clicked position indexes the same
		// NewsInfo that the row shows.
		PinglunAdapter adapter = new PinglunAdapter(PinglunAct.this, lv, list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PinglunAct.this, NewsAct.class);
				intent.putExtra("news", list.get(position));
				// flag is sent as the int 0.
				intent.putExtra("flag", 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

}
