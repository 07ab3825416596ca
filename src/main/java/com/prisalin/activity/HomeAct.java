/*
 * Hosts the main tabbed screen as an ActivityGroup with six tab icons and one container. Every
 * switch of tab goes through a ShowView.itemN call, which receives the container and all six
 * icons. An int intent extra "flag" chooses the starting tab, and the member tab (item5) needs a
 * saved login id "mid". Back exits the app through Tool.exitApp; child screens forward their key
 * events here.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisalin.tool.ShowView;
import com.prisalin.tool.Tool;

public class HomeAct extends ActivityGroup implements View.OnClickListener {

	private LinearLayout container;
	private ImageView item1, item2, item3, item4, item5, item6;

	/**
	 * Starting tab from the intent: 0 or absent shows item1, and 1 to 5 show item2 to item6
	 * respectively.
	 */
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_act);

		container = (LinearLayout) findViewById(R.id.container);
		item1 = (ImageView) findViewById(R.id.home_item1);
		item2 = (ImageView) findViewById(R.id.home_item2);
		item3 = (ImageView) findViewById(R.id.home_item3);
		item4 = (ImageView) findViewById(R.id.home_item4);
		item5 = (ImageView) findViewById(R.id.home_item5);
		item6 = (ImageView) findViewById(R.id.home_item6);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		item4.setOnClickListener(this);
		item5.setOnClickListener(this);
		item6.setOnClickListener(this);

		// getIntExtra returns the default 0 when the extra is absent or was stored with another
		// type, such as the String "1" some screens send.
		flag = getIntent().getIntExtra("flag", 0);
		if (flag != 0) {
			switch (flag) {
			case 1:
				ShowView.item2(this, container, item1, item2, item3, item4,
						item5, item6);
				break;
			case 2:
				ShowView.item3(this, container, item1, item2, item3, item4,
						item5, item6);
				break;
			case 3:
				ShowView.item4(this, container, item1, item2, item3, item4,
						item5, item6);
				break;
			case 4:
				SharedPreferences preferences = getSharedPreferences(
						"save_pres", Activity.MODE_PRIVATE);
				int mid = preferences.getInt("mid", 0);
				// When flag is 4 but no user is logged in, no ShowView call runs, so the container
				// keeps whatever the layout itself holds.
				if (mid!=0) {
					ShowView.item5(this, container, item1, item2, item3, item4,
							item5, item6);
				}
				break;
			case 5:
				ShowView.item6(this, container, item1, item2, item3, item4,
						item5, item6);
				break;
			}
		} else {
			ShowView.item1(this, container, item1, item2, item3, item4, item5,
					item6);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_item1:
			ShowView.item1(this, container, item1, item2, item3, item4, item5,
					item6);
			break;
		case R.id.home_item2:
			ShowView.item2(this, container, item1, item2, item3, item4, item5,
					item6);
			break;
		case R.id.home_item3:
			ShowView.item3(this, container, item1, item2, item3, item4, item5,
					item6);
			break;
		case R.id.home_item4:
			ShowView.item4(this, container, item1, item2, item3, item4, item5,
					item6);
			break;
		case R.id.home_item5:
			SharedPreferences preferences = getSharedPreferences(
					"save_pres", Activity.MODE_PRIVATE);
			int mid = preferences.getInt("mid", 0);
			// Without a login, tapping item5 opens LoginAct with the String flag "1" and leaves
			// the current tab as it is.
			if (mid!=0) {
				ShowView.item5(this, container, item1, item2, item3, item4,
						item5, item6);
			}else {
				Intent intent = new Intent(this,LoginAct.class);
				intent.putExtra("flag", "1");
				startActivity(intent);
			}		
			break;
		case R.id.home_item6:
			ShowView.item6(this, container, item1, item2, item3, item4, item5,
					item6);
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and exits the app; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
