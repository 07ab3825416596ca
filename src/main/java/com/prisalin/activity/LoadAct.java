/*
 * Shows a full-screen splash image and decides what follows it. Online, it creates GengXin_Thread
 * with "1". Offline, a delayed runnable opens HomeAct after 3000 ms and closes the splash.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prisalin.thread.GengXin_Thread;
import com.prisalin.tool.Tool;

/**
 * 欢迎界面，无网络时三秒钟后跳转至主界面
 *
 */
public class LoadAct extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Tool.checkNet(LoadAct.this)) {
			new GengXin_Thread(LoadAct.this, "1");
		} else {
			// The handler is bound to the main looper, so the runnable posted below and the
			// message it sends both run on the UI thread, where starting HomeAct is allowed.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Intent intent = new Intent(LoadAct.this, HomeAct.class);
					startActivity(intent);
					finish();
				}
			};
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					handler.sendMessage(handler.obtainMessage());
				}
			};
			handler.postDelayed(runnable, 3000);// //显示3s

		}
		// The splash view is set in both branches; it is a plain View with the drawable as its
		// background.
		View view = new View(this);
		view.setBackgroundResource(R.drawable.lodding);
		setContentView(view);
	}
}
