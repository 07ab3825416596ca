/*
 * Runs a search screen with three category buttons. Each choice highlights one button and dims the
 * other two. It then creates a SelectThread with a fixed type id ("14", "2" or "10"), the trimmed
 * text of the EditText and a shared footer view, and stores that id in typeid. setListView makes
 * the same choice from an index. selectLanMu attaches the same choices to the buttons, plus a
 * query button that searches again with the stored typeid and the current text.
 */
package com.prisalin.operate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.prisalin.activity.R;
import com.prisalin.thread.SelectThread;

public class SelectOperate {
	private Context context;
	private ListView listView;
	/**
	 * Last chosen type id. Only the query button reads it, and it stays null until a button click
	 * or setListView with 0 to 3 sets it.
	 */
	private String typeid;
	private EditText text;
	/**
	 * Inflated once in the constructor with no parent, then handed to every SelectThread this
	 * object creates.
	 */
	private View loadMoreView;

	public SelectOperate(Context context, ListView listView,EditText text) {
		this.context = context;
		this.listView = listView;
		this.text=text;
		loadMoreView= LayoutInflater.from(context).inflate(
				R.layout.footer, null);
	}
	/**
	 * Indexes 0 and 1 both choose the first button and "14". Any other value outside 0 to 3
	 * changes no button, creates no thread and leaves typeid as it was.
	 */
	public void setListView(int i,Button btn1, Button btn2, Button btn3){
		switch (i) {
		case 0:
			btn1.setBackgroundResource(R.drawable.button_red_bg_press);
			btn2.setBackgroundResource(R.drawable.button_bg_unpress);
			btn3.setBackgroundResource(R.drawable.button_bg_unpress);
			// The search text is read when the thread is created, so later edits need another
			// click or the query button.
			new SelectThread(context, listView,"14",text.getText().toString().trim(),loadMoreView);
			typeid="14";
			break;

		case 1:
			btn1.setBackgroundResource(R.drawable.button_red_bg_press);
			btn2.setBackgroundResource(R.drawable.button_bg_unpress);
			btn3.setBackgroundResource(R.drawable.button_bg_unpress);
			new SelectThread(context, listView,"14",text.getText().toString().trim(),loadMoreView);
			typeid="14";
			break;
		case 2:
			btn1.setBackgroundResource(R.drawable.button_bg_unpress);
			btn2.setBackgroundResource(R.drawable.button_red_bg_press);
			btn3.setBackgroundResource(R.drawable.button_bg_unpress);
			new SelectThread(context, listView,"2",text.getText().toString().trim(),loadMoreView);
			typeid="2";
			break;
		case 3:
			btn1.setBackgroundResource(R.drawable.button_bg_unpress);
			btn2.setBackgroundResource(R.drawable.button_bg_unpress);
			btn3.setBackgroundResource(R.drawable.button_red_bg_press);
			new SelectThread(context, listView,"10",text.getText().toString().trim(),loadMoreView);
			typeid="10";
			break;
		}
		
	}

	/**
	 * Registers the click handlers. The button handlers repeat cases 0, 2 and 3 of setListView.
	 */
	public void selectLanMu(final Button btn1, final Button btn2, final Button btn3,Button query) {
		btn1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				btn1.setBackgroundResource(R.drawable.button_red_bg_press);
				btn2.setBackgroundResource(R.drawable.button_bg_unpress);
				btn3.setBackgroundResource(R.drawable.button_bg_unpress);
				new SelectThread(context, listView,"14",text.getText().toString().trim(),loadMoreView);
				typeid="14";
				
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				btn1.setBackgroundResource(R.drawable.button_bg_unpress);
				btn2.setBackgroundResource(R.drawable.button_red_bg_press);
				btn3.setBackgroundResource(R.drawable.button_bg_unpress);
				new SelectThread(context, listView,"2",text.getText().toString().trim(),loadMoreView);
				typeid="2";
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				btn1.setBackgroundResource(R.drawable.button_bg_unpress);
				btn2.setBackgroundResource(R.drawable.button_bg_unpress);
				btn3.setBackgroundResource(R.drawable.button_red_bg_press);
				new SelectThread(context, listView,"10",text.getText().toString().trim(),loadMoreView);
				typeid="10";
			}
		});
		// A query before any category is chosen passes a null typeid to SelectThread.
		query.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				new SelectThread(context, listView,typeid,text.getText().toString().trim(),loadMoreView);
				
			}
		});
	}
}
