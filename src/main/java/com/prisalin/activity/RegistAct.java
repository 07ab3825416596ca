/*
 * Registration screen with three input fields. When online, the register button hands the EditText
 * views to RegistAct's RegistThread; the login button goes to LoginAct, and back closes the
 * screen. Overriding startActivity means every launch made through this activity also finishes it,
 * so the screen leaves the back stack once it navigates away.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prisalin.thread.RegistThread;
import com.prisalin.tool.Tool;

public class RegistAct extends Activity implements View.OnClickListener{
	private EditText text1,text2,text3;
	private Button back,login,btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_act);
		
		text1 = (EditText)findViewById(R.id.regist_text1);
		text2 = (EditText)findViewById(R.id.regist_text2);
		text3 = (EditText)findViewById(R.id.regist_text3);
		back = (Button)findViewById(R.id.regist_back);
		login = (Button)findViewById(R.id.regist_login);
		btn = (Button)findViewById(R.id.regist_btn);
		
		back.setOnClickListener(this);
		login.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.regist_back:
			finish();
			break;
		case R.id.regist_login:
			Intent intent = new Intent(this,LoginAct.class);
			// CLEAR_TOP brings back a LoginAct already in the task and closes whatever sits above
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.regist_btn:
			if (Tool.checkNet(this)) {			
				new RegistThread(RegistAct.this,text1, text2,text3);
			} else {
				Toast.makeText(RegistAct.this, "网络未连接", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		finish();//跳转后销毁当前界面，用户不能通过返回键又到注册界面
	}
	
	
	
	
}
