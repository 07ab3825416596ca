/*
 * Runs a news screen hosted inside an ActivityGroup, with three parts: a five-face cube banner, up
 * to sixteen category buttons, and a ListView of news rows read from a local DBHelper cache. The
 * banner turns by itself every four seconds or follows horizontal drags. With a network
 * connection, onCreate deletes the cached zixun rows, shows a progress dialog and hands the views
 * to TitleThread and ImageThread. Without one, it fills the banner and buttons from the cached
 * picture and anniu tables and lists category 0. The faces share currentTab, degree and num:
 * onTouch feeds doRotate while a finger moves, then endRotate or endRotateByVelocity settles on a
 * face, moving currentTab by at most one and resetting degree. Each category index 0 to 15 has its
 * own static NewsInfo list, refilled by onClickDemo, and tapping a row opens NewsAct with that
 * item.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.adapter.ZixunAdapter;
import com.prisalin.asynctask.AsyncBitmapLoader;
import com.prisalin.asynctask.MyAnimations;
import com.prisalin.asynctask.Rotate3D;
import com.prisalin.entity.Image;
import com.prisalin.entity.NewsInfo;
import com.prisalin.entity.TitleInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.thread.ImageThread;
import com.prisalin.thread.TitleThread;
import com.prisalin.tool.SelectView;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the touch listener for all five banner faces, so a single onTouch drives the cube
 * whichever face is under the finger.
 */
public class ZixunAct extends Activity implements OnTouchListener {
	/**
	 * Local cache: its zixun rows are deleted before a network load, and it is read by anniu,
	 * pictiure and onClickDemo.
	 */
	private DBHelper helper;
	/*********** 顶部按钮 **************/
	private Cursor c;
	/**
	 * Sixteen category buttons, bound from btn_id in onCreate; button i loads the category that
	 * onClickDemo receives as the string form of i.
	 */
	Button[] btn;
	/**
	 * Keep sixteen entries here in this order, matching the sixteen lists lista to lista15, since
	 * a button's index is the category number it asks onClickDemo for.
	 */
	int[] btn_id={R.id.zixun_btn1,R.id.zixun_btn2,R.id.zixun_btn3,R.id.zixun_btn4,R.id.zixun_btn5,R.id.zixun_btn6
			,R.id.zixun_btn7,R.id.zixun_btn8,R.id.zixun_btn9,R.id.zixun_btn10,R.id.zixun_btn11,R.id.zixun_btn12,
			R.id.zixun_btn13,R.id.zixun_btn14,R.id.zixun_btn15,R.id.zixun_btn16,};
	/*************** 显示新闻 ****************/
	private ListView listView;
	String id1,id2,id3,id4,id5,id6,id7;
	/**
	 * Footer row inflated once in onCreate and handed to TitleThread; every category button click
	 * removes it from listView before the new list is set.
	 */
	private View loadMoreView;
	
	/************* 五级嵌套 ******************/
	private ViewGroup layoutmain;
	/**
	 * Five cube faces: currentTab 0 to 4 selects layoutmain, layoutnext, layoutlast1, layoutlast2
	 * and layoutlast3 in that order. A forward turn moves to the next one in that order, wrapping
	 * from layoutlast3 back to layoutmain.
	 */
	private ViewGroup layoutlast1;
	private ViewGroup layoutlast2;
	private ViewGroup layoutlast3;
	private ViewGroup layoutnext;

	/**
	 * Rebuilt at every step: rotate3d always animates the face now shown, rotate3d2 the face after
	 * it and rotate3d3 the face before it.
	 */
	private Rotate3D rotate3d;
	private Rotate3D rotate3d2;
	private Rotate3D rotate3d3;

	/**
	 * Angle of the current drag, grown by doRotate. Both endRotate and endRotateByVelocity set it
	 * back to 0, and a move that pushes it past 90 also resets it.
	 */
	private float degree = 0.0f;
	/**
	 * Index of the face now shown, kept in 0..4 by the modulo and the wrap-around after every
	 * change.
	 */
	private int currentTab = 0;
	/***************** 图片轮播层数 ******************/
	private List<Image> listp=new ArrayList<Image>();

	/**
	 * Five banner slots: image_id holds the picture views, text_id the captions and img_id the
	 * position dots, bound in initMain into arrays of the same index.
	 */
	int[] image_id = { R.id.imageView1, R.id.imageView2, R.id.imageView3,
			R.id.imageView4, R.id.imageView5 };
	int[] text_id = { R.id.zixun_text1, R.id.zixun_text2, R.id.zixun_text3,
			R.id.zixun_text4, R.id.zixun_text5 };
	int[] img_id = { R.id.zixun_imageRound1, R.id.zixun_imageRound2,
			R.id.zixun_imageRound3, R.id.zixun_imageRound4,
			R.id.zixun_imageRound5 };
	ImageView[] advert_image;
	TextView[] advert_text;
	ImageView[] advert_img;// 小点
	/******************** 轮播 ********************/
	private boolean flag = true;

	Handler handler;
	/**
	 * Runs the timed banner runnable on the main thread; onDestroy removes its pending callbacks.
	 */
	final Handler handler1 = new Handler();// 切换广告条
	/**
	 * Looked up in initMain and handed to ImageThread together with the banner picture and caption
	 * views.
	 */
	private LinearLayout relativeLayout3;
	/********************* 已显示的分类按钮数 *********************/
	public static int pos=0;
	/*************** 旋转参数 ****************/
	private float perDegree;
	/**
	 * mCenterX and mCenterY are half the screen width and height and serve as the center of every
	 * Rotate3D. perDegree is 90 divided by the screen width, so a drag across the full width adds
	 * 90 degrees; on a 480-pixel screen each pixel adds 0.1875. All three are set in startThread
	 * or the offline branch of onCreate, before the first timed turn.
	 */
	private int mCenterX;
	private int mCenterY;
	/************** 登录选城 ************/
	private Button login,select;
	/**
	 * The search field's text is read only when the search button is clicked, not while typing.
	 */
	private EditText word;
	private Button sea;
	SharedPreferences settings;
	/******************** 异步下载图片 ********************/
	private AsyncBitmapLoader asyncBitmapLoader;
	/**
	 * Created and shown by startThread, then passed to TitleThread along with the list view and
	 * buttons.
	 */
	private ProgressDialog dialog;
	/****************** 切换城市时使用的容器 *********************/
	private LinearLayout container;
	/**
	 * The order of steps matters: initMain binds the banner views and list1 is created before
	 * anniu fills it. Both cached tables are read before the network check decides whether they
	 * are shown directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zixun_act);
		helper = new DBHelper(this);
		asyncBitmapLoader=new AsyncBitmapLoader();
		// Inflated with a null parent, so it is only attached when another part of the code adds
		// it to the list as a footer.
		loadMoreView=getLayoutInflater().inflate(R.layout.footer,
				null);
		list = new ArrayList<Image>();
		initMain();
		// 初始化偏移量
		MyAnimations.initOffset(this);
		// 初始化顶部按钮
		btn = new Button[16];
		// Binds buttons by position, so btn[i] is always the view whose id is btn_id[i].
		for (int i = 0; i < 16; i++) {
			btn[i] = (Button) findViewById(btn_id[i]);
		}
		// getParent() must be an ActivityGroup or this cast throws. The container is looked up in
		// the parent's layout, not in this screen's, and is handed to SelectView when switching
		// city.
		container=(LinearLayout)((ActivityGroup) getParent()).findViewById(R.id.container);
		/************* 判断是否登录 ************/
		final SharedPreferences sp=
				getSharedPreferences("save_pres", MODE_PRIVATE);
		login=(Button)findViewById(R.id.zixun_login);
		select=(Button)findViewById(R.id.zixun_select);
		list1 = new ArrayList<TitleInfo>();
		// A non-zero mid in save_pres marks a logged-in user. The login button is then hidden with
		// INVISIBLE, which keeps its space in the layout.
		if(sp.getInt("mid", 0)!=0){
			login.setVisibility(android.view.View.INVISIBLE);
		}
		login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// mid is read again at click time, so the state then decides: logged in asks for
				// confirmation first, otherwise LoginAct opens straight away.
				if(sp.getInt("mid", 0)!=0){
					AlertDialog.Builder builder = new AlertDialog.Builder(ZixunAct.this);
				     builder.setMessage("确定注销当前账号？");
				     builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
				    	   // Clears every key in save_pres, not only mid, and commits
				    	   // synchronously before LoginAct starts with flag "1".
				    	   sp.edit().clear().commit();
				    	   Intent intent=new Intent(ZixunAct.this,LoginAct.class);
							intent.putExtra("flag", "1");
							startActivity(intent);
				       }
				});
				     // Cancel does nothing beyond the dialog closing itself.
				     builder.setNegativeButton("取消",
				      new android.content.DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
				       }
				      });
				     builder.create().show();
				}else{
				Intent intent=new Intent(ZixunAct.this,LoginAct.class);
				// Only this path adds FLAG_ACTIVITY_CLEAR_TOP; the logout path above starts
				// LoginAct without it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				intent.putExtra("flag", "1");
				startActivity(intent);
				}
				
			}
		});
		/*************** 切换城市 *****************/
		select.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// City selection needs the network; without it only a short toast is shown and
				// nothing else changes.
				if(Tool.checkNet(ZixunAct.this)){
				SelectView.enterSelect(ZixunAct.this, getParent(), container, 0);
				}else{
					Toast.makeText(ZixunAct.this, "网络未连接", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		// Both readers must run before the branch below, since the offline path builds the buttons
		// from list1 and the banner slots from listp.
		anniu();
		pictiure();
		
		listView = (ListView) findViewById(R.id.zixun_lv);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// Online, startThread takes over. The category buttons and their listeners are not set up
		// in this method on this path; btn goes to TitleThread instead.
		if (Tool.checkNet(this)) {
			startThread();
		}else{
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
			// Row i of the cached picture table fills banner picture slot i and caption slot i.
			for (int i = 0; i < listp.size(); i++) {
				System.out.println(listp.get(i).getLitpicurl().toString());
				// loadBitmap gets the slot's view and a callback. A null return shows the banner
				// drawable as a placeholder, and the callback sets whatever bitmap it is later
				// handed on that same view.
				Bitmap bitmap=asyncBitmapLoader.loadBitmap(advert_image[i],
						listp.get(i).getLitpicurl().toString(),
						new AsyncBitmapLoader.ImageCallBack() {
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								imageView.setImageBitmap(bitmap);
								System.out.println(bitmap);
							}
						});
				if(bitmap==null){
					advert_image[i].setImageResource(R.drawable.banner);
				}else{
					advert_image[i].setImageBitmap(bitmap);
				}
				
				advert_text[i].setText(listp.get(i).getTitle().toString());
				
			}

			// 修改广告条
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// Same rotation setup as startThread: centers at half the screen, and the first timed
			// turn comes 500 ms after this call.
			mCenterX = dm.widthPixels / 2;
			mCenterY = dm.heightPixels / 2;
			perDegree = (float) (90.0 / (dm.widthPixels));
			handler1.postDelayed(runnable, 500);

			// 用本地保存的分类设置顶部按钮. pos is static, so it starts again from this screen's
			// categories.
			pos = 0;
			// Runs only with fewer than 16 cached categories, so each one fits after button 0;
			// with 16 or more this block is skipped and pos stays 0.
			if (list1.size() < 16) {
				// Button i takes category i-1, leaving button 0 for its fixed label, and pos ends
				// equal to list1.size(). Example: five categories fill buttons 1 to 5, hide 6 to
				// 15 and show 0 to 5, with pos 5. With an empty list1 the loop never runs, pos is
				// 0, and only button 0 stays visible with its text unchanged.
				for (int i = 1; i < list1.size() + 1; i++) {
					btn[0].setText("全部信息");
					btn[i].setText(list1.get(i - 1).getTypename().toString());
					pos = i;
				}
				System.out.println(pos + "---------------");
				if (pos < 16) {
					for (int i = pos + 1; i < 16; i++) {
						btn[i].setVisibility(View.GONE);
					}
					for (int i = 0; i <= pos; i++) {
						btn[i].setVisibility(View.VISIBLE);
					}
				}
			}
			// Starts with button 0 marked pressed and every other shown button unpressed, matching
			// the category 0 list loaded just below.
			btn[0].setBackgroundResource(R.drawable.button_red_bg_press);
			for (int j = 1; j < pos + 1; j++) {
				btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
			}
			onClickDemo("0");
			// One listener is set per shown button, 0..list1.size(), and no more than there are
			// buttons.
			for (int i = 0; i < list1.size() + 1 && i < btn.length; i++) {
				// Copied into a final local so each listener keeps its own index instead of
				// reading the loop variable.
				final int index = i;
				btn[i].setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Three cases leave every shown button 0..pos unpressed except the clicked
						// one. Example with pos 5 and index 3: button 3 goes red and buttons 0 and
						// 5 are reset directly. j then walks 2 and 1, and m walks only 4.
						if (index == 0) {
							btn[index].setBackgroundResource(R.drawable.button_red_bg_press);
							for (int j = 1; j < pos + 1; j++) {
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						} else if (index == pos) {
							btn[index].setBackgroundResource(R.drawable.button_red_bg_press);
							for (int j = 0; j < pos; j++) {
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						} else if (index > 0 && index < pos) {
							btn[index].setBackgroundResource(R.drawable.button_red_bg_press);
							btn[0].setBackgroundResource(R.drawable.button_bg_unpress);
							btn[pos].setBackgroundResource(R.drawable.button_bg_unpress);
							int j = index - 1;
							int m = index + 1;
							// j stops at 0 and m at pos because both ends were reset just above.
							// This relies on 0 < index < pos, which the branch condition
							// guarantees, so neither loop runs past its end.
							for (; j != 0; j--) {
								btn[j].setBackgroundResource(R.drawable.button_bg_unpress);
							}
							for (; m != pos; m++) {
								btn[m].setBackgroundResource(R.drawable.button_bg_unpress);
							}
						}
						// The footer is removed before the new adapter is set, so the chosen
						// category's list starts without it.
						listView.removeFooterView(loadMoreView);
						// Both branches pass the index as a decimal string; index 0 gives "0", the
						// same argument onCreate uses.
						if (index == 0) {
							onClickDemo("0");
						} else {
							onClickDemo(Integer.toString(index));
						}
					}
				});
			}
		}
	
	}
	/**
	 * Starts a network refresh. The zixun cache rows are deleted before either thread is created,
	 * the progress dialog is shown before the threads receive it, and the banner rotation is set
	 * up as in the offline path.
	 */
	private void startThread() {
		helper.del("zixun");
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载数据...");
		dialog.show();
		/************* 开启线程获取数据并保存 *************/
		new TitleThread(this, listView, "14", btn, dialog, loadMoreView);
		new ImageThread(this, list, "13", advert_image, advert_text,
				relativeLayout3);

		// 修改广告条
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mCenterX = dm.widthPixels / 2;
		mCenterY = dm.heightPixels / 2;
		perDegree = (float) (90.0 / (dm.widthPixels));
		// The timed turn is posted 500 ms after this call, whether or not the threads have
		// finished.
		handler1.postDelayed(runnable, 500);
	}
	
	/**
	 * Cached category rows from the anniu table in cursor order; row k labels button k+1 in the
	 * offline path.
	 */
	List<TitleInfo> list1;
	/**
	 * Copies each anniu row's id and typename into list1, moving the cursor one row per pass. A
	 * null or empty cursor is closed if present, and list1 is left as it was. Otherwise the cursor
	 * is closed once all rows are read.
	 */
	private void anniu() {
			Cursor c = helper.query("anniu");
			if (c == null || c.getCount() == 0) {
				if (c != null) {
					c.close();
				}
				return;
			}
			c.moveToFirst();
			
			for (int i = 0; i < c.getCount(); i++) {
				 TitleInfo s = new TitleInfo();
				 s.setId(c.getString(c.getColumnIndex("id")));
				 s.setTypename(c.getString(c.getColumnIndex("typename")));
				 list1.add(s);
				 c.moveToNext();
			}
			c.close();
			
	}
	/**
	 * 读取轮播值
	 */
	private void pictiure(){
			// Same pattern as anniu, for the picture table: each row's id, body, litpicurl and
			// title become one Image appended to listp, and a null or empty result leaves listp
			// unchanged.
			Cursor c = helper.query("picture");
			if (c == null || c.getCount() == 0) {
				if (c != null) {
					c.close();
				}
				return;
			}
			c.moveToFirst();
			
			for (int i = 0; i < c.getCount(); i++) {
				 Image s = new Image();
				 s.setId(c.getString(c.getColumnIndex("id")));
				 s.setBody(c.getString(c.getColumnIndex("body")));
				 s.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
				 s.setTitle(c.getString(c.getColumnIndex("title")));
				 listp.add(s);
				 c.moveToNext();
			}
			c.close();
		
	}
	@Override
	protected void onPause() {
		flag = false;
		System.out.println("onPause");
		super.onPause();
	}
	@Override
	protected void onStop(){
		System.out.println("onstop");
		super.onStop();
		
	}
	/**
	 * The banner turns no more once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		handler1.removeCallbacks(runnable);
		super.onDestroy();
	}
	/**
	 * Gives the parent ActivityGroup the first chance at every key; only a key it does not handle
	 * falls through to this activity's default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		boolean handled = getParent().onKeyDown(keyCode, event);
		if(handled){
			return handled;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Looks up the five faces and the five banner slots and wires the search button. It must run
	 * before the banner arrays are used anywhere in onCreate.
	 */
	private void initMain() {
		layoutnext = (ViewGroup) findViewById(R.id.layout_next);
		// Every face uses this activity as its touch listener, so a drag on whichever face is
		// showing reaches onTouch.
		layoutnext.setOnTouchListener(this);
		layoutlast1 = (ViewGroup) findViewById(R.id.layout_last1);
		layoutlast1.setOnTouchListener(this);
		layoutlast2 = (ViewGroup) findViewById(R.id.layout_last2);
		layoutlast2.setOnTouchListener(this);
		layoutlast3 = (ViewGroup) findViewById(R.id.layout_last3);
		layoutlast3.setOnTouchListener(this);
		layoutmain = (ViewGroup) findViewById(R.id.layout_main);
		layoutmain.setOnTouchListener(this);
		/********************* 动画显示层 ***********************/
		advert_image = new ImageView[5];
		advert_text = new TextView[5];
		advert_img = new ImageView[5];
		for (int i = 0; i < 5; i++) {
			advert_image[i] = (ImageView) findViewById(image_id[i]);
			advert_text[i] = (TextView) findViewById(text_id[i]);
			advert_img[i] = (ImageView) findViewById(img_id[i]);
		}
		relativeLayout3 = (LinearLayout) findViewById(R.id.relativeLayout3);
		

		sea = (Button) findViewById(R.id.select_query);
		word = (EditText) findViewById(R.id.select_text);
		// Passes the typed text, possibly empty, to Sel under the key word.
		sea.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent in = new Intent(ZixunAct.this, Sel.class);
				in.putExtra("word", word.getText().toString());
				startActivity(in);
			}
		});

	}

	/**
	 * Running count of dot moves: changeAdvert raises it, changeAdvert1 lowers it, and num % 5
	 * picks the highlighted dot. It starts at 0, so the first timed turn highlights dot 1,
	 * matching currentTab 1.
	 */
	private int num = 0;
	/**
	 * Timed forward turn. The shown face gets angles degree and -90, and the next face 90 + degree
	 * and 0, both over 200 ms. Then currentTab moves on, the dot follows, and only the new face
	 * stays visible. It reposts itself every 4000 ms until onDestroy removes it.
	 */
	Runnable runnable = new Runnable() {
		public void run() {

			rotate3d = new Rotate3D(degree, -90.0f, 0.0f, mCenterX, mCenterY);
			rotate3d2 = new Rotate3D(90.0f + degree, 0.0f, 0.0f, mCenterX,
					mCenterY);
			rotate3d.setDuration(200);
			rotate3d2.setDuration(200);
			if (currentTab == 0) {
				layoutmain.startAnimation(rotate3d);
				layoutnext.startAnimation(rotate3d2);
			} else if (currentTab == 1) {
				layoutnext.startAnimation(rotate3d);
				layoutlast1.startAnimation(rotate3d2);
			} else if (currentTab == 2) {
				layoutlast1.startAnimation(rotate3d);
				layoutlast2.startAnimation(rotate3d2);
			} else if (currentTab == 3) {
				layoutlast2.startAnimation(rotate3d);
				layoutlast3.startAnimation(rotate3d2);
			} else if (currentTab == 4) {
				layoutlast3.startAnimation(rotate3d);
				layoutmain.startAnimation(rotate3d2);
			}
			// Example: from currentTab 4 the turn brings in layoutmain, and (4 + 1) % 5 sets
			// currentTab back to 0.
			currentTab = (currentTab + 1) % 5;
			changeAdvert();
			setViewVisibile();
			handler1.postDelayed(this, 4000);
		}
	};

	/**
	 * Moves the dot one place forward. num is raised first, so id is the new position. id stays in
	 * 0..4 for any non-negative num, and the guard resets anything else to 0. Example: num 4
	 * becomes 5, id 0, so dot 0 gets dian1 and the other four get dian0.
	 */
	public void changeAdvert() {
		System.out.println(num + "...................");
		num++;

		int id = num % 5;
		if (id >= 5 || id < 0) {
			id = 0;
		}
		advert_img[id].setImageResource(R.color.dian1);
		for (int i = 0; i < 5; i++) {
			if (id == i) {

			} else {
				advert_img[i].setImageResource(R.color.dian0);
			}
		}

	}

	/**
	 * Moves the dot one place back, using the drawable dian resources. When num drops below 0 the
	 * remainder is negative, so id and num both wrap to 4. Example: num 0 becomes -1, then id 4
	 * and num 4; num 7 becomes 6 and id 1.
	 */
	public void changeAdvert1() {
		System.out.println(num + "-----------------");
		num--;
		int id = num % 5;
		if (id < 0) {
			id = 4;
			num = 4;
		}
		advert_img[id].setImageResource(R.drawable.dian1);
		for (int i = 4; i >= 0; i--) {
			if (id == i) {

			} else {
				advert_img[i].setImageResource(R.drawable.dian0);
			}
		}

	}

	/**
	 * Moves only the dots every 4000 ms while it is posted, without turning any face.
	 */
	Runnable runnable1 = new Runnable() {
		public void run() {

			changeAdvert();
			handler1.postDelayed(this, 4000);
		}
	};

	/**
	 * X of the last handled move, so each ACTION_MOVE turns by the distance since the previous
	 * move, not since the finger went down.
	 */
	private int mLastMotionX;

	/**
	 * Obtained on the first event of a gesture and recycled on ACTION_UP or ACTION_CANCEL.
	 */
	private VelocityTracker mVelocityTracker;

	/**
	 * Turns the cube with the finger. Every event is added to the velocity tracker, each move
	 * turns by its dx through doRotate, and lifting the finger picks how to settle from the
	 * horizontal speed. It returns true for every event except a move with no horizontal change.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		final int action = event.getAction();
		final int x = (int) event.getX();

		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Computed in pixels per second and capped at 1000; here the value is only logged.
			mVelocityTracker.computeCurrentVelocity(1000, 1000.0f);
			Log.i("test", "velocityTraker :" + mVelocityTracker.getXVelocity());
			int dx = x - mLastMotionX;
			// A move with no horizontal change returns early, without turning and without updating
			// mLastMotionX.
			if (dx == 0) {
				return false;
			}
			doRotate(dx);
			// Past 90 degrees the angle starts again from 0, and break skips updating
			// mLastMotionX, so the next move is measured from the older x.
			if (degree > 90) {
				degree = 0;
				break;
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
			// Pixels per second with no cap. Faster than 500 in either direction settles by the
			// sign of degree alone; slower settles in endRotate by whether degree passed 45.
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			Log.i("test", "velocityTraker2:" + mVelocityTracker.getXVelocity());
			if (velocityX > 500 || velocityX < -500) {

				endRotateByVelocity();

			} else {

				endRotate();
			}

			releaseVelocityTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			releaseVelocityTracker();
			break;
		}

		return true;
	}

	/**
	 * After recycle the tracker must not be used again. Setting it to null makes onTouch obtain a
	 * new one on the next event.
	 */
	private void releaseVelocityTracker() {
		if (null != mVelocityTracker) {
			mVelocityTracker.clear();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Settles a fast fling by the sign of degree. Positive turns back: the shown face goes to 90
	 * and the previous face comes in from degree - 90, then currentTab steps back and
	 * changeAdvert1 moves the dot back. Negative turns forward, as the timed runnable does. At
	 * exactly 0 no face turns. In every case only the current face stays visible and degree
	 * returns to 0.
	 */
	private void endRotateByVelocity() {

		if (degree > 0) {
			rotate3d = new Rotate3D(degree, 90.0f, 0.0f, mCenterX, mCenterY);
			rotate3d3 = new Rotate3D(-90.0f + degree, 0.0f, 0.0f, mCenterX,
					mCenterY);
			rotate3d.setDuration(200);
			rotate3d3.setDuration(200);
			if (currentTab == 0) {
				layoutmain.startAnimation(rotate3d);
				layoutlast3.startAnimation(rotate3d3);
			} else if (currentTab == 4) {
				layoutlast3.startAnimation(rotate3d);
				layoutlast2.startAnimation(rotate3d3);
			} else if (currentTab == 3) {
				layoutlast2.startAnimation(rotate3d);
				layoutlast1.startAnimation(rotate3d3);
			} else if (currentTab == 2) {
				layoutlast1.startAnimation(rotate3d);
				layoutnext.startAnimation(rotate3d3);
			} else if (currentTab == 1) {
				layoutnext.startAnimation(rotate3d);
				layoutmain.startAnimation(rotate3d3);
			}
			// Java's % keeps the sign, so from 0 this gives -1, which the check maps to 4:
			// layoutmain steps back to layoutlast3.
			currentTab = (currentTab - 1) % 5;
			if (currentTab < 0) {
				currentTab = 4;
			}
			changeAdvert1();
		}

		else if (degree < 0) {
			rotate3d = new Rotate3D(degree, -90.0f, 0.0f, mCenterX, mCenterY);
			rotate3d2 = new Rotate3D(90.0f + degree, 0.0f, 0.0f, mCenterX,
					mCenterY);
			rotate3d.setDuration(200);
			rotate3d2.setDuration(200);
			if (currentTab == 0) {
				layoutmain.startAnimation(rotate3d);
				layoutnext.startAnimation(rotate3d2);
			} else if (currentTab == 1) {
				layoutnext.startAnimation(rotate3d);
				layoutlast1.startAnimation(rotate3d2);
			} else if (currentTab == 2) {
				layoutlast1.startAnimation(rotate3d);
				layoutlast2.startAnimation(rotate3d2);
			} else if (currentTab == 3) {
				layoutlast2.startAnimation(rotate3d);
				layoutlast3.startAnimation(rotate3d2);
			} else if (currentTab == 4) {
				layoutlast3.startAnimation(rotate3d);
				layoutmain.startAnimation(rotate3d2);
			}
			currentTab = (currentTab + 1) % 5;
			changeAdvert();

		}

		System.out.println(">>>>>>>>degree:" + degree + " currentTab:"
				+ currentTab);
		setViewVisibile();
		degree = 0;

	}

	/**
	 * Settles a slow drag by how far it got. Past 45 degrees it completes a backward turn and
	 * below -45 a forward turn, each over 200 ms. Anything in between turns all three faces back
	 * to their resting angles over 400 ms and keeps currentTab. Example: degree 30 on currentTab 2
	 * returns layoutlast1 to 0, layoutlast2 to 90 and layoutnext to -90.
	 */
	private void endRotate() {
		if (degree > 45) {
			rotate3d = new Rotate3D(degree, 90.0f, 0.0f, mCenterX, mCenterY);
			rotate3d3 = new Rotate3D(-90.0f + degree, 0.0f, 0.0f, mCenterX,
					mCenterY);
			rotate3d.setDuration(200);
			rotate3d3.setDuration(200);
			if (currentTab == 0) {
				layoutmain.startAnimation(rotate3d);
				layoutlast3.startAnimation(rotate3d3);
			} else if (currentTab == 4) {
				layoutlast3.startAnimation(rotate3d);
				layoutlast2.startAnimation(rotate3d3);
			} else if (currentTab == 3) {
				layoutlast2.startAnimation(rotate3d);
				layoutlast1.startAnimation(rotate3d3);
			} else if (currentTab == 2) {
				layoutlast1.startAnimation(rotate3d);
				layoutnext.startAnimation(rotate3d3);
			} else if (currentTab == 1) {
				layoutnext.startAnimation(rotate3d);
				layoutmain.startAnimation(rotate3d3);
			}
			// Same backward wrap as in endRotateByVelocity: from 0, -1 becomes 4.
			currentTab = (currentTab - 1) % 5;
			if (currentTab < 0) {
				currentTab = 4;
			}
		} else if (degree < -45) {
			rotate3d = new Rotate3D(degree, -90.0f, 0.0f, mCenterX, mCenterY);
			rotate3d2 = new Rotate3D(90.0f + degree, 0.0f, 0.0f, mCenterX,
					mCenterY);
			rotate3d.setDuration(200);
			rotate3d2.setDuration(200);
			if (currentTab == 0) {
				layoutmain.startAnimation(rotate3d);
				layoutnext.startAnimation(rotate3d2);
			} else if (currentTab == 1) {
				layoutnext.startAnimation(rotate3d);
				layoutlast1.startAnimation(rotate3d2);
			} else if (currentTab == 2) {
				layoutlast1.startAnimation(rotate3d);
				layoutlast2.startAnimation(rotate3d2);
			} else if (currentTab == 3) {
				layoutlast2.startAnimation(rotate3d);
				layoutlast3.startAnimation(rotate3d2);
			} else if (currentTab == 4) {
				layoutlast3.startAnimation(rotate3d);
				layoutmain.startAnimation(rotate3d2);
			}
			currentTab = (currentTab + 1) % 5;

		} else {

			rotate3d = new Rotate3D(degree, 0.0f, 0.0f, mCenterX, mCenterY);
			rotate3d2 = new Rotate3D(degree + 90.0f, 90.0f, 0.0f, mCenterX,
					mCenterY);
			rotate3d3 = new Rotate3D(-90.0f + degree, -90.0f, 0.0f, mCenterX,
					mCenterY);
			rotate3d.setDuration(400);
			rotate3d2.setDuration(400);
			rotate3d3.setDuration(400);

			if (currentTab == 0) {
				layoutmain.startAnimation(rotate3d);
				layoutnext.startAnimation(rotate3d2);
				layoutlast3.startAnimation(rotate3d3);
			} else if (currentTab == 1) {
				layoutnext.startAnimation(rotate3d);
				layoutlast1.startAnimation(rotate3d2);
				layoutmain.startAnimation(rotate3d3);
			} else if (currentTab == 2) {
				layoutlast1.startAnimation(rotate3d);
				layoutlast2.startAnimation(rotate3d2);
				layoutnext.startAnimation(rotate3d3);
			} else if (currentTab == 3) {
				layoutlast2.startAnimation(rotate3d);
				layoutlast3.startAnimation(rotate3d2);
				layoutlast1.startAnimation(rotate3d3);
			} else if (currentTab == 4) {
				layoutlast3.startAnimation(rotate3d);
				layoutmain.startAnimation(rotate3d2);
				layoutlast2.startAnimation(rotate3d3);
			}
		}

		System.out.println(">>>>>>>>degree:" + degree + " currentTab:"
				+ currentTab);
		setViewVisibile();
		degree = 0;
	}

	/**
	 * Makes one face VISIBLE and the other four GONE, chosen by currentTab. A value outside 0..4
	 * would change nothing, and the modulo and wrap in the turning code keep it in range.
	 */
	private void setViewVisibile() {
		if (currentTab == 0) {
			layoutmain.setVisibility(View.VISIBLE);
			layoutnext.setVisibility(View.GONE);
			layoutlast1.setVisibility(View.GONE);
			layoutlast2.setVisibility(View.GONE);
			layoutlast3.setVisibility(View.GONE);
		} else if (currentTab == 1) {
			layoutmain.setVisibility(View.GONE);
			layoutnext.setVisibility(View.VISIBLE);
			layoutlast1.setVisibility(View.GONE);
			layoutlast2.setVisibility(View.GONE);
			layoutlast3.setVisibility(View.GONE);
		} else if (currentTab == 2) {
			layoutmain.setVisibility(View.GONE);
			layoutnext.setVisibility(View.GONE);
			layoutlast1.setVisibility(View.VISIBLE);
			layoutlast2.setVisibility(View.GONE);
			layoutlast3.setVisibility(View.GONE);
		} else if (currentTab == 3) {
			layoutmain.setVisibility(View.GONE);
			layoutnext.setVisibility(View.GONE);
			layoutlast1.setVisibility(View.GONE);
			layoutlast2.setVisibility(View.VISIBLE);
			layoutlast3.setVisibility(View.GONE);
		} else if (currentTab == 4) {
			layoutmain.setVisibility(View.GONE);
			layoutnext.setVisibility(View.GONE);
			layoutlast1.setVisibility(View.GONE);
			layoutlast2.setVisibility(View.GONE);
			layoutlast3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds perDegree * dx to degree and animates the three nearest faces from the old angle to the
	 * new one: the shown face at degree, the next face 90 ahead and the previous face 90 behind.
	 * Example on a 480-pixel screen: dx 40 adds 7.5 degrees, so from 0 the shown face goes to 7.5,
	 * the next from 90 to 97.5 and the previous from -90 to -82.5.
	 */
	private void doRotate(int dx) {
		float oldDegree = degree;
		degree += perDegree * dx;
		System.out.println(">>>>>>>>>degree:" + degree);
		rotate3d = new Rotate3D(oldDegree, degree, 0.0f, mCenterX, mCenterY);
		rotate3d2 = new Rotate3D(oldDegree + (90.0f), degree + (90.0f), 0.0f, mCenterX,
				mCenterY);
		rotate3d3 = new Rotate3D(oldDegree + (-90.0f), degree + (-90.0f), 0.0f,
				mCenterX, mCenterY);

		if (currentTab == 0) {
			layoutmain.startAnimation(rotate3d);
			layoutnext.startAnimation(rotate3d2);
			layoutlast3.startAnimation(rotate3d3);
		} else if (currentTab == 1) {
			layoutnext.startAnimation(rotate3d);
			layoutlast1.startAnimation(rotate3d2);
			layoutmain.startAnimation(rotate3d3);
		} else if (currentTab == 2) {
			layoutlast1.startAnimation(rotate3d);
			layoutlast2.startAnimation(rotate3d2);
			layoutnext.startAnimation(rotate3d3);
		} else if (currentTab == 3) {
			layoutlast2.startAnimation(rotate3d);
			layoutlast3.startAnimation(rotate3d2);
			layoutlast1.startAnimation(rotate3d3);
		} else if (currentTab == 4) {
			layoutlast3.startAnimation(rotate3d);
			layoutmain.startAnimation(rotate3d2);
			layoutlast2.startAnimation(rotate3d3);
		}

		// Each face holds its final angle until the next animation replaces it, so a series of
		// small moves looks like one continuous turn.
		rotate3d.setFillAfter(true);
		rotate3d2.setFillAfter(true);
		rotate3d3.setFillAfter(true);
	}

	/**
	 * One static list per category index: lista is category 0 and listaN is category N. Every
	 * instance shares them, and onClickDemo clears and refills them in place.
	 */
	public static List<NewsInfo> lista = new ArrayList<NewsInfo>();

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

	public static ZixunAdapter adapter;

	/**
	 * Created in onCreate and handed to ImageThread in startThread.
	 */
	private List<Image> list;

	/**
	 * Loads one category from the zixun cache into listView. num must be a decimal string, since
	 * it goes through Integer.parseInt. Values 0 to 15 pick the matching static list, and any
	 * other number only closes the cursor. The query result is kept in the field c, and a null or
	 * empty result returns early, leaving the current adapter in place.
	 */
	private void onClickDemo(String num) {
		
			this.c = helper.querynum("zixun", num);
			if (this.c == null || this.c.getCount() == 0) {
				if (this.c != null) {
					this.c.close();
				}
				return;
			}
		
		 // Every case follows the same steps: clear its list, copy each row's seven columns into a
		 // NewsInfo, set a new ZixunAdapter on listView with an item listener bound to that same
		 // list, then close the cursor.
		 switch (Integer.parseInt(num)) {
		 case 0:
			 lista.clear();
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
				ZixunAdapter adapter = new ZixunAdapter(this,listView,lista);
				listView.setAdapter(adapter);
				// position indexes lista directly. The tapped NewsInfo goes to NewsAct under the
				// key news, with flag 0 and FLAG_ACTIVITY_CLEAR_TOP.
				listView.setOnItemClickListener(new OnItemClickListener() {


					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						Intent intent = new Intent(ZixunAct.this, NewsAct.class);
						intent.putExtra("news", lista.get(position));
						intent.putExtra("flag", 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					}

				});
					// All rows have been copied into lista by now, so the cursor can be closed
					// while the adapter keeps the list.
					c.close();
			break;
		// Cases 1 to 15 repeat case 0 with their own list, so a row tap always reads the list that
		// listView is showing.
		case 1:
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
			ZixunAdapter adapter1 = new ZixunAdapter(this,listView,lista1);
			listView.setAdapter(adapter1);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista1.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter2 = new ZixunAdapter(this,listView,lista2);
			listView.setAdapter(adapter2);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista2.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter3 = new ZixunAdapter(this,listView,lista3);
			listView.setAdapter(adapter3);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista3.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter4 = new ZixunAdapter(this,listView,lista4);
			listView.setAdapter(adapter4);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista4.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter5 = new ZixunAdapter(this,listView,lista5);
			listView.setAdapter(adapter5);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista5.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter6 = new ZixunAdapter(this,listView,lista6);
			listView.setAdapter(adapter6);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista6.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter7 = new ZixunAdapter(this,listView,lista7);
			listView.setAdapter(adapter7);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista7.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter8 = new ZixunAdapter(this,listView,lista8);
			listView.setAdapter(adapter8);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista8.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter9 = new ZixunAdapter(this,listView,lista9);
			listView.setAdapter(adapter9);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista9.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
			break;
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
			ZixunAdapter adapter10 = new ZixunAdapter(this,listView,lista10);
			listView.setAdapter(adapter10);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista10.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter11 = new ZixunAdapter(this,listView,lista11);
			listView.setAdapter(adapter11);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista11.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter12 = new ZixunAdapter(this,listView,lista12);
			listView.setAdapter(adapter12);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista12.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter13 = new ZixunAdapter(this,listView,lista13);
			listView.setAdapter(adapter13);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista13.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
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
			ZixunAdapter adapter14 = new ZixunAdapter(this,listView,lista14);
			listView.setAdapter(adapter14);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista14.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
			break;
		// Button 15 is the last of the sixteen, so this is the highest category index a button can
		// request.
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
			ZixunAdapter adapter15 = new ZixunAdapter(this,listView,lista15);
			listView.setAdapter(adapter15);
			listView.setOnItemClickListener(new OnItemClickListener() {


				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(ZixunAct.this, NewsAct.class);
					intent.putExtra("news", lista15.get(position));
					intent.putExtra("flag", 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});
				c.close();
			
			break;
		// Numbers above 15 or below 0 match no list; the cursor is still closed, and listView
		// keeps its previous adapter.
		default:
			c.close();
			break;
		}
	}
	
}
