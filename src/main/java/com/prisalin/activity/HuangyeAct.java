/*
 * Lists directory entries inside the tabbed ActivityGroup, borrowing the parent's container and
 * first two tab icons for the back button. When there is network, HuangyeThread is given the
 * ListView to fill. When there is none, onquery reads the local "huangye" table through DBHelper
 * into HuangyeInfo objects, sets an adapter over them, and makes a tapped row open
 * GongsijianjieAct for that entry. The select button opens a selection view through SelectView
 * with the value 1.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.adapter.HuangyeAdapter;
import com.prisalin.entity.HuangyeInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.thread.HuangyeThread;
import com.prisalin.tool.BackView;
import com.prisalin.tool.SelectView;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

public class HuangyeAct extends Activity implements View.OnClickListener {
	private Button back, select;
	private ListView lv;
	private LinearLayout container;
	private ImageView item1, item2;
	private DBHelper helper;
	private Cursor c;
	
	/**
	 * Filled only by onquery; item clicks index into this same list, so row positions match the
	 * adapter built from it.
	 */
	List<HuangyeInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huangye_act);
		
		list = new ArrayList<HuangyeInfo>();
		helper = new DBHelper(this);
		container = (LinearLayout) ((ActivityGroup) getParent())
				.findViewById(R.id.container);
		item1 = (ImageView) ((ActivityGroup) getParent())
				.findViewById(R.id.home_item1);
		item2 = (ImageView) ((ActivityGroup) getParent())
				.findViewById(R.id.home_item2);

		back = (Button) findViewById(R.id.huangye_back);
		select = (Button) findViewById(R.id.huangye_select);
		back.setOnClickListener(this);
		select.setOnClickListener(this);

		lv = (ListView) findViewById(R.id.huangye_lv);
		// A transparent cache colour hint keeps the list from drawing an opaque colour behind rows
		// while scrolling.
		lv.setCacheColorHint(Color.TRANSPARENT);
		if (Tool.checkNet(this)) {
			// On the online path the local table is not read, and this activity sets no adapter or
			// item listener itself.
			new HuangyeThread(this,lv);
		} else {
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
			onquery();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huangye_back:
			BackView.huangye(this, getParent(), container, item1, item2);
			break;
		case R.id.huangye_select:
			SelectView.enterSelect(this, getParent(), container, 1);
			break;
		}

	}
	/**
	 *     查询本地数据库数据，显示到异步加载中     
	 * */
	private void onquery() {
		// Clearing first keeps a repeated call from adding every row twice.
		list.clear();
		c = helper.query("huangye");
		// A null or empty cursor returns early, leaving the list without an adapter; a non-null
		// cursor is closed first.
		if(c==null||c.getCount()==0){
			if(c!=null){
				c.close();
			}
			return;
		}
		c.moveToFirst();   //定位到第一行
	    // The cursor is walked by count and moveToNext, then closed.
	    for(int a=0; a<c.getCount(); a++){    
	    	HuangyeInfo s1=new HuangyeInfo(); 
	    	s1.setTel(c.getString(c.getColumnIndex("tel")));
    		s1.setAddress(c.getString(c.getColumnIndex("address")));
    		s1.setFace(c.getString(c.getColumnIndex("face")));
	    	s1.setIntroduce(c.getString(c.getColumnIndex("introduce")));
	    	s1.setUserid(c.getString(c.getColumnIndex("userid")));
	    	list.add(s1);
          c.moveToNext();    
        }
	    c.close();
	    HuangyeAdapter adapter = new HuangyeAdapter(HuangyeAct.this, list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuangyeAct.this,
						GongsijianjieAct.class);
				// The entry travels as a Serializable extra under the key "HuangyeInfo", which
				// GongsijianjieAct reads with the same key.
				intent.putExtra("HuangyeInfo", list.get(position));
				intent.putExtra("flag", 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go to the parent first, so Back reaches the ActivityGroup's own handling before the
		// default one.
		return getParent().onKeyDown(keyCode, event)?true:super.onKeyDown(keyCode, event);
	}
}
