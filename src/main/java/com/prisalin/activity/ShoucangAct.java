/*
 * Shows the list of saved items. With a network connection it hands the ListView to a
 * ShoucangThread; otherwise it shows a toast and fills the list from the local "shoucang" table.
 * onquery copies each cursor row into a NewsInfo, binds the list through a ShoucangAdapter and
 * opens NewsAct for a tapped row. The adapter and the click listener share the list field, so a
 * row's position points to the same item in both.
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

import com.prisalin.adapter.ShoucangAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.thread.ShoucangThread;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

public class ShoucangAct extends Activity {

	private ListView lv;
	private Button back;
	/**
	 * Refilled by onquery; the adapter and the item click listener both read this same object.
	 */
	List<NewsInfo> list;
	private DBHelper helper;
	private Cursor c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucang_act);

		list = new ArrayList<NewsInfo>();
		helper = new DBHelper(ShoucangAct.this);

		back = (Button) findViewById(R.id.shoucang_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lv = (ListView) findViewById(R.id.shoucang_lv);
		lv.setCacheColorHint(Color.TRANSPARENT);
		// When online, the ListView goes to ShoucangThread and this activity loads nothing itself.
		if (Tool.checkNet(ShoucangAct.this)) { 
			ShoucangThread thread = new ShoucangThread(ShoucangAct.this, lv);
		} else {
			Toast.makeText(ShoucangAct.this, "网络未连接", Toast.LENGTH_SHORT).show();
			onquery();
		}
		
	}

	private void onquery() {
		// Cleared first so that a second call does not append the same rows again.
		list.clear();
		c = helper.query("shoucang");
		// 判断表中是否存在数据
		if (c != null && c.getCount() != 0) {
			// The loop reads exactly getCount rows, starting at the first and stepping one row
			// each pass.
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				list.add(s);
				c.moveToNext();
			}
			ShoucangAdapter adapter = new ShoucangAdapter(ShoucangAct.this, lv, list);
			lv.setAdapter(adapter);

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(ShoucangAct.this, NewsAct.class);
					intent.putExtra("news", list.get(position));
					intent.putExtra("flag", 0);
					// 清栈
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}
		// 行已复制到list，关闭游标
		if (c != null) {
			c.close();
		}
	}

}
