/*
 * Login screen. It lets a caller pre-fill the user name, and when the device is online the login
 * button hands both EditText views to LoginThread; otherwise it shows a toast. The register button
 * opens RegistAct and back closes the screen.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prisalin.thread.LoginThread;
import com.prisalin.tool.Tool;

public class LoginAct extends Activity implements View.OnClickListener{
	private Button back,regist,btn;
	private EditText text1,text2;//用户名，密码
	private String flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_act);
		
		text1 = (EditText)findViewById(R.id.login_text1);
		text2 = (EditText)findViewById(R.id.login_text2);
		back = (Button)findViewById(R.id.login_back);
		regist = (Button)findViewById(R.id.login_regist);
		btn = (Button)findViewById(R.id.login_btn);
		// flag is null when the intent has no such extra. "2".equals(null) is false, so the name
		// is filled only when flag is exactly "2".
		flag = getIntent().getStringExtra("flag");
		
		if("2".equals(flag)){
			String name = getIntent().getStringExtra("name");
			text1.setText(name);
		}
		back.setOnClickListener(this);
		regist.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.login_back:
			finish();
			break;
		case R.id.login_regist:
			// LoginAct stays in the back stack here, while RegistAct finishes itself whenever it
			// starts another activity.
			Intent intent = new Intent(this,RegistAct.class);
			startActivity(intent);
			break;
		case R.id.login_btn:
			if (Tool.checkNet(this)) {			
				new LoginThread(LoginAct.this,text1, text2);
			} else {
				Toast.makeText(LoginAct.this, "网络未连接", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
