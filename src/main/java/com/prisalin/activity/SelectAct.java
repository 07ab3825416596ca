/*
 * Search tab hosted inside an ActivityGroup. It borrows the parent's container view for
 * SelectView.selectBack. When online, it lets SelectOperate fill the list for the "flag" extra and
 * wire the three level buttons and the search button. Key presses go to the parent first.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.operate.SelectOperate;
import com.prisalin.tool.SelectView;
import com.prisalin.tool.Tool;

/**
 * 查询功能<br>
 * 设置点击事件
 * 
 */
public class SelectAct extends Activity {
	private Button btn1, btn2, btn3, query, back;// 一级 二级标题,分割线 搜索 返回
	private ListView listView;
	private EditText text;
	private LinearLayout container;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_act);

		// Requires running as a child of an ActivityGroup, because getParent() is cast here; a
		// null parent or a parent of another type fails at this line.
		container = (LinearLayout) ((ActivityGroup) getParent())
				.findViewById(R.id.container);
		
		back = (Button) findViewById(R.id.select_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// flag defaults to 0 when the extra is missing, the same default setListView
				// receives below.
				SelectView.selectBack(SelectAct.this, getParent(), container, getIntent().getIntExtra("flag",0));
			}
		});

		btn1 = (Button) findViewById(R.id.select_btn1);
		btn2 = (Button) findViewById(R.id.select_btn2);
		btn3 = (Button) findViewById(R.id.select_btn3);
		query = (Button) findViewById(R.id.select_query);
		text = (EditText) findViewById(R.id.select_text);
		listView = (ListView) findViewById(R.id.select_lv);
		listView.setCacheColorHint(Color.TRANSPARENT);

		if (Tool.checkNet(this)) {
			SelectOperate operate = new SelectOperate(SelectAct.this, listView,
					text);
			operate.setListView(getIntent().getIntExtra("flag", 0), btn1, btn2,
					btn3);
			operate.selectLanMu(btn1, btn2, btn3, query);
		} else {
			// Offline, the buttons and list get no handlers; only the toast is shown.
			Toast.makeText(SelectAct.this, "网络未连接", Toast.LENGTH_SHORT).show();
		}
		return;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the parent consumes the key, this activity's default handling, such as back closing
		// it, is skipped.
		if (getParent().onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	
}
