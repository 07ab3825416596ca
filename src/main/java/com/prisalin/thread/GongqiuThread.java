/*
 * Loads one of twenty news lists into a ListView, fetching ten entries per page from a remote
 * service and keeping a copy in a local table. The constructor uses num (0 to 19) to pick a static
 * list slot. A filled slot is shown at once; an empty one is filled by run() on this thread, and
 * onClickDemo then reads the rows already stored for that slot. run() and MoreThread post their
 * results to handler, which runs on the constructing thread: it appends pages to the slot, writes
 * the slot to the table and updates the footer. Scrolling to the footer while idle raises
 * whichPage and starts a MoreThread; whichPage, array, isOver and isLoading carry state between
 * these steps. The static lists outlive each instance, so a later instance for the same num reuses
 * entries already fetched.
 */
package com.prisalin.thread;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.activity.NewsAct;
import com.prisalin.adapter.GongqiuAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one ListView. It is started at most once, from its constructor, and only
 * when the slot is empty. Later pages go through MoreThread instead, because a Thread object can
 * be started only once.
 */
public class GongqiuThread extends Thread implements  OnScrollListener{
	/**
	 * Used to open both DBHelpers, show toasts, build the NewsAct intent and start that activity.
	 */
	private Context mcontext;
	private ListView listView;
	/**
	 * Sent unchanged as "typeid" in every request, the first page and each further page alike.
	 */
	private String typeid;
	/**
	 * Dismissed as soon as a cached slot is shown, and again at the start of every handler
	 * message, page and failure messages included.
	 */
	private ProgressDialog dialog;
	/**
	 * Slot index from 0 to 19. It chooses the static list, the lista list and the "num" value
	 * written to the table. Any other value matches no case, so adapter stays null and nothing is
	 * fetched or shown.
	 */
	private int num;
	/**
	 * Zero-based page of ten; packToJson asks for offset whichPage * 10. It is raised before each
	 * MoreThread and lowered again when that fetch yields nothing, so it names the last page asked
	 * for.
	 */
	private int whichPage=0;
	/**
	 * helpter reads the slot's stored rows in onClickDemo and saves the first page, then handler
	 * case 0 closes it and sets it to null. helpter1 is created fresh for each further page and
	 * closed after it.
	 */
	private DBHelper helpter,helpter1;
	/**
	 * Set by parseJson when a reply holds an empty "news" array. Handler case 2 reads it to end
	 * paging and clears it again.
	 */
	private boolean isOver=false;
	// 是否正在加载下一页：加载中再次滑到底部不再请求
	private boolean isLoading=false;
	/**
	 * Footer row added in the constructor. It is removed when a page holds fewer than ten entries,
	 * when an empty page arrives, or when the user taps it.
	 */
	private View loadMoreView;
	/**
	 * Cursor over the slot's stored rows, from onClickDemo. The handler reads only its count, to
	 * choose between update and insert.
	 */
	private Cursor c;
	/**
	 * Twenty shared lists indexed by num. parseJson appends each fetched entry to the list for
	 * this num, and the adapter wraps that same list object, so new entries appear after
	 * setAdapter or notifyDataSetChanged. Nothing in this class clears them, so a slot keeps its
	 * entries for as long as the class stays loaded.
	 */
	public static List<NewsInfo> list = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list1 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list2 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list3 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list4 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list5 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list6 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list7 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list8 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list9 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list10 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list11 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list12 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list13 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list14 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list15 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list16 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list17 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list18 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list19 = new ArrayList<NewsInfo>();
	
	/**
	 * Filled by onClickDemo from the table rows stored for each num, one list per slot. Each
	 * construction that finds stored rows appends them again; it does not replace what is already
	 * there.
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
	public static List<NewsInfo> lista16 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista17 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista18 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista19 = new ArrayList<NewsInfo>();
	
	/**
	 * Wraps the slot's list. It stays null until a constructor case matches, and the paging code
	 * checks for null before using it.
	 */
	private GongqiuAdapter adapter;
	/**
	 * Must run on a thread with a looper, since handler binds to it in a field initializer, and,
	 * because it changes the ListView, on the thread that owns that view.
	 */
	public GongqiuThread(Context mcontext, ListView listView, String typeid,ProgressDialog dialog,View loadMoreView,int num) {
		super();
		this.mcontext = mcontext;
		this.listView = listView;
		this.typeid = typeid;
		this.dialog = dialog;
		this.num = num;
		this.loadMoreView = loadMoreView;
		// Opened here because onClickDemo, called at the end of the constructor, queries through
		// it.
		helpter = new DBHelper(mcontext);
		// Added before any setAdapter call, which older Android releases require for footers. It
		// sits right after the last entry, where the scroll test looks for it.
		listView.addFooterView(loadMoreView);
		// Without a connection nothing is fetched or set on the ListView and adapter stays null,
		// so scrolling never pages. onClickDemo still copies the stored rows.
		if (Tool.checkNet(mcontext)) {
			// Every case follows one pattern for its own list. A filled slot is shown at once and
			// the dialog closed. An empty slot gets an adapter now, but that adapter is set on the
			// ListView only when the first page reaches handler case 0.
			switch (num) {
			case 0:
				System.out.println("0====3333333333333333333333");
				// A non-empty list means an earlier instance already fetched this slot, so no
				// request is made for the first page.
				if (list.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list);
					listView.setAdapter(adapter);
					// Fewer than ten cached entries means the first page was short, so no further
					// page is offered. For example, 7 entries drop the footer, while 10 or 20 keep
					// it.
					if (list.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list);
					// Runs run() on this object's own thread. The dialog stays up until handler
					// receives message 0 or 3.
					start();
				}
				break;
			// Slot 1 repeats the slot 0 logic, using list1 for the check, the adapter and the
			// fetch.
			case 1:
				System.out.println("1====3333333333333333333333");
				if (list1.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list1);
					listView.setAdapter(adapter);
					if (list1.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list1);
					start();
				}
				break;
			case 2:
				System.out.println("2====3333333333333333333333");
				if (list2.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list2);
					listView.setAdapter(adapter);
					if (list2.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list2);
					start();
				}
				break;
				
			case 3:
				System.out.println("3====3333333333333333333333");
				if (list3.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list3);
					listView.setAdapter(adapter);
					if (list3.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list3);
					start();
				}
				break;
			case 4:
				System.out.println("4====3333333333333333333333");
				if (list4.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list4);
					listView.setAdapter(adapter);
					if (list4.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list4);
					start();
				}
				break;
			case 5:
				System.out.println("5====3333333333333333333333");
				if (list5.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list5);
					listView.setAdapter(adapter);
					if (list5.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list5);
					start();
				}
				break;
			case 6:
				System.out.println("6====3333333333333333333333");
				if (list6.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list6);
					listView.setAdapter(adapter);
					if (list6.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list6);
					start();
				}
				break;
			case 7:
				// Cases 7 to 19 print no trace line but otherwise match case 0.
				if (list7.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list7);
					listView.setAdapter(adapter);
					if (list7.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list7);
					start();
				}
				break;
			case 8:
				if (list8.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list8);
					listView.setAdapter(adapter);
					if (list8.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list8);
					start();
				}
				break;
			case 9:
				if (list9.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list9);
					listView.setAdapter(adapter);
					if (list9.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list9);
					start();
				}
				break;
			case 10:
				if (list10.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list10);
					listView.setAdapter(adapter);
					if (list10.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list10);
					start();
				}
				break;
			case 11:
				if (list11.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list11);
					listView.setAdapter(adapter);
					if (list11.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list11);
					start();
				}
				break;
			case 12:
				if (list12.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list12);
					listView.setAdapter(adapter);
					if (list12.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list12);
					start();
				}
				break;
			case 13:
				if (list13.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list13);
					listView.setAdapter(adapter);
					if (list13.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list13);
					start();
				}
				break;
			case 14:
				if (list14.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list14);
					listView.setAdapter(adapter);
					if (list14.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list14);
					start();
				}
				break;
			case 15:
				if (list15.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list15);
					listView.setAdapter(adapter);
					if (list15.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list15);
					start();
				}
				break;
			case 16:
				if (list16.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list16);
					listView.setAdapter(adapter);
					if (list16.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list16);
					start();
				}
				break;
			case 17:
				if (list17.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list17);
					listView.setAdapter(adapter);
					if (list17.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list17);
					start();
				}
				break;
			case 18:
				if (list18.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list18);
					listView.setAdapter(adapter);
					if (list18.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list18);
					start();
				}
				break;
			case 19:
				if (list19.size() != 0) {
					dialog.dismiss();
					adapter = new GongqiuAdapter(mcontext, listView, list19);
					listView.setAdapter(adapter);
					if (list19.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new GongqiuAdapter(mcontext, listView, list19);
					start();
				}
				break;

			// A num outside 0 to 19 starts no fetch and leaves adapter null, so the paging code
			// below skips it.
			default:
				break;
			}
			// A list shown from memory already holds its first pages, so paging goes on after
			// them. For example, 20 cached entries make the next scroll ask for "20,10".
			if (adapter != null) {
				// For an empty slot, (0 - 1) / 10 truncates toward zero and gives 0, the same page
				// run() asks for. For 10 cached entries, 9 / 10 gives 0, so the first scroll asks
				// for "10,10".
				whichPage = (adapter.list.size() - 1) / 10;
			}
		} else { // 尚未联网
			// Only a toast is shown. The dialog passed in is not dismissed on this path.
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
		// Listeners and the stored-row copy are set up whether or not the network check passed.
		setOnItemClickListener();
		listView.setOnScrollListener(this);
		// Called after start(), yet before any handler message is handled. The handler runs on
		// this thread, which stays busy in the constructor until it returns, so c is set before
		// case 0 reads it.
		onClickDemo(Integer.toString(num));
		// Tapping the footer only removes it. Loading is driven by scrolling alone, and once the
		// footer is gone it can no longer be reached to trigger a page.
		loadMoreView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listView.removeFooterView(loadMoreView);
	
			}
		});
		
	}

	/**
	 * Background fetch of the first page. If Tool.AccessService returns null, or a reply without
	 * the list, message 3 closes the dialog and says the load failed; the adapter is never set.
	 */
	@Override
	public void run() {
		// whichPage is 0 here. It starts at 0, and run() only starts for an empty slot, which the
		// constructor also maps to page 0.
		String result = Tool.AccessService(packToJson());
		if (result != null) {
			parseJson(result);
		}
		// An empty "news" array is not null, so it still sends 0. Case 0 then sets the adapter on
		// an empty list and drops the footer, because the length is below ten.
		Message msg = handler.obtainMessage(array != null ? 0 : 3);
		handler.sendMessage(msg);
	}

	/**
	 * Builds the request body. For whichPage 3 the limit is "30,10": the product is computed
	 * before the string join, giving offset 30 and count 10. The catch only logs, and the string
	 * is returned with whatever keys were already added.
	 */
	private String packToJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("cid", "103");
			json.put("typeid", typeid);
			json.put("limit", whichPage * 10 + "," + 10);
			json.put("searchworld", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	
	/**
	 * The last parsed "news" array, shared by run(), the handler and the MoreThread reply
	 * handling. It is written on the background thread in run() and on the UI thread in case 2.
	 * Both sides read it to judge success and the page length.
	 */
	JSONArray array = null;
	/**
	 * Appends every entry of the reply's "news" array to the list for num, so the list on screen
	 * grows in place. getString throws when an entry lacks any of the six keys, which ends the
	 * loop: entries before it stay added, the rest are dropped, and array stays non-null.
	 */
	private void parseJson(String result) {
		
		try {
			// A reply that is not a JSON object, or that has no "news" array, throws here.
			array = new JSONObject(result).getJSONArray("news");
		} catch (JSONException e1) {
			e1.printStackTrace();
			// No list: array is null and nothing is added; the callers take it as a failure.
			array = null;
			return;
		}
		// A non-empty page is appended whatever its length; callers detect a short page themselves
		// with array.length() < 10.
		if (array.length() != 0) {
			try {
				for (int i = 0; i < array.length(); i++) {
					NewsInfo info = new NewsInfo();
					JSONObject object = array.getJSONObject(i);
					info.setId(object.getString("id")); 
					info.setTitle(object.getString("title")); 
					info.setLitpicurl(object.getString("litpicurl")); 
					info.setBody(object.getString("body"));
					info.setDtime(object.getString("dtime"));
					info.setDescription(object.getString("description"));
					// Cases 0 to 6 print one trace line per entry. For a num outside 0 to 19 the
					// parsed entry is built and then dropped.
					switch (num) {
					case 0:
						System.out.println("0====");
						list.add(info);
						break;
					case 1:
						System.out.println("1====");
						list1.add(info);
						break;
					case 2:
						System.out.println("2====");
						list2.add(info);
						break;
					case 3:
						System.out.println("3====");
						list3.add(info);
						break;
					case 4:
						System.out.println("4====");
						list4.add(info);
						break;
					case 5:
						System.out.println("5====");
						list5.add(info);
						break;
					case 6:
						System.out.println("6====");
						list6.add(info);
						break;
				case 7:
					list7.add(info);
					break;
				case 8:
					list8.add(info);
					break;
				case 9:
					list9.add(info);
					break;
				case 10:
					list10.add(info);
					break;
				case 11:
					list11.add(info);
					break;
				case 12:
					list12.add(info);
					break;
				case 13:
					list13.add(info);
					break;
				case 14:
					list14.add(info);
					break;
				case 15:
					list15.add(info);
					break;
				case 16:
					list16.add(info);
					break;
				case 17:
					list17.add(info);
					break;
				case 18:
					list18.add(info);
					break;
				case 19:
					list19.add(info);
					break;

				default:
					break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
		// Only an empty page sets this; a page of, say, 3 entries leaves isOver false.
		isOver=true;	
		}
	}
	
	 
	/**
	 * Created by a field initializer, so it binds to the looper of the thread that constructs this
	 * object. That thread must have a looper, and all handling below runs on it. what 0 marks the
	 * first page and what 2 a further page. what 1 (MoreThread got no result) takes whichPage
	 * back; what 3 (no first page) says the load failed.
	 */
	Handler handler = new Handler() {
		// Runs on the constructing thread. The dialog is dismissed first, for every message type,
		// even when it is already gone after the first page.
		public void handleMessage(android.os.Message msg) {
			dialog.dismiss();
			switch (msg.what) {
			case 0:
				// Saves the first page for this slot. Each entry becomes one ContentValues row
				// holding the six fields plus the slot number as text, for example "0".
				switch (num) {
				case 0:
					
					for (int i = 0; i < list.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list.get(i).getLitpicurl()
								.toString());
						values.put("title", list.get(i).getTitle().toString());
						values.put("id", list.get(i).getId().toString());
						values.put("description", list.get(i).getDescription().toString());
						values.put("body", list.get(i).getBody().toString());
						values.put("dtime", list.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						// c is the cursor from onClickDemo. If it found stored rows for this num,
						// each entry goes through update keyed by num and id; otherwise each entry is
						// inserted. c was closed after onClickDemo copied its rows, but the check
						// still uses its count.
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter.insert(values, "gongqiu");
						}
					}
					// Closed and cleared once the first page is written. Case 0 arrives at most
					// once per instance, because run() runs only once.
					helpter.close();

					helpter = null;

					break;
					// Cases 1 to 19 repeat case 0 for their own list. The "num" value is always
					// the field num as text, for example "1" here.
					case 1:
						for (int i = 0; i < list1.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list1.get(i).getLitpicurl()
									.toString());
							values.put("title", list1.get(i).getTitle().toString());
							values.put("id", list1.get(i).getId().toString());
							values.put("description", list1.get(i).getDescription().toString());
							values.put("body", list1.get(i).getBody().toString());
							values.put("dtime", list1.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
					case 2:
						
						for (int i = 0; i < list2.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list2.get(i).getLitpicurl()
									.toString());

							values.put("title", list2.get(i).getTitle().toString());
							values.put("id", list2.get(i).getId().toString());
							values.put("description", list2.get(i).getDescription().toString());
							values.put("body", list2.get(i).getBody().toString());
							values.put("dtime", list2.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
					case 3:
						
						for (int i = 0; i < list3.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list3.get(i).getLitpicurl()
									.toString());

							values.put("title", list3.get(i).getTitle().toString());
							values.put("id", list3.get(i).getId().toString());
							values.put("description", list3.get(i).getDescription().toString());
							values.put("body", list3.get(i).getBody().toString());
							values.put("dtime", list3.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}

						helpter.close();

						helpter = null;
						
						break;
					case 4:
						
						for (int i = 0; i < list4.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list4.get(i).getLitpicurl()
									.toString());

							values.put("title", list4.get(i).getTitle().toString());
							values.put("id", list4.get(i).getId().toString());
							values.put("description", list4.get(i).getDescription().toString());
							values.put("body", list4.get(i).getBody().toString());
							values.put("dtime", list4.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
					case 5:
						
						for (int i = 0; i < list5.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list5.get(i).getLitpicurl()
									.toString());

							values.put("title", list5.get(i).getTitle().toString());
							values.put("id", list5.get(i).getId().toString());
							values.put("description", list5.get(i).getDescription().toString());
							values.put("body", list5.get(i).getBody().toString());
							values.put("dtime", list5.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
					case 6:
						for (int i = 0; i < list6.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list6.get(i).getLitpicurl()
									.toString());

							values.put("title", list6.get(i).getTitle().toString());
							values.put("id", list6.get(i).getId().toString());
							values.put("description", list6.get(i).getDescription().toString());
							values.put("body", list6.get(i).getBody().toString());
							values.put("dtime", list6.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					// Slot 7 saves list7 with the same row layout, and the same update-or-insert
					// choice taken from c.
					case 7:
						for (int i = 0; i < list7.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list7.get(i).getLitpicurl()
									.toString());

							values.put("title", list7.get(i).getTitle().toString());
							values.put("id", list7.get(i).getId().toString());
							values.put("description", list7.get(i).getDescription().toString());
							values.put("body", list7.get(i).getBody().toString());
							values.put("dtime", list7.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 8:
						for (int i = 0; i < list8.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list8.get(i).getLitpicurl()
									.toString());

							values.put("title", list8.get(i).getTitle().toString());
							values.put("id", list8.get(i).getId().toString());
							values.put("description", list8.get(i).getDescription().toString());
							values.put("body", list8.get(i).getBody().toString());
							values.put("dtime", list8.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 9:
						for (int i = 0; i < list9.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list9.get(i).getLitpicurl()
									.toString());

							values.put("title", list9.get(i).getTitle().toString());
							values.put("id", list9.get(i).getId().toString());
							values.put("description", list9.get(i).getDescription().toString());
							values.put("body", list9.get(i).getBody().toString());
							values.put("dtime", list9.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
					case 10:
						
						for (int i = 0; i < list10.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list10.get(i).getLitpicurl()
									.toString());

							values.put("title", list10.get(i).getTitle().toString());
							values.put("id", list10.get(i).getId().toString());
							values.put("description", list10.get(i).getDescription().toString());
							values.put("body", list10.get(i).getBody().toString());
							values.put("dtime", list10.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 11:
						for (int i = 0; i < list11.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list11.get(i).getLitpicurl()
									.toString());

							values.put("title", list11.get(i).getTitle().toString());
							values.put("id", list11.get(i).getId().toString());
							values.put("description", list11.get(i).getDescription().toString());
							values.put("body", list11.get(i).getBody().toString());
							values.put("dtime", list11.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 12:
						for (int i = 0; i < list12.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list12.get(i).getLitpicurl()
									.toString());

							values.put("title", list12.get(i).getTitle().toString());
							values.put("id", list12.get(i).getId().toString());
							values.put("description", list12.get(i).getDescription().toString());
							values.put("body", list12.get(i).getBody().toString());
							values.put("dtime", list12.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 13:
						for (int i = 0; i < list13.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list13.get(i).getLitpicurl()
									.toString());

							values.put("title", list13.get(i).getTitle().toString());
							values.put("id", list13.get(i).getId().toString());
							values.put("description", list13.get(i).getDescription().toString());
							values.put("body", list13.get(i).getBody().toString());
							values.put("dtime", list13.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 14:
						for (int i = 0; i < list14.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list14.get(i).getLitpicurl()
									.toString());

							values.put("title", list14.get(i).getTitle().toString());
							values.put("id", list14.get(i).getId().toString());
							values.put("description", list14.get(i).getDescription().toString());
							values.put("body", list14.get(i).getBody().toString());
							values.put("dtime", list14.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 15:
						for (int i = 0; i < list15.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list15.get(i).getLitpicurl()
									.toString());

							values.put("title", list15.get(i).getTitle().toString());
							values.put("id", list15.get(i).getId().toString());
							values.put("description", list15.get(i).getDescription().toString());
							values.put("body", list15.get(i).getBody().toString());
							values.put("dtime", list15.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
					case 16:
						
						for (int i = 0; i < list16.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list16.get(i).getLitpicurl()
									.toString());

							values.put("title", list16.get(i).getTitle().toString());
							values.put("id", list16.get(i).getId().toString());
							values.put("description", list16.get(i).getDescription().toString());
							values.put("body", list16.get(i).getBody().toString());
							values.put("dtime", list16.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 17:
						for (int i = 0; i < list17.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list17.get(i).getLitpicurl()
									.toString());

							values.put("title", list17.get(i).getTitle().toString());
							values.put("id", list17.get(i).getId().toString());
							values.put("description", list17.get(i).getDescription().toString());
							values.put("body", list17.get(i).getBody().toString());
							values.put("dtime", list17.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
					case 18:
						
						for (int i = 0; i < list18.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list18.get(i).getLitpicurl()
									.toString());

							values.put("title", list18.get(i).getTitle().toString());
							values.put("id", list18.get(i).getId().toString());
							values.put("description", list18.get(i).getDescription().toString());
							values.put("body", list18.get(i).getBody().toString());
							values.put("dtime", list18.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;
						
					case 19:
						
						for (int i = 0; i < list19.size(); i++) {
							ContentValues values = new ContentValues();
							values.put("litpicurl", list19.get(i).getLitpicurl()
									.toString());

							values.put("title", list19.get(i).getTitle().toString());
							values.put("id", list19.get(i).getId().toString());
							values.put("description", list19.get(i).getDescription().toString());
							values.put("body", list19.get(i).getBody().toString());
							values.put("dtime", list19.get(i).getDtime().toString());
							values.put("num", Integer.toString(num));

							if (c != null && c.getCount() != 0) {
								helpter.update(values, "gongqiu", Integer.toString(num));
							} else {
								helpter.insert(values, "gongqiu");
							}
						}
						helpter.close();

						helpter = null;
						
						break;

				default:
					break;
				}
				
				// The adapter was built in the constructor around the slot's list, which parseJson
				// has just filled. Setting it now makes the list appear with its first page.
				listView.setAdapter(adapter);
				// array.length() is the size of this page: 10 keeps the footer for another page,
				// while 4 removes it.
				if (array.length() < 10) {
					listView.removeFooterView(loadMoreView);
				}
				break;
			// A failed MoreThread fetch: the next scroll asks for the same page again.
			case 1:
				whichPage -= 1;
				// Clearing this lets the next idle scroll that reaches the footer ask for the same
				// page again.
				isLoading = false;
				break;
			// Result of a MoreThread fetch. The whole accumulated list, older pages included, is
			// written again through a fresh helper, in place of the slot's stored rows.
			case 2:
				// Cleared before parsing, so a failed or empty page also allows another scroll
				// fetch later.
				isLoading = false;
				// The page is parsed here, on the UI thread, because parseJson appends to the list
				// the adapter shows. A reply without a page fails like a request without a reply.
				parseJson((String) msg.obj);
				if (array == null) {
					// Goes back one page, as case 1 does. isLoading was already cleared above.
					whichPage -= 1;
					break;
				}
				// A new helper for each page, because helpter was closed and set to null after the
				// first page.
				helpter1 = new DBHelper(mcontext);
				// Deleting must come before the writes below; deleting afterwards would erase the
				// rows just written.
				helpter1.delnum("gongqiu", Integer.toString(num));
				switch (num) {
				case 0:
					for (int i = 0; i < list.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list.get(i).getLitpicurl().toString());	
						values.put("title", list.get(i).getTitle().toString());
						values.put("id", list.get(i).getId().toString());
						values.put("description", list.get(i).getDescription().toString());
						values.put("body", list.get(i).getBody().toString());
						values.put("dtime", list.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						// The choice rests on c from construction, so it is the same for every
						// page of this instance: update if rows were stored then, insert if none
						// were.
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					break;
				// Cases 1 to 19 do the same for their own list, through the same fresh helper.
				case 1:
					for (int i = 0; i < list1.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list1.get(i).getLitpicurl().toString());	
						values.put("title", list1.get(i).getTitle().toString());
						values.put("id", list1.get(i).getId().toString());
						values.put("description", list1.get(i).getDescription().toString());
						values.put("body", list1.get(i).getBody().toString());
						values.put("dtime", list1.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
				case 2:
					
					for (int i = 0; i < list2.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list2.get(i).getLitpicurl().toString());	
						values.put("title", list2.get(i).getTitle().toString());
						values.put("id", list2.get(i).getId().toString());
						values.put("description", list2.get(i).getDescription().toString());
						values.put("body", list2.get(i).getBody().toString());
						values.put("dtime", list2.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
				case 3:
					
					for (int i = 0; i < list3.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list3.get(i).getLitpicurl().toString());	
						values.put("title", list3.get(i).getTitle().toString());
						values.put("id", list3.get(i).getId().toString());
						values.put("description", list3.get(i).getDescription().toString());
						values.put("body", list3.get(i).getBody().toString());
						values.put("dtime", list3.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}

					helpter1.close();

					helpter1 = null;
					
					break;
				case 4:
					
					for (int i = 0; i < list4.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list4.get(i).getLitpicurl().toString());	
						values.put("title", list4.get(i).getTitle().toString());
						values.put("id", list4.get(i).getId().toString());
						values.put("description", list4.get(i).getDescription().toString());
						values.put("body", list4.get(i).getBody().toString());
						values.put("dtime", list4.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
				case 5:
					
					for (int i = 0; i < list5.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list5.get(i).getLitpicurl().toString());	
						values.put("title", list5.get(i).getTitle().toString());
						values.put("id", list5.get(i).getId().toString());
						values.put("description", list5.get(i).getDescription().toString());
						values.put("body", list5.get(i).getBody().toString());
						values.put("dtime", list5.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
				case 6:
					for (int i = 0; i < list6.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list6.get(i).getLitpicurl().toString());	
						values.put("title", list6.get(i).getTitle().toString());
						values.put("id", list6.get(i).getId().toString());
						values.put("description", list6.get(i).getDescription().toString());
						values.put("body", list6.get(i).getBody().toString());
						values.put("dtime", list6.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				// Slot 7 writes all of list7, older pages included, after the delete for this num.
				case 7:
					for (int i = 0; i < list7.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list7.get(i).getLitpicurl().toString());	
						values.put("title", list7.get(i).getTitle().toString());
						values.put("id", list7.get(i).getId().toString());
						values.put("description", list7.get(i).getDescription().toString());
						values.put("body", list7.get(i).getBody().toString());
						values.put("dtime", list7.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 8:
					for (int i = 0; i < list8.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list8.get(i).getLitpicurl().toString());	
						values.put("title", list8.get(i).getTitle().toString());
						values.put("id", list8.get(i).getId().toString());
						values.put("description", list8.get(i).getDescription().toString());
						values.put("body", list8.get(i).getBody().toString());
						values.put("dtime", list8.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 9:
					for (int i = 0; i < list9.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list9.get(i).getLitpicurl().toString());	
						values.put("title", list9.get(i).getTitle().toString());
						values.put("id", list9.get(i).getId().toString());
						values.put("description", list9.get(i).getDescription().toString());
						values.put("body", list9.get(i).getBody().toString());
						values.put("dtime", list9.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
				case 10:
					
					for (int i = 0; i < list10.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list10.get(i).getLitpicurl().toString());	
						values.put("title", list10.get(i).getTitle().toString());
						values.put("id", list10.get(i).getId().toString());
						values.put("description", list10.get(i).getDescription().toString());
						values.put("body", list10.get(i).getBody().toString());
						values.put("dtime", list10.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 11:
					for (int i = 0; i < list11.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list11.get(i).getLitpicurl().toString());	
						values.put("title", list11.get(i).getTitle().toString());
						values.put("id", list11.get(i).getId().toString());
						values.put("description", list11.get(i).getDescription().toString());
						values.put("body", list11.get(i).getBody().toString());
						values.put("dtime", list11.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 12:
					for (int i = 0; i < list12.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list12.get(i).getLitpicurl().toString());	
						values.put("title", list12.get(i).getTitle().toString());
						values.put("id", list12.get(i).getId().toString());
						values.put("description", list12.get(i).getDescription().toString());
						values.put("body", list12.get(i).getBody().toString());
						values.put("dtime", list12.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 13:
					for (int i = 0; i < list13.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list13.get(i).getLitpicurl().toString());	
						values.put("title", list13.get(i).getTitle().toString());
						values.put("id", list13.get(i).getId().toString());
						values.put("description", list13.get(i).getDescription().toString());
						values.put("body", list13.get(i).getBody().toString());
						values.put("dtime", list13.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 14:
					for (int i = 0; i < list14.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list14.get(i).getLitpicurl().toString());	
						values.put("title", list14.get(i).getTitle().toString());
						values.put("id", list14.get(i).getId().toString());
						values.put("description", list14.get(i).getDescription().toString());
						values.put("body", list14.get(i).getBody().toString());
						values.put("dtime", list14.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 15:
					for (int i = 0; i < list15.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list15.get(i).getLitpicurl().toString());	
						values.put("title", list15.get(i).getTitle().toString());
						values.put("id", list15.get(i).getId().toString());
						values.put("description", list15.get(i).getDescription().toString());
						values.put("body", list15.get(i).getBody().toString());
						values.put("dtime", list15.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
				case 16:
					
					for (int i = 0; i < list16.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list16.get(i).getLitpicurl().toString());	
						values.put("title", list16.get(i).getTitle().toString());
						values.put("id", list16.get(i).getId().toString());
						values.put("description", list16.get(i).getDescription().toString());
						values.put("body", list16.get(i).getBody().toString());
						values.put("dtime", list16.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 17:
					for (int i = 0; i < list17.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list17.get(i).getLitpicurl().toString());	
						values.put("title", list17.get(i).getTitle().toString());
						values.put("id", list17.get(i).getId().toString());
						values.put("description", list17.get(i).getDescription().toString());
						values.put("body", list17.get(i).getBody().toString());
						values.put("dtime", list17.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
				case 18:
					for (int i = 0; i < list18.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list18.get(i).getLitpicurl().toString());	
						values.put("title", list18.get(i).getTitle().toString());
						values.put("id", list18.get(i).getId().toString());
						values.put("description", list18.get(i).getDescription().toString());
						values.put("body", list18.get(i).getBody().toString());
						values.put("dtime", list18.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;
					
				case 19:
					for (int i = 0; i < list19.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list19.get(i).getLitpicurl().toString());	
						values.put("title", list19.get(i).getTitle().toString());
						values.put("id", list19.get(i).getId().toString());
						values.put("description", list19.get(i).getDescription().toString());
						values.put("body", list19.get(i).getBody().toString());
						values.put("dtime", list19.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));

						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "gongqiu", Integer.toString(num));
						} else {
							helpter1.insert(values, "gongqiu");
						}
					}
					helpter1.close();

					helpter1 = null;
					
					break;

				default:
					break;
				}
				// An empty page added no entries, so the list is not refreshed. The footer goes
				// and a toast says all data is loaded. whichPage stays on the empty page rather
				// than going back.
				if (isOver) {
					listView.removeFooterView(loadMoreView);
					Toast.makeText(mcontext, "数据加载完毕", Toast.LENGTH_SHORT).show();
					// Cleared so the end-of-data state does not carry into a later page handled by
					// this same handler.
					isOver = false;
				}else{
					// Needed because parseJson appended to the list the adapter already shows;
					// without this call the ListView does not show the new rows.
					adapter.notifyDataSetChanged();
					// A short page, for example 6 entries, means no more data, so the footer goes
					// without waiting for an empty reply.
					if (array.length() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				}
				break;
			case 3:
				// Reached only from run() for the first page; a failed further page uses case 1 or
				// the array check in case 2 and shows no toast.
				Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Opens NewsAct for the tapped entry. position indexes the slot's list directly, which matches
	 * because the ListView has no header and the footer comes after the last entry.
	 */
	private void setOnItemClickListener() {
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(mcontext, NewsAct.class);
					// For a num outside 0 to 19 no "news" extra is added, but NewsAct still starts
					// with flag 2.
					switch (num) {
					case 0:
						intent.putExtra("news", list.get(position));
						break;
					case 1:
						intent.putExtra("news", list1.get(position));
						break;
					case 2:
						intent.putExtra("news", list2.get(position));
						break;
					case 3:
						intent.putExtra("news", list3.get(position));
						break;
						
					case 4:
						intent.putExtra("news", list4.get(position));
						break;
						
					case 5:
						intent.putExtra("news", list5.get(position));
						break;
					case 6:
						intent.putExtra("news", list6.get(position));
						break;
					case 7:
						intent.putExtra("news", list7.get(position));
						break;

					case 8:
						intent.putExtra("news", list8.get(position));
						break;
					case 9:
						intent.putExtra("news", list9.get(position));
						break;
					case 10:
						intent.putExtra("news", list10.get(position));
						break;
					case 11:
						intent.putExtra("news", list11.get(position));
						break;

					case 12:
						intent.putExtra("news", list12.get(position));
						break;
					case 13:
						intent.putExtra("news", list13.get(position));
						break;
					case 14:
						intent.putExtra("news", list14.get(position));
						break;
					case 15:
						intent.putExtra("news", list15.get(position));
						break;
					
					case 16:
						intent.putExtra("news", list16.get(position));
						break;
					case 17:
						intent.putExtra("news", list17.get(position));
						break;
					case 18:
						intent.putExtra("news", list18.get(position));
						break;
					case 19:
						intent.putExtra("news", list19.get(position));
						break;

					default:
						break;
					}
					intent.putExtra("flag", 2);
					// Well-known Android behaviour: if NewsAct already runs in the task, the
					// activities above it are closed and it receives this intent, instead of
					// another copy being stacked.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mcontext.startActivity(intent);
				}
			});
		}
		
		private int mLastItem = 0;// ListView中显示的最后一个Item的索引号
	
		/**
		 * Fetches the next page for the whichPage value set just before start(). It sends 2 with
		 * the reply, which the handler parses, and 1 when Tool.AccessService returns null.
		 */
		class MoreThread extends Thread {
			@Override
			public void run() {
				// Runs concurrently with the UI thread and reads the whichPage value raised just
				// before start(). isLoading keeps a second MoreThread from starting until this
				// one's message is handled.
				String result = Tool.AccessService(packToJson());
				Message msg;
				if (result != null) {
					// obj carries the raw reply string, which case 2 casts back and parses on the
					// UI thread.
					msg = handler.obtainMessage(2, result);
				} else {
					msg = handler.obtainMessage(1);
				}
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Index of the last visible row. For example, first visible 5 with 6 rows visible
			// gives 10, which with ten entries is the footer's index.
			mLastItem = firstVisibleItem + visibleItemCount - 1;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// With ten entries the footer sits at index 10, so equality with the list size means
			// the footer is the last visible row. The fetch starts only once scrolling has
			// stopped and no page is loading. adapter is null when num was not 0 to 19 or the
			// network check failed; such a list loads nothing.
			if (adapter != null && !isLoading && mLastItem == adapter.list.size()
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				System.out.println(mLastItem + "--");
				System.out.println("正在加载。。。。");
				// Set before the fetch starts, so further idle events during the fetch are ignored
				// until the handler clears it.
				isLoading = true;
				// Raised before start(), because MoreThread's packToJson reads it. After two pages
				// (whichPage 1) the next request is "20,10".
				whichPage += 1;
				new MoreThread().start();
			}
		}
	/**
	 * Copies the stored rows for slot num into the matching lista list and keeps the cursor in c
	 * for the handler's update-or-insert choice. The slot arrives as text, the same form the
	 * handler writes into the "num" column.
	 */
	private void onClickDemo(String num) {
		// Uses helpter while it is still open. The constructor calls this before any handler
		// message can close it.
		c = helpter.querynum("gongqiu", num);

		if (c != null && c.getCount() != 0) {
			// parseInt gets text that the constructor made with Integer.toString, so it turns back
			// into the same num.
			switch (Integer.parseInt(num)) {
			case 0:
				// moveToFirst places the cursor on row 0. Each pass reads one row by column name
				// and moveToNext steps on, so the loop runs once per row.
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					// Only this copy sets num from the row; parseJson does not call setNum on the
					// entries it builds.
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista.add(s1);
					c.moveToNext();
				}

				break;
				
			// Cases 1 to 19 do the same into lista1 to lista19.
			case 1:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista1.add(s1);
					c.moveToNext();
				}
				break;
			case 2:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista2.add(s1);
					c.moveToNext();
				}

				break;
				
			case 3:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista3.add(s1);
					c.moveToNext();
				}
				

				break;
	
			case 4:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista4.add(s1);
					c.moveToNext();
				}

				break;
				
			case 5:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista5.add(s1);
					c.moveToNext();
				}
				break;
			case 6:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista6.add(s1);
					c.moveToNext();
				}

				break;
				
			// Slot 7 appends its stored rows to lista7, after any rows added by earlier instances.
			case 7:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista7.add(s1);
					c.moveToNext();
				}

				break;
				
			case 8:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista8.add(s1);
					c.moveToNext();
				}
				
				break;

			case 9:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista9.add(s1);
					c.moveToNext();
				}

				break;
				
			case 10:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista10.add(s1);
					c.moveToNext();
				}

				break;
				
			case 11:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista11.add(s1);
					c.moveToNext();
				}

				break;
				
			case 12:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista12.add(s1);
					c.moveToNext();
				}

				break;
				
			case 13:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista13.add(s1);
					c.moveToNext();
				}

				break;
				
			case 14:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista14.add(s1);
					c.moveToNext();
				}

				break;
				
			case 15:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista15.add(s1);
					c.moveToNext();
				}

				break;
				
			case 16:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista16.add(s1);
					c.moveToNext();
				}

				break;
				
			case 17:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista17.add(s1);
					c.moveToNext();
				}

				break;
				
			case 18:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista18.add(s1);
					c.moveToNext();
				}

				break;
				
			case 19:
				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();

					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					
					lista19.add(s1);
					c.moveToNext();
				}
				break;

			default:
				break;
			}
			// Reached only when the cursor had rows, after the copy for any num, including one
			// that matched no case.
			c.close();
		}
	}
		
		
	
}
