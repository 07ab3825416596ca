/*
 * Shows search results for the "word" extra. SelectThread receives the ListView, the fixed code
 * "14", the word, and an inflated footer view used for paged loading.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.prisalin.thread.SelectThread;

public class Sel extends Activity {
	private ListView listview;
	private Button back;
	private View loadMoreView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sele);

		//分页加载
		loadMoreView = getLayoutInflater().inflate(R.layout.footer, null);
				
		back = (Button) findViewById(R.id.select_back);
		listview = (ListView) findViewById(R.id.select_lv);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The word is read straight from the intent and may be null if the extra is missing;
		// SelectThread receives it as is.
		new SelectThread(Sel.this,listview, "14",getIntent().getStringExtra("word"),loadMoreView);
	}
}
