package com.prisalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * "About" page opened from the more tab; its back button closes it.
 */
public class AboutAct extends Activity implements View.OnClickListener {
	private Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_act);

		// about_back must be a Button in about_act, otherwise the cast fails.
		back = (Button) findViewById(R.id.about_back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The switch on the id lets more views share this listener.
		switch (v.getId()) {
		case R.id.about_back:
			finish();
			break;
		}
	}
}
