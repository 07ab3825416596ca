/*
 * Shows rows from the local "gongqiu" table, grouped by up to twenty category buttons, inside a
 * parent ActivityGroup. onCreate finds views in its own layout and in the parent's window, then
 * anniu reads category names from the "anniugongqiu" table into list1. Without a network, when
 * fewer than twenty categories are saved, it labels one button per category plus an "all" button
 * at index 0. It then loads category 0 through onClickDemo and gives each button a listener that
 * recolors the row of buttons and reloads the list. With a network it empties the "gongqiu" table,
 * shows a progress dialog and hands the list, buttons, dialog and footer to GongQiuAnNiuThread.
 * The static pos and the twenty static NewsInfo lists are shared by every instance and are read
 * again when a list item is tapped.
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
import com.prisalin.thread.GongQiuAnNiuThread;
import com.prisalin.tool.BackView;
import com.prisalin.tool.SelectView;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * Must run as a child of an ActivityGroup, because init casts getParent() and onKeyDown forwards
 * keys to it. Its own onClick handles only the back and search buttons; each category button gets
 * a separate anonymous listener in onCreate.
 */
public class GongqiuAct extends Activity implements android.view.View.OnClickListener {
	/*分类按钮*/
	Button btn[];
	/*返回、搜索按钮等*/
	private Button back,select;
	/**
	 * Gets a new ZixunAdapter on every successful onClickDemo call, and is passed to
	 * GongQiuAnNiuThread on the network path.
	 */
	private ListView listView;
	/**
	 * Found in the parent ActivityGroup's window, not in this layout, and only handed on to
	 * BackView.gongqiu.
	 */
	private ImageView item1,item3;
	/**
	 * Also taken from the parent's window; passed to both BackView.gongqiu and
	 * SelectView.enterSelect.
	 */
	private LinearLayout container;
	/**
	 * Created once in onCreate and used by anniu, by onClickDemo and by the table clear on the
	 * network path.
	 */
	private DBHelper helper;
	/**
	 * Cursor used by onClickDemo; each call overwrites it and closes it before returning whenever
	 * it is not null. anniu declares its own local cursor with the same name.
	 */
	private Cursor c;
	/**
	 * Static, so it keeps the value left by the last instance until onCreate resets it. On the
	 * offline path it ends as the index of the last labelled button, which equals the number of
	 * saved categories, and the highlight logic treats btn[pos] as the right-most visible button.
	 */
	public static int pos=0;//分类按钮的个数
	/**
	 * Category rows from "anniugongqiu" in cursor order; entry i-1 supplies the label of btn[i].
	 */
	List<TitleInfo> list1;
	/*最初的20个不同类型的按钮的id值*/
	int btn_id[] = new int[] { R.id.gongqiu_btn1, R.id.gongqiu_btn2,
			R.id.gongqiu_btn3, R.id.gongqiu_btn4, R.id.gongqiu_btn5,
			R.id.gongqiu_btn6, R.id.gongqiu_btn7, R.id.gongqiu_btn8,
			R.id.gongqiu_btn9, R.id.gongqiu_btn10, R.id.gongqiu_btn11,
			R.id.gongqiu_btn12, R.id.gongqiu_btn13, R.id.gongqiu_btn14,
			R.id.gongqiu_btn15, R.id.gongqiu_btn16, R.id.gongqiu_btn17,
			R.id.gongqiu_btn18, R.id.gongqiu_btn19, R.id.gongqiu_btn20 };
	/**
	 * Created only on the network path, so it stays null when the device is offline.
	 */
	private ProgressDialog dialog;
	//列表底部的加载更多
	private  View loadMoreView ;
	//20个集合
	public static List<NewsInfo> lista = new ArrayList<NewsInfo>();
	/**
	 * lista holds the rows for button 0 and listaN the rows for button N. onClickDemo clears and
	 * refills the matching list, and the item-click listener reads from that same list by
	 * position.
	 */
	public static List<NewsInfo> lista1 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista2 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista3 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista4 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista5 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista6 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista7 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista8 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista9 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista10 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista11 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista12 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista13 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista14 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista15 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista16 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista17 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista18 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista19= new ArrayList<NewsInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongqiu_act);
		// helper and list1 must exist before anniu runs, because anniu reads through helper into
		// list1.
		helper = new DBHelper(GongqiuAct.this);
		list1 = new ArrayList<TitleInfo>();
		// 初始化控件
		init();
		// 分类按钮
		anniu();
		// back and select are assigned only in init, so these calls must stay after it.
		back.setOnClickListener(this);
		select.setOnClickListener(this);
		// A transparent cache color hint stops the list from painting a solid color behind its
		// rows while scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 没网络
		if (Tool.checkNet(GongqiuAct.this) == false) {
			// The offline path works only with rows already stored in the local tables.
			Toast.makeText(GongqiuAct.this, "网络未连接", Toast.LENGTH_SHORT).show();
			// 分类按钮的名字. pos is static and shared across instances, so it starts again from
			// this screen's categories.
			pos = 0;
			// With twenty or more saved categories this block is skipped, so pos stays 0 and every
			// button keeps the text and visibility it has in the layout.
			if (list1.size() < 20) {
				// Fills labels for categories 1..list1.size(); btn[0] is always the "all" button,
				// so category i goes on btn[i] from list1 entry i-1. With 3 saved categories,
				// btn[1..3] get names and pos ends at 3; with none, the loop body never runs and
				// pos stays 0.
				for (int i = 1; i < list1.size() + 1; i++) {
					// This sits inside the loop, so the "all" label is set only when at least one
					// category was read.
					btn[0].setText("全部信息");
					btn[i].setText(list1.get(i - 1).getTypename().toString());
					pos = i;
				}
				// Prints pos to standard output, which Android routes to the log.
				System.out.println(pos + "---------------");
				// pos is at most list1.size(), which is below 20 here, so this test holds whenever
				// the block is reached.
				if (pos < 20) {
					// Example: with pos 3, btn[4] through btn[19] are hidden and btn[0] through
					// btn[3] are shown.
					for (int i = pos + 1; i < 20; i++) {
						btn[i].setVisibility(View.GONE);
					}
					for (int i = 0; i <= pos; i++) {
						btn[i].setVisibility(View.VISIBLE);
					}
				}
			}
			// Marks the "all" button as selected and the labelled ones as not, matching the list
			// loaded on the next call.
			btn[0].setBackgroundResource(R.drawable.button_red_bg_press);
			for (int i = 1; i < pos + 1; i++) {
				btn[i].setBackgroundResource(R.drawable.button_bg_unpress);
			}
			// Fills lista from the local table and shows it before any button is pressed.
			onClickDemo("0");
			// 分类按钮监听, on no more buttons than there are
			for (int i = 0; i < list1.size() + 1 && i < btn.length; i++) {
				// num is copied into a final local so the anonymous listener can capture it. The
				// loop gives listeners to list1.size() + 1 buttons, capped at btn.length. With 25
				// saved categories all 20 buttons get one, even though none were labelled above.
				final int num = i;
				btn[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 选中的按钮变红，其余恢复
						if (num == 0) {
							// num 0 is tested first, so with pos 0 a press on button 0 lands here.
							// When pos is 0 and num is above 0, none of the three branches match,
							// so the backgrounds stay as they are while the list still reloads.
							btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
							for (int j = 1; j < pos + 1; j++) {
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						}   else if (num == (pos)) {
							// The right-most labelled button is selected, so buttons 0 to pos-1
							// are reset.
							btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
							for (int j = 0; j < (pos); j++) {
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						} else if (num > 0 && num < pos) {
							// A middle button resets 0 and pos, then walks down from num-1 to 1
							// and up from num+1 to pos-1. Example with pos 5 and num 3: btn[3]
							// turns red, btn[0] and btn[5] reset, the down loop resets btn[2] and
							// btn[1], and the up loop resets btn[4]. With num 1 the down loop
							// starts at 0 and does nothing; with num pos-1 the up loop starts at
							// pos and does nothing.
							btn[num].setBackgroundResource(R.drawable.button_red_bg_press);
							btn[0].setBackgroundResource(R.drawable.button_bg_unpress);
							btn[(pos)].setBackgroundResource(R.drawable.button_bg_unpress);
							int k = num + 1;
							for (int j = num - 1; j != 0; j--) {
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
							for (; k != (pos); k++) {
								btn[k].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						}
						// Drops the load-more footer before reloading; ListView returns false and
						// changes nothing when the footer is not attached.
						listView.removeFooterView(loadMoreView);
						// Both branches pass the button index as a string, so button N loads
						// category N.
						if (num == 0) {
							onClickDemo("0");
						} else
							onClickDemo(Integer.toString(num));
					}
				});
			}
		} else {  //有网络
			// 删除表格里所有数据
			helper.del("gongqiu");
			// Network path: helper.del runs first, so the local "gongqiu" table is empty before
			// the thread starts. The dialog is created and shown here, then passed to
			// GongQiuAnNiuThread along with the list, the buttons and the footer.
			dialog = new ProgressDialog(GongqiuAct.this);
			dialog.setMessage("正在加载数据...");
			dialog.show();
			// 有网络，加载网络数据
			new GongQiuAnNiuThread(GongqiuAct.this, listView, "2", btn,dialog,loadMoreView);
		}
	}

	/**
	 * 分类按钮
	 */
	private void anniu() {
		// A local cursor that shadows the field c; it is closed on both the filled path and the
		// empty path.
		Cursor c = helper.query("anniugongqiu");
		// With no rows, list1 stays empty. Offline, pos then stays 0, so only btn[0] remains
		// visible, with its text from the layout.
		if (c != null && c.getCount() != 0) {
			// moveToFirst is needed because a fresh cursor sits before the first row. The loop
			// then steps by the row count rather than by the return value of moveToNext.
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				TitleInfo titleInfo = new TitleInfo();
				titleInfo.setId(c.getString(c.getColumnIndex("id")));
				titleInfo.setTypename(c.getString(c.getColumnIndex("typename")));
				// Appends to list1, so calling anniu a second time would repeat every category;
				// onCreate calls it once on a fresh list.
				list1.add(titleInfo);
				c.moveToNext();
			}
			c.close();
		} else if (c != null) {
			// An empty cursor is closed as well.
			c.close();
		}
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		// Inflated once with no parent and kept, so the instance handed to the thread is the same
		// one removeFooterView looks for later.
		loadMoreView =getLayoutInflater().inflate(R.layout.footer, null);
		// getParent() must be an ActivityGroup; otherwise the cast throws ClassCastException, and
		// a null parent throws NullPointerException.
		container = (LinearLayout) ((ActivityGroup) getParent())
				.findViewById(R.id.container);
		item1 = (ImageView) ((ActivityGroup) getParent())
				.findViewById(R.id.home_item1);
		item3 = (ImageView) ((ActivityGroup) getParent())
				.findViewById(R.id.home_item3);
		// 二十个分类按钮
		btn = new Button[20];
		// btn[i] is the view with id btn_id[i], so index i is both the button's place in the row
		// and the category number passed to onClickDemo.
		for (int i = 0; i < 20; i++) {
			btn[i] = (Button) findViewById(btn_id[i]);
		}
		back = (Button) findViewById(R.id.gongqiu_back);
		select = (Button) findViewById(R.id.gongqiu_select);
		listView = (ListView) findViewById(R.id.gongqiu_lv);
	}

	/**
	 * Only back and select register this listener; the category buttons use their own, so any
	 * other id falls through the switch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gongqiu_back:// 返回
			// Passes the parent and the three views found in its window to BackView.gongqiu.
			BackView.gongqiu(GongqiuAct.this, getParent(), container, item1,item3);
			break;
		case R.id.gongqiu_select:// 搜索
			// The 2 here matches the "2" passed to GongQiuAnNiuThread in onCreate.
			SelectView.enterSelect(GongqiuAct.this, getParent(), container, 2);
			break;
		}
	}

	/**
	 * Loads the rows for category num into that index's static list and shows them. num must parse
	 * as an int, or parseInt throws NumberFormatException. A value outside 0 to 19, a null cursor
	 * or an empty cursor changes no list and leaves the current adapter in place.
	 */
	private void onClickDemo(String num) {
		// Kept in the field c rather than a local; each call replaces the previous cursor.
		c = helper.querynum("gongqiu", num);
		if (c != null && c.getCount() != 0) {
			switch (Integer.parseInt(num)) {
			// Every case below repeats the same steps on its own list: clear it, copy each row,
			// attach a new ZixunAdapter, then attach a click listener that reads from that same
			// list.
			case 0:
				// Cleared first so that pressing the same button again replaces the rows instead
				// of doubling them.
				lista.clear();
				// A fresh cursor sits before the first row, so this move is needed before the
				// first read.
				c.moveToFirst();
				// One NewsInfo per row, with each of the seven columns read as a string.
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista.add(newsInfo);
					c.moveToNext();
				}
				// The list object stays the same static instance across calls, and only its
				// contents change between loads.
				ZixunAdapter adapter = new ZixunAdapter(GongqiuAct.this,listView, lista);
				listView.setAdapter(adapter);
				// Replaces the previous listener, so a tap reads from the list of the category
				// loaded most recently.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Intent intent = new Intent(GongqiuAct.this, NewsAct.class);
						// position is used directly as an index into lista. putExtra with an
						// object needs NewsInfo to be Serializable or Parcelable.
						intent.putExtra("news", lista.get(position));
						// Every category's tap sends the same flag value, 0.
						intent.putExtra("flag", 0);
						// With CLEAR_TOP, if a NewsAct is already in the task, the activities
						// above it are closed before this intent reaches it.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				break;
			// Serves button 1 and the first entry of list1, with the same steps as case 0 but on
			// lista1.
			case 1:
				lista1.clear();
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista1.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter1 = new ZixunAdapter(GongqiuAct.this,listView, lista1);
				listView.setAdapter(adapter1);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Intent intent = new Intent(GongqiuAct.this, NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista2.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter2 = new ZixunAdapter(GongqiuAct.this,listView, lista2);
				listView.setAdapter(adapter2);
				
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Intent intent = new Intent(GongqiuAct.this, NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista3.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter3 = new ZixunAdapter(GongqiuAct.this,listView, lista3);
				listView.setAdapter(adapter3);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista4.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter4 = new ZixunAdapter(GongqiuAct.this,listView, lista4);
				listView.setAdapter(adapter4);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista5.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter5 = new ZixunAdapter(GongqiuAct.this,listView, lista5);
				listView.setAdapter(adapter5);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
						intent.putExtra("news", lista5.get(position));
						intent.putExtra("flag", 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				break;
			// Button 6 is labelled offline only when six to nineteen categories were saved, yet it
			// can still receive a listener when more were saved.
			case 6:
				lista6.clear();
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista6.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter6 = new ZixunAdapter(GongqiuAct.this,listView, lista6);
				listView.setAdapter(adapter6);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista7.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter7 = new ZixunAdapter(GongqiuAct.this,listView, lista7);
				listView.setAdapter(adapter7);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista8.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter8 = new ZixunAdapter(GongqiuAct.this,listView, lista8);
				listView.setAdapter(adapter8);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista9.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter9 = new ZixunAdapter(GongqiuAct.this,listView, lista9);
				listView.setAdapter(adapter9);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
						intent.putExtra("news", lista9.get(position));
						intent.putExtra("flag", 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				break;
			// Like every case, this builds its own listener around lista10, so tapping a row reads
			// from lista10 even after another category has refilled a different list.
			case 10:
				lista10.clear();
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista10.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter10 = new ZixunAdapter(GongqiuAct.this,listView, lista10);
				listView.setAdapter(adapter10);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista11.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter11 = new ZixunAdapter(GongqiuAct.this,listView, lista11);
				listView.setAdapter(adapter11);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
						intent.putExtra("news", lista11.get(position));
						intent.putExtra("flag", 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				break;
			// The adapter variable names differ per case only because each case declares its local
			// in the shared switch scope.
			case 12:
				lista12.clear();
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista12.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter12 = new ZixunAdapter(GongqiuAct.this,listView, lista12);
				listView.setAdapter(adapter12);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista13.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter13 = new ZixunAdapter(GongqiuAct.this,listView, lista13);
				listView.setAdapter(adapter13);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista14.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter14 = new ZixunAdapter(GongqiuAct.this,listView, lista14);
				listView.setAdapter(adapter14);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
						intent.putExtra("news", lista14.get(position));
						intent.putExtra("flag", 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				break;
			// Rows read here come only from the local table; nothing in this method contacts the
			// network.
			case 15:
				lista15.clear();
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista15.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter15 = new ZixunAdapter(GongqiuAct.this,listView, lista15);
				listView.setAdapter(adapter15);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista16.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter16 = new ZixunAdapter(GongqiuAct.this,listView, lista16);
				listView.setAdapter(adapter16);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista17.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter17 = new ZixunAdapter(GongqiuAct.this,listView, lista17);
				listView.setAdapter(adapter17);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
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
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista18.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter18 = new ZixunAdapter(GongqiuAct.this,listView, lista18);
				listView.setAdapter(adapter18);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
						intent.putExtra("news", lista18.get(position));
						intent.putExtra("flag", 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				break;
			// 19 is the highest index a button listener can pass, since the listener loop stops at
			// btn.length, which is 20.
			case 19:
				lista19.clear();
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					newsInfo.setId(c.getString(c.getColumnIndex("id")));
					newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
					newsInfo.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					newsInfo.setBody(c.getString(c.getColumnIndex("body")));
					newsInfo.setDtime(c.getString(c.getColumnIndex("dtime")));
					newsInfo.setNum(c.getString(c.getColumnIndex("num")));
					newsInfo.setDescription(c.getString(c.getColumnIndex("description")));
					lista19.add(newsInfo);
					c.moveToNext();
				}
				ZixunAdapter adapter19 = new ZixunAdapter(GongqiuAct.this,listView, lista19);
				listView.setAdapter(adapter19);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(GongqiuAct.this,NewsAct.class);
						// As in every case, position must be below lista19.size() for get to
						// succeed.
						intent.putExtra("news", lista19.get(position));
						intent.putExtra("flag", 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				break;
			}
			// Closed only after every row has been copied into NewsInfo objects, and the adapter
			// is given only the copied list.
			c.close();
		} else if (c != null) {
			// An empty cursor is closed as well.
			c.close();
		}
	}

	// 按键事件先交给父Activity处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The parent gets each key first. getParent() must be non-null here, so this activity only
		// works while embedded.
		if (getParent().onKeyDown(keyCode, event)) {
			return true;
		}
		// Reached only when the parent did not consume the key, so the default Activity handling
		// applies.
		return super.onKeyDown(keyCode, event);
	}
}
