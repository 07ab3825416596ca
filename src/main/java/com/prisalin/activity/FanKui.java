/*
 * Collects a feedback text and passes it to an email app on the device rather than sending it
 * itself. Submit goes through three gates in order: network present (Tool.checkNet), a stored
 * login id "mid" in the "save_pres" preferences (0 means not logged in), then non-empty text. Only
 * then does it fill the email fields, build an ACTION_SEND intent, open an app chooser and clear
 * the input. Back simply finishes the screen.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prisalin.tool.Tool;

public class FanKui extends Activity{
    /**用户意见反馈*/
	private Button back,submit;
	private EditText contentEdt;	
	
	//使用邮件客户端发送反馈用到的变量
	private String[] strEmailReciver;
	/**
	 * These email fields are assigned only inside the submit handler, immediately before the
	 * intent is built from them.
	 */
	private String[] strEmailCC;
	private String strEmailSubject;
	private String strEmailBody;
	
    /* Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yonghufankui);
       
        // init must run before setListener, because the listeners are attached to the buttons that
        // init looks up.
        init();
        setListener();
    }
    private void init()
    {
    	contentEdt = (EditText)findViewById(R.id.yonghufankui__content);
    	back = (Button)findViewById(R.id.yonghufankui_back);
    	submit = (Button)findViewById(R.id.yonghufankui_button);
    }
    private void setListener()
    {
    	submit.setOnClickListener(new View.OnClickListener(){ 
        	 
			@Override
			public void onClick(View v) {
				if(Tool.checkNet(FanKui.this))//连接网络成功则发送信息
				{
					SharedPreferences preferences = getSharedPreferences(
							"save_pres", Activity.MODE_PRIVATE);
							// getInt returns the default 0 when no "mid" has been saved, and 0 is
							// read as "not logged in".
							int mid = preferences.getInt("mid", 0);
					if (mid!=0) {
						String contentString = contentEdt.getText().toString();
						// Only the exact empty string is rejected; text made only of spaces passes
						// and is sent.
						if(contentString.equals("")){
							Toast.makeText(FanKui.this, "请填写反馈内容", Toast.LENGTH_SHORT).show();;
						}else{
					        strEmailReciver = new String[]{"feedback@mail.example"};//收件人邮箱                   
							strEmailCC = new String[]{"copy@mail.example"};//抄送邮箱                  
							strEmailSubject = "示例平台客户反馈信息";//邮件主题                            
							strEmailBody = contentEdt.getText().toString();//邮件内容                     
							//---------将邮件信息放到邮件客户端--------                                                 
							Intent mailIntent=new Intent(android.content.Intent.ACTION_SEND);  
							// The plain-text MIME type decides which installed apps the chooser
							// offers.
							mailIntent.setType("text/plain");    
							// EXTRA_EMAIL and EXTRA_CC take String arrays, which is why one
							// address is wrapped in an array.
							mailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,strEmailReciver);  
							mailIntent.putExtra(android.content.Intent.EXTRA_CC,strEmailCC);      
							mailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,strEmailSubject);                            
							mailIntent.putExtra(android.content.Intent.EXTRA_TEXT, strEmailBody);   
							//--------启动邮件客户端--------                                                       
							startActivity(Intent.createChooser(mailIntent, "请选择邮件发送软件"));  
					        // Clearing after startActivity does not affect the mail, because the
					        // body text was already copied into the intent extras.
					        contentEdt.setText("");
						}
				}else {
					Toast.makeText(FanKui.this, "请先登录", Toast.LENGTH_SHORT).show();
				}
				}else {
					Toast.makeText(FanKui.this, "网络未连接", Toast.LENGTH_SHORT).show();
				}
			}
        });
    	
    	back.setOnClickListener(new View.OnClickListener(){ 
        	 
  			@Override
  			public void onClick(View v) {
  				FanKui.this.finish();
  			}
          });
    }
}
