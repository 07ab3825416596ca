/*
 * Offers a downloaded update of the app. On confirm it reveals the progress layout, changes the
 * label and starts FileDownLoader.downloadSoft with the URL held in the static
 * GengXin_Thread.apkUrl, giving it the progress bar and number view to update, then shows where
 * the file is saved.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.asynctask.FileDownLoader;
import com.prisalin.thread.GengXin_Thread;

public class GengxinAct extends Activity{

	private LinearLayout layout;
	private Button btn1;
	private ProgressBar bar;
	private TextView text,num;
	FileDownLoader  fileDownLoader;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gengxin);
		// The downloader is created before the listener is set, so it already exists on the first
		// click.
		fileDownLoader=new FileDownLoader(this);
		init();
		setListener();
	}

	private void init() {
		btn1 = (Button) findViewById(R.id.gengxin_confirm);
		bar = (ProgressBar) findViewById(R.id.progressBar1);
		text = (TextView) findViewById(R.id.textView1);
		num = (TextView) findViewById(R.id.textView2);
		layout = (LinearLayout) findViewById(R.id.layout);
	}

	private void setListener() {
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout.setVisibility(View.VISIBLE);
				text.setText("正在下载，请耐心等待：");
                // apkUrl is read at click time, so it must already have been set by the update
                // check before this screen is used.
                fileDownLoader.downloadSoft(GengxinAct.this,GengXin_Thread.apkUrl,bar,num);
				// The number view is hidden right after the download starts.
				num.setVisibility(View.INVISIBLE);
				Toast.makeText(GengxinAct.this,
						"下载文件将保存到sdCard/Wapera/download目录下", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}


}
