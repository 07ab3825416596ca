/*
 * Shows the "more" menu as a child screen inside the ActivityGroup whose layout owns the container
 * and the home_item tab icons. Every row and the back button go to one onClick switch. The rows
 * open About, Feedback and Help; run an update check through GengXin_Thread when there is network;
 * open the member page or the login screen depending on the saved "mid"; or confirm and delete
 * cached files. Key events go to the parent first.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prisalin.thread.GengXin_Thread;
import com.prisalin.tool.BackView;
import com.prisalin.tool.Tool;

public class GengduoAct extends Activity implements View.OnClickListener {
	private Button back;
	private RelativeLayout text1,text2,text3,text4,text5,text6;
	private LinearLayout container;
	private ImageView item1,item6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gengduo_act);
		
		// These views belong to the parent's layout, not this one, so they are found through
		// getParent(); this screen must therefore be started inside an ActivityGroup, or the cast
		// fails.
		container = (LinearLayout) ((ActivityGroup) getParent())
				.findViewById(R.id.container);
		item1 = (ImageView) ((ActivityGroup) getParent())
				.findViewById(R.id.home_item1);
		item6 = (ImageView) ((ActivityGroup) getParent())
				.findViewById(R.id.home_item6);
		
		back = (Button)findViewById(R.id.gengduo_back);
		text1 = (RelativeLayout)findViewById(R.id.gengduo_text1);
		text2 = (RelativeLayout)findViewById(R.id.gengduo_text2);
		text3 = (RelativeLayout)findViewById(R.id.gengduo_text3);
		text4 = (RelativeLayout)findViewById(R.id.gengduo_text4);
		text5 = (RelativeLayout)findViewById(R.id.gengduo_text5);
		// The sixth row uses the id gengduo_text8, and onClick matches it under that id.
		text6 = (RelativeLayout)findViewById(R.id.gengduo_text8);
		back.setOnClickListener(this);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		text5.setOnClickListener(this);
		text6.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gengduo_back:
			// Back hands the parent's container and tab icons to BackView, which decides what the
			// container shows next.
			BackView.gengduo(this, getParent(), container, item1, item6);
			break;
		case R.id.gengduo_text1:
			Intent intent1 = new Intent(this,AboutAct.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing copy of the target
			// in the task, so repeated taps do not pile up copies.
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;
		case R.id.gengduo_text2:
			// The update check needs the network; without it only a toast is shown and no
			// GengXin_Thread is created.
			if (Tool.checkNet(this)) {
				new GengXin_Thread(this, "2");
			} else {
				Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.gengduo_text3:
			Intent intent = new Intent(this,FanKui.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.gengduo_text4:
			Intent intent2 = new Intent(this,BangZhu.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			break;
		case R.id.gengduo_text5:
			SharedPreferences preferences = getSharedPreferences(
					"save_pres", Activity.MODE_PRIVATE);
					int mid = preferences.getInt("mid", 0);
			// A non-zero saved "mid" opens HuangyeAct, and 0 (nothing saved) opens LoginAct; both
			// pass the String extra flag "1".
			if (mid!=0) {
				Intent intent3 = new Intent(this,HuiyuanAct.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent3.putExtra("flag", "1");
				startActivity(intent3);
			}else {
				Intent intent3 = new Intent(this,LoginAct.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent3.putExtra("flag", "1");
				startActivity(intent3);
			}
			break;
		case R.id.gengduo_text8:
	            new AlertDialog.Builder(this)               
	            //外层对话框的标题部分  
	            .setTitle("温馨提示")  
	            //标题下方的提示  
	            .setMessage("确定要清除缓存吗？")  
	            //添加一个按钮  
	            .setPositiveButton("确定",new DialogInterface.OnClickListener() {  
	   
	               @Override   
	                //点击确定按钮后的操作  
	                public void onClick(DialogInterface dialog, int which) {  
	                   // The positive button deletes the files under the "sdcard/Wapera/" path
	                   // through Tool.delAllFile; the success toast follows the call without
	                   // checking any result.
	                   Tool.delAllFile("sdcard/Wapera/");  
	                   Toast.makeText(GengduoAct.this.getApplicationContext(), "成功删除缓存", Toast.LENGTH_SHORT).show();  
	               }  
	            })  
	            //添加取消按钮，并添加默认的点击事件：dismiss  
	            .setNegativeButton("取消",new DialogInterface.OnClickListener() {  
	                // The empty listener still closes the dialog, because AlertDialog buttons
	                // dismiss it automatically after their handler runs.
	                @Override  
	                public void onClick(DialogInterface dialog, int which) {  
	                }  
	            })  
	            //创建对话框  
	            .create()  
	            //显示对话框  
	            .show();  
			break;
		default:
			break;
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The parent gets the key first; if it returns true the key is consumed here too,
		// otherwise the default Activity handling runs. With HomeAct as parent, Back is consumed
		// there by Tool.exitApp.
		return getParent().onKeyDown(keyCode, event)?true:super.onKeyDown(keyCode, event);
	}
}
