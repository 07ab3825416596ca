/*
 * Shows rows from the local database in a ListView, grouped under up to twenty category buttons,
 * with the rows drawn through ZixunAdapter. onCreate finds the views, some of them in the hosting
 * ActivityGroup, and loads the category types into list1 with anniu. It then checks Tool.checkNet.
 * With no network it labels, shows and hides the buttons from list1, selects button 0 and fills
 * the list from stored rows. With a network it deletes the stored zhanhui rows and hands the list,
 * buttons, progress dialog and footer to ZhanHuiAnNiuThread. Each category button restyles the
 * buttons using the static pos and calls onClickDemo, which refills the static list for that index
 * and opens NewsAct when a row is tapped.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.adapter.ZixunAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.entity.TitleInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.thread.ZhanHuiAnNiuThread;
import com.prisalin.tool.BackView;
import com.prisalin.tool.SelectView;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

//展会活动界面
public class ZhanhuiAct extends Activity implements View.OnClickListener {
	/**
	 * Back and search buttons; both go to onClick below, which tells them apart by view id.
	 */
	private Button back, select;
	// 展会活动一~二十
	Button btn[];
	/**
	 * Looked up in the parent ActivityGroup's layout, not in this one, and passed on to
	 * BackView.zhanhui and SelectView.enterSelect.
	 */
	private LinearLayout container;//最下层容器
	/**
	 * Also taken from the parent's layout; this class only hands them to BackView.zhanhui.
	 */
	private ImageView item1, item4;//主页和展会活动图片
	
	//提示框
	private ProgressDialog dialog;
	
	//数据库帮助类
	private DBHelper helper;
	/**
	 * Cursor used only by onClickDemo, which reassigns it on each call and closes it before
	 * returning; anniu declares its own local cursor with the same name, so it does not touch this
	 * field.
	 */
	private Cursor c;
	
	//按钮对应数据库数据
	public static List<NewsInfo> lista = new ArrayList<NewsInfo>(),lista1 = new ArrayList<NewsInfo>(),
			lista2 = new ArrayList<NewsInfo>(),lista3 = new ArrayList<NewsInfo>(),lista4 = new ArrayList<NewsInfo>(),
			lista5 = new ArrayList<NewsInfo>(),lista6 = new ArrayList<NewsInfo>(),lista7 = new ArrayList<NewsInfo>(),
			lista8 = new ArrayList<NewsInfo>(),lista9 = new ArrayList<NewsInfo>(),lista10 = new ArrayList<NewsInfo>(),
			lista11 = new ArrayList<NewsInfo>(),lista12 = new ArrayList<NewsInfo>(),lista13 = new ArrayList<NewsInfo>(),
			lista14 = new ArrayList<NewsInfo>(),lista15 = new ArrayList<NewsInfo>(),lista16 = new ArrayList<NewsInfo>(),
			lista17 = new ArrayList<NewsInfo>(),lista18 = new ArrayList<NewsInfo>(),lista19 = new ArrayList<NewsInfo>();
	
	//数据数量
	public static int pos = 0;//默认为零，如果有数据则设定实际数量
	
	//数据库读出展会活动总类
	List<TitleInfo> list1;
	
	//button_id
	int[] btn_id = {R.id.zhanhui_btn1,R.id.zhanhui_btn2,R.id.zhanhui_btn3,R.id.zhanhui_btn4,R.id.zhanhui_btn5,
			R.id.zhanhui_btn6,R.id.zhanhui_btn7,R.id.zhanhui_btn8,R.id.zhanhui_btn9,R.id.zhanhui_btn10,
			R.id.zhanhui_btn11,R.id.zhanhui_btn12,R.id.zhanhui_btn13,R.id.zhanhui_btn14,R.id.zhanhui_btn15,
			R.id.zhanhui_btn16,R.id.zhanhui_btn17,R.id.zhanhui_btn18,R.id.zhanhui_btn19,R.id.zhanhui_btn20};
	
	//ListView
	private ListView listView;
	
	//列表底部的加载更多视图
	private View loadMoreView; 

	/**
	 * Setup order matters: list1 is created before anniu appends to it, and init fills btn, back,
	 * select and listView before any listener or cache hint is set on them, or those calls would
	 * hit null fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhanhui_act);
		// Inflated with no parent view; this class only removes it from listView on button clicks
		// and otherwise passes it to ZhanHuiAnNiuThread.
		loadMoreView = getLayoutInflater().inflate(R.layout.footer, null); //得到布局
		helper = new DBHelper(this);
		list1 = new ArrayList<TitleInfo>();
		init();
		// anniu fills list1 in database row order. That order decides which button shows which
		// type, and each button's index is also the category number that the button passes to
		// onClickDemo.
		anniu();
		back.setOnClickListener(this);
		select.setOnClickListener(this);
		// A transparent hint keeps the list background, so rows are not painted with the default
		// black cache color while scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);//去掉listView滑动时黑点的bug
		// The two startup paths split here: the offline path builds everything from stored rows
		// and returns at the end of this block, while the online path clears the stored rows and
		// passes the work to the thread below.
		if(!Tool.checkNet(this)){
			// The toast only reports the missing connection; the screen still loads from the data
			// already stored.
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
			// Button 0 is always "全部信息" and type i is shown on button i+1, so at most 19 types fit
			// beside it in the 20 buttons. With 20 or more types this whole block is skipped and
			// no labels are set.
			// pos is static, so it starts again from this screen's types.
			pos = 0;
			if (list1.size()<20){
				// After this loop, pos equals list1.size(). For example, 5 stored types give
				// labels on btn[1]..btn[5] and pos = 5. With no stored types it stays 0.
				for (int i = 1; i < list1.size()+1; i++) {
					// This line sits inside the loop, so the 全部信息 label is written only when list1
					// has at least one entry, and the same text is written again on every pass.
					btn[0].setText("全部信息");
					// Button i shows type i-1, so the labels follow list1's order; for example,
					// list1 [A, B] gives btn[1] = A and btn[2] = B.
					btn[i].setText(list1.get(i-1).getTypename().toString());
					pos = i;
				}
				// Prints the label count to standard output.
				System.out.println(pos+"---------------");
				// Inside this branch pos is at most 19, so this check holds whenever it is
				// reached.
				if(pos<20){
					// Hides every button after the last label; with pos = 5, btn[6] through
					// btn[19] are set GONE.
					for (int i = pos+1; i < 20; i++) {
						btn[i].setVisibility(View.GONE);
					}
					// Shows btn[0] through btn[pos]; with no stored types only btn[0] stays
					// visible.
					for (int i = 0; i <= pos; i++) {
						btn[i].setVisibility(View.VISIBLE);
					}
				}
			}
			// Initial selection: button 0 is drawn pressed and each labelled button unpressed,
			// which matches the onClickDemo("0") call below.
			btn[0].setBackgroundResource(R.drawable.button_red_bg_press);
			for (int i = 1; i < pos+1; i++) {
				btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
			}
			// Fills the list with category 0 rows before any button is tapped.
			onClickDemo("0");
			// This registers listeners on btn[0]..btn[list1.size()], and on no more than the 20
			// buttons. num is copied to a final local because the anonymous listener can only
			// capture final values.
			for (int i = 0; i < list1.size()+1 && i < btn.length; i++) {
				final int num = i;
				// Each click first restyles the buttons, then reloads the list for this button's
				// index.
				btn[num].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The branches read pos when the click happens, because it is a static
						// field, not the value it had when the listener was made. For button 0,
						// btn[0] is pressed and btn[1]..btn[pos] are unpressed; when pos is 0 this
						// branch is taken first, so button 0 alone is pressed.
						if(num == 0){
							btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
							// The bound is pos, so only labelled buttons are reset; the hidden
							// ones are not touched.
							for (int i = 1; i < pos+1; i++) {
								btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						}else if(num == pos){
							// The last labelled button: it is pressed and btn[0]..btn[pos-1] are
							// unpressed.
							btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
							for (int i = 0; i < pos; i++) {
								btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						}else if(num > 0 && num < pos){
							// A middle button: it is pressed, both ends are unpressed, then one
							// loop walks down to btn[1] and another up to btn[pos-1]. With num = 2
							// and pos = 5 this unpresses 0, 5, 1, 3 and 4. When num is above pos,
							// none of the three branches matches and the styles stay as they were.
							btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
							btn[0].setBackgroundResource(R.drawable.button_bg_unpress);
							btn[pos].setBackgroundResource(R.drawable.button_bg_unpress);
							// Stops before index 0, which was already reset above; with num = 1 it
							// starts at 0 and makes no passes.
							for (int i = num-1; i != 0; i--) {
								btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
							}
							// Stops before pos, which was already reset above; with num = pos-1 it
							// starts at pos and makes no passes.
							for (int j = num+1; j != pos; j++) {
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						}//按钮颜色设置
						// The footer is detached before the list is rebuilt for the chosen
						// category.
						listView.removeFooterView(loadMoreView);	//在当前页删除footview
						// Both branches pass the index as a decimal string, so button k loads
						// category k; for example, btn[3] calls onClickDemo("3").
						if(num == 0){
							onClickDemo("0");
						}else{
							onClickDemo(Integer.toString(num));
						}
					}
				});
			}//设定按钮点击事件
			// Returning here keeps the offline path from also running the network load below.
			return;
		}	
		// Online path: the stored rows of the zhanhui table are deleted before the dialog and
		// thread start.
		helper.del("zhanhui");
		// The dialog is shown before the thread is created and then passed to it; this method
		// never dismisses it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载数据...");
		dialog.show();
		// The thread gets the list, the button array, the dialog and the footer. No reference to
		// the thread is kept here, and the button listeners above are not set on this path.
		new ZhanHuiAnNiuThread(this, listView, "10", btn, dialog, loadMoreView);
	}
	
	//展会按钮
	private void anniu(){
		// A null or empty result leaves list1 empty, so on the offline path only btn[0] stays
		// visible and no type labels are set.
		Cursor c = helper.query("zhanhuianniu");
		if(c == null || c.getCount() == 0){
			// Only a non-null cursor can be closed; the null case just returns.
			if(c != null){
				c.close();
			}
			return;
		}
		// Each row becomes one TitleInfo built from its id and typename columns and appended in
		// cursor order, starting from the first row and reading exactly getCount() rows.
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++) {
			TitleInfo s = new TitleInfo();
			s.setId(c.getString(c.getColumnIndex("id")));
			s.setTypename(c.getString(c.getColumnIndex("typename")));
			list1.add(s);
			c.moveToNext();
		}
		// The local cursor is closed on both return paths of this method.
		c.close();
	}
	
	//初始化
	private void init() {
		// getParent() is cast to ActivityGroup, so this activity must be hosted inside one;
		// otherwise the cast throws ClassCastException, or NullPointerException when there is no
		// parent.
		container = (LinearLayout) ((ActivityGroup)getParent()).findViewById(R.id.container);
		item1 = (ImageView) ((ActivityGroup)getParent()).findViewById(R.id.home_item1);
		item4 = (ImageView) ((ActivityGroup)getParent()).findViewById(R.id.home_item4);
		// btn[i] is bound to btn_id[i], so btn[0] holds zhanhui_btn1 and btn[19] holds
		// zhanhui_btn20; the array size must match the twenty ids.
		btn = new Button[20];
		for (int i = 0; i < 20; i++) {
			btn[i] = (Button)findViewById(btn_id[i]);
		}
		back = (Button) findViewById(R.id.zhanhui_back);
		select = (Button) findViewById(R.id.zhanhui_select);
		listView = (ListView) findViewById(R.id.zhanhui_lv);
	}
	
	//按钮功能
	@Override
	public void onClick(View v) {
		// Only back and select reach this method; the category buttons have their own anonymous
		// listeners.
		switch (v.getId()) {
		case R.id.zhanhui_back:
			// Hands this activity, its parent and the three views taken from the parent's layout
			// to BackView.zhanhui.
			BackView.zhanhui(this, getParent(), container, item1, item4);//返回
			break;
		case R.id.zhanhui_select:
			// Only the container is passed here; item1 and item4 go only to the back handler.
			SelectView.enterSelect(this, getParent(), container, 3);//搜索
			break;
		}
	}
	
	//展会活动1~20
	private void onClickDemo(String num){
		// Queries rows for one category. A missing or empty result returns early, which leaves the
		// current list and adapter unchanged; an empty cursor is closed first.
		c = helper.querynum("zhanhui", num);
		if(c == null || c.getCount() == 0){
			if(c != null){
				c.close();
			}
			return;
		}
		// num is parsed as a decimal int, and the case picks which static list (lista for 0,
		// listaK for K) is cleared, refilled and bound. A value outside 0..19 matches no case, so
		// the list is unchanged and the cursor is still closed below. All callers in this class
		// pass decimal strings, so parseInt does not receive other text from here.
		switch (Integer.parseInt(num)) {
		case 0:
			// Clearing first keeps repeated taps from appending duplicates, because the lists are
			// static and outlive this call and this activity.
			lista.clear();
			// The cursor is read from its first row for exactly getCount() rows, and seven string
			// columns are copied into one NewsInfo per row.
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista.add(s);
				c.moveToNext();
			}
			// A new adapter is built over the refilled list on every call and replaces whatever
			// adapter the list view had before.
			ZixunAdapter adapter = new ZixunAdapter(this, listView, lista);
			listView.setAdapter(adapter);
			// The listener reads from the same list the adapter was given, so position maps
			// straight to the tapped row; it replaces the listener set by any earlier category.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					// The tapped NewsInfo is put in as the news extra, so NewsInfo must be
					// Serializable or Parcelable for this putExtra call to compile.
					intent.putExtra("news", lista.get(position));
					// Every category on this screen sends flag 0 to NewsAct.
					intent.putExtra("flag", 0);
					// With CLEAR_TOP, if NewsAct is already running in this task, the activities
					// above it are closed instead of another copy being stacked on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		// Case 1 and every later case repeat case 0 with their own list: category k fills listak,
		// and its button shows the type name from list1.get(k-1).
		case 1:
			// Loading this category leaves lista untouched, so each category's rows stay in its
			// own static list until that category is loaded again.
			lista1.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista1.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter1 = new ZixunAdapter(this, listView, lista1);
			listView.setAdapter(adapter1);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista1.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 2:
			lista2.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista2.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter2 = new ZixunAdapter(this, listView, lista2);
			listView.setAdapter(adapter2);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista2.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 3:
			lista3.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista3.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter3 = new ZixunAdapter(this, listView, lista3);
			listView.setAdapter(adapter3);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista3.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 4:
			lista4.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista4.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter4 = new ZixunAdapter(this, listView, lista4);
			listView.setAdapter(adapter4);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista4.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 5:
			lista5.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista5.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter5 = new ZixunAdapter(this, listView, lista5);
			listView.setAdapter(adapter5);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista5.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 6:
			lista6.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista6.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter6 = new ZixunAdapter(this, listView, lista6);
			listView.setAdapter(adapter6);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista6.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 7:
			lista7.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista7.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter7 = new ZixunAdapter(this, listView, lista7);
			listView.setAdapter(adapter7);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista7.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 8:
			lista8.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista8.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter8 = new ZixunAdapter(this, listView, lista8);
			listView.setAdapter(adapter8);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista8.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 9:
			lista9.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista9.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter9 = new ZixunAdapter(this, listView, lista9);
			listView.setAdapter(adapter9);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista9.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		// Index 10 belongs to the eleventh button, btn[10], which is labelled with list1.get(9).
		case 10:
			lista10.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista10.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter10 = new ZixunAdapter(this, listView, lista10);
			listView.setAdapter(adapter10);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista10.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 11:
			lista11.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista11.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter11 = new ZixunAdapter(this, listView, lista11);
			listView.setAdapter(adapter11);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista11.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 12:
			lista12.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista12.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter12 = new ZixunAdapter(this, listView, lista12);
			listView.setAdapter(adapter12);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista12.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 13:
			lista13.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista13.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter13 = new ZixunAdapter(this, listView, lista13);
			listView.setAdapter(adapter13);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista13.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 14:
			lista14.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista14.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter14 = new ZixunAdapter(this, listView, lista14);
			listView.setAdapter(adapter14);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista14.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 15:
			lista15.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista15.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter15 = new ZixunAdapter(this, listView, lista15);
			listView.setAdapter(adapter15);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista15.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 16:
			lista16.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista16.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter16 = new ZixunAdapter(this, listView, lista16);
			listView.setAdapter(adapter16);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista16.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 17:
			lista17.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista17.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter17 = new ZixunAdapter(this, listView, lista17);
			listView.setAdapter(adapter17);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista17.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		case 18:
			lista18.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista18.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter18 = new ZixunAdapter(this, listView, lista18);
			listView.setAdapter(adapter18);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista18.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		// 19 is the highest index handled, matching btn[19], the last of the twenty buttons.
		case 19:
			lista19.clear();
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				NewsInfo s = new NewsInfo();
				s.setId(c.getString(c.getColumnIndex("id")));
				s.setTitle(c.getString(c.getColumnIndex("title")));
				s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				s.setBody(c.getString(c.getColumnIndex("body")));
				s.setDtime(c.getString(c.getColumnIndex("dtime")));
				s.setNum(c.getString(c.getColumnIndex("num")));
				s.setDescription(c.getString(c.getColumnIndex("description")));
				lista19.add(s);
				c.moveToNext();
			}
			ZixunAdapter adapter19 = new ZixunAdapter(this, listView, lista19);
			listView.setAdapter(adapter19);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ZhanhuiAct.this, NewsAct.class);
					intent.putExtra("news", lista19.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			break;
		}
		// Reached after every case, including an index with no case; the next call reassigns c.
		c.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The parent gets the first chance at every key. If it returns true the event counts as
		// handled; otherwise the normal Activity handling runs and its result is returned.
		return !getParent().onKeyDown(keyCode, event) ? super.onKeyDown(keyCode, event) : true;
	}
}
