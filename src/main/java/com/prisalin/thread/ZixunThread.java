/*
 * Loads a paged list of NewsInfo rows for one column into a ListView, keeps each column's rows in
 * static lists, and copies them into the local "zixun" table. The constructor picks the static
 * list for num. If that list already holds rows, they are shown at once; otherwise run() fetches
 * the first page on a background thread and posts message 0 or 3 to handler. When a scroll stops
 * on the footer, a MoreThread starts; its reply reaches handler as message 2, or as message 1 if
 * there was none. whichPage, isLoading, isOver and array are shared by the scroll listener, the
 * background threads and handler. At the end of construction, stored rows are read into the lista
 * lists, and that cursor later decides between insert and update when saving.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prisalin.activity.NewsAct;
import com.prisalin.adapter.ZixunAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯
 * 
 */
public class ZixunThread extends Thread implements AbsListView.OnScrollListener {

	/**
	 * Used to build the adapter, the DBHelper instances and the toasts, and to start NewsAct from
	 * a row click.
	 */
	private Context mcontext;
	private ListView listView;
	/**
	 * Sent unchanged as the "typeid" field of every request, for the first page and for every
	 * later page.
	 */
	private String typeid;
	/**
	 * Dismissed in the constructor when cached rows are shown, and again at the top of every
	 * handler message, whether it reports success or failure. When Tool.checkNet reports no
	 * network, nothing in this class dismisses it.
	 */
	private ProgressDialog dialog;
	/**
	 * Picks which of the sixteen list fields and sixteen lista fields this instance uses. It is
	 * also written, as a string, into the "num" column of each saved row. Only 0 to 15 have cases
	 * in the switches, so any other value fills, saves and reads back no list.
	 */
	private int num;
	/**
	 * The footer is added after the rows, so its position equals the row count, and
	 * onScrollStateChanged tests exactly that. Once it is removed, mLastItem can reach at most
	 * size - 1, so no further page is requested.
	 */
	private View loadMoreView;

	/**
	 * Holds the stored rows for num and is assigned by onClickDemo at the end of the constructor.
	 * Both save paths insert when it is null or empty and update otherwise, so the choice is made
	 * once per instance.
	 */
	private Cursor cursor;
	/**
	 * Opened in the constructor and queried by onClickDemo. It is used for the first-page save in
	 * handler message 0, then closed and set to null there.
	 */
	private DBHelper helpter;
	/**
	 * Opened fresh for each later page in handler message 2, then closed and set to null once that
	 * page is saved.
	 */
	private DBHelper helpter1;

	// 用来记录用户可见的最后一行的位置
	private int mLastItem = 0;

	// 当前加载的页数，每页10条数据
	private int whichPage = 0;

	// 判断数据有没有加载完
	private boolean isOver = false;

	// 是否正在加载下一页：加载中再次滑到底部不再请求
	private boolean isLoading = false;

	/**
	 * Static, so every instance shares it. Each constructor that has network and a num from 0 to
	 * 15 replaces it. The offset calculation, handler and onScrollStateChanged all use whichever
	 * adapter was set last, and its list field gives the row count.
	 */
	public static ZixunAdapter adapter;

	/**
	 * Per-column row caches indexed by num: list serves 0 and listN serves N. Being static, they
	 * outlive any one instance, so building again for the same num shows these rows instead of
	 * fetching. Pages are appended in server order, and nothing in this class clears them.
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

	/**
	 * Rows read back from the "zixun" table by onClickDemo, one list per num, in the same pattern
	 * as the list fields. Each construction appends the table's rows for num again, since nothing
	 * in this class clears these lists.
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

	/**
	 * The last "news" array that parseJson read, or null when a reply could not be parsed. run()
	 * writes it on the first-page thread, and handler message 2 writes it on the handler's thread.
	 * Handler reads its length to decide whether the footer stays.
	 */
	JSONArray array = null;

	/**
	 * The handler field is created during construction with the no-argument Handler constructor,
	 * so it binds to the Looper of the calling thread. Every handler message therefore runs on
	 * that thread, and only after this constructor has returned.
	 */
	public ZixunThread(Context context, ListView listView, String typeid,
			ProgressDialog dialog, View loadMoreView, int num) {
		this.mcontext = context;
		this.listView = listView;
		this.typeid = typeid;
		this.dialog = dialog;
		this.num = num;
		this.loadMoreView = loadMoreView;
		// Opened before any branch because onClickDemo, at the end, queries it whether or not
		// there is network.
		helpter = new DBHelper(mcontext);
		// The footer is added first, even before any adapter is set; the cached branch below takes
		// it off again when fewer than ten rows are cached.
		listView.addFooterView(loadMoreView);
		if (Tool.checkNet(mcontext)) {// 判断网络状态：有网络则去访问数据，未联网则提示
			// Every case follows one pattern for its own list field. A non-empty list is shown at
			// once and the dialog is closed, with no request. An empty list gets an adapter that
			// is not yet attached, and start() runs the first-page fetch, whose message 0 attaches
			// it.
			switch (num) {
			case 0:
				System.out.println("0====3333333333333333333333");
				// Example: 7 cached rows are shown and the footer is removed, so no later page is
				// ever requested for this ListView. With 10 or more cached rows the footer stays
				// and paging continues.
				if (list.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list);
					listView.setAdapter(adapter);
					if (list.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					// The adapter is created now but attached only in handler message 0, after the
					// fetch thread has appended the first page to this list.
					adapter = new ZixunAdapter(mcontext, listView, list);
					// This is the only start() call for the instance, so the first page is fetched
					// at most once; the cached branch never calls it.
					start();
				}
				break;
			case 1:
				System.out.println("1====3333333333333333333333");
				if (list1.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list1);
					listView.setAdapter(adapter);
					if (list1.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list1);
					start();
				}
				break;
			case 2:
				System.out.println("2====3333333333333333333333");
				if (list2.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list2);
					listView.setAdapter(adapter);
					if (list2.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list2);
					start();
				}
				break;
			case 3:
				System.out.println("3====3333333333333333333333");
				if (list3.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list3);
					listView.setAdapter(adapter);
					if (list3.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list3);
					start();
				}
				break;
			case 4:
				System.out.println("4====3333333333333333333333");
				if (list4.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list4);
					listView.setAdapter(adapter);
					if (list4.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list4);
					start();
				}
				break;
			case 5:
				System.out.println("5====3333333333333333333333");
				if (list5.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list5);
					listView.setAdapter(adapter);
					if (list5.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list5);
					start();
				}
				break;
			case 6:
				System.out.println("6====3333333333333333333333");
				if (list6.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list6);
					listView.setAdapter(adapter);
					if (list6.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list6);
					start();
				}
				break;
			case 7:
				if (list7.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list7);
					listView.setAdapter(adapter);
					if (list7.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list7);
					start();
				}
				break;
			case 8:
				if (list8.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list8);
					listView.setAdapter(adapter);
					if (list8.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list8);
					start();
				}
				break;
			case 9:
				if (list9.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list9);
					listView.setAdapter(adapter);
					if (list9.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list9);
					start();
				}
				break;
			case 10:
				if (list10.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list10);
					listView.setAdapter(adapter);
					if (list10.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list10);
					start();
				}
				break;
			case 11:
				if (list11.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list11);
					listView.setAdapter(adapter);
					if (list11.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list11);
					start();
				}
				break;
			case 12:
				if (list12.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list12);
					listView.setAdapter(adapter);
					if (list12.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list12);
					start();
				}
				break;
			case 13:
				if (list13.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list13);
					listView.setAdapter(adapter);
					if (list13.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list13);
					start();
				}
				break;
			case 14:
				if (list14.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list14);
					listView.setAdapter(adapter);
					if (list14.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list14);
					start();
				}
				break;
			case 15:
				if (list15.size() != 0) {
					dialog.dismiss();
					adapter = new ZixunAdapter(mcontext, listView, list15);
					listView.setAdapter(adapter);
					if (list15.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZixunAdapter(mcontext, listView, list15);
					start();
				}
				break;
			}
			// A list shown from memory already holds its first pages, so paging goes on after
			// them. For example, 20 cached rows make the next scroll ask for "20,10".
			if (adapter != null) {
				// Integer division truncates toward zero, so an empty list gives (0 - 1) / 10 = 0
				// and the first fetch asks for "0,10". Because whichPage is 0 both before and
				// after this line in that case, the fetch thread started above reads the same
				// offset either way. With 10 cached rows, 9 / 10 = 0, and the first scroll to the
				// footer moves to page 1.
				whichPage = (adapter.list.size() - 1) / 10;
			}
		} else {
			// With no network, nothing is fetched and no adapter is attached here; the stored rows
			// read below go only into the lista lists.
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
		// The click and scroll listeners are installed whether or not there is network.
		setOnItemClickListener();
		listView.setOnScrollListener(this);
		// onClickDemo runs after start(), but handler messages wait until this constructor returns
		// on the same thread. That guarantees cursor is set before handler message 0 reads it.
		onClickDemo(Integer.toString(num));
	}

	/**
	 * Fetches the first page off the UI thread. A null or unreadable result sends message 3, which
	 * closes the progress dialog and says the load failed.
	 */
	@Override
	public void run() {
		// This runs on the new thread, so the blocking call to Tool.AccessService does not hold up
		// the thread that built this object. packToJson reads whichPage, which is 0 whenever this
		// fetch is started.
		String result = Tool.AccessService(packToJson());
		if (result != null) {
			// parseJson sets array and appends the rows to the static list for num, all on this
			// thread and before handler is told.
			parseJson(result);
		}
		// Message 0 needs only a parsed "news" array. An empty array still counts as success: the
		// list stays empty, and handler removes the footer because 0 is below 10.
		Message msg = handler.obtainMessage(array != null ? 0 : 3);
		handler.sendMessage(msg);
	}

	/**
	 * 封装json
	 */
	private String packToJson() {
		// Builds the request body anew on each call from typeid and the current whichPage, so the
		// first-page fetch and every MoreThread go through here.
		JSONObject json = new JSONObject();
		try {
			json.put("cid", "103");
			json.put("typeid", typeid);
			// limit has the form offset,count with a page size of 10. For example, whichPage 0
			// gives "0,10" and whichPage 3 gives "30,10".
			json.put("limit", whichPage * 10 + "," + 10);
			json.put("searchworld", "");
		} catch (JSONException e) {
			// A JSONException only prints its trace; the fields put before it stay, and the object
			// is still returned as a string.
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 进行json解析
	 * 
	 * @param result
	 */
	private void parseJson(String result) {
		// Sets array on every call: either to the parsed "news" array, or to null when the reply
		// is not a JSON object holding that array.
		try {
			JSONObject object = new JSONObject(result);
			// If parsing fails, array is null and nothing is added; the callers treat that as a
			// failed request.
			array = object.getJSONArray("news");
		} catch (JSONException e1) {
			e1.printStackTrace();
			array = null;
			return;
		}
		// An empty array is not a failure. It sets isOver instead, and only handler message 2
		// reads that flag to end paging.
		if (array.length() != 0) {
			try {
				// Each element must carry all six string fields. getString throws on a missing
				// one, which ends the loop through the catch below, with the earlier rows of this
				// page already appended.
				for (int i = 0; i < array.length(); i++) {
					NewsInfo entite = new NewsInfo();
					JSONObject object = null;
					object = array.getJSONObject(i);
					entite.setId(object.getString("id"));
					entite.setTitle(object.getString("title"));
					entite.setLitpicurl(object.getString("litpicurl"));
					entite.setBody(object.getString("body"));
					entite.setDtime(object.getString("dtime"));
					entite.setDescription(object.getString("description"));
					// Rows go to the static list for num in server order, after the rows of
					// earlier pages, so list positions match ListView positions.
					switch (num) {
					case 0:
						System.out.println("0====");
						list.add(entite);
						break;
					case 1:
						System.out.println("1====");
						list1.add(entite);
						break;
					case 2:
						System.out.println("2====");
						list2.add(entite);
						break;
					case 3:
						System.out.println("3====");
						list3.add(entite);
						break;
					case 4:
						System.out.println("4====");
						list4.add(entite);
						break;
					case 5:
						System.out.println("5====");
						list5.add(entite);
						break;
					case 6:
						System.out.println("6====");
						list6.add(entite);
						break;
					case 7:
						list7.add(entite);
						break;
					case 8:
						list8.add(entite);
						break;
					case 9:
						list9.add(entite);
						break;
					case 10:
						list10.add(entite);
						break;
					case 11:
						list11.add(entite);
						break;
					case 12:
						list12.add(entite);
						break;
					case 13:
						list13.add(entite);
						break;
					case 14:
						list14.add(entite);
						break;
					case 15:
						list15.add(entite);
						break;
					}
				}
			} catch (JSONException e) {
				// Rows appended before the failing element stay in the list, and array stays set,
				// so callers treat the page as received.
				e.printStackTrace();
			}
		} else {// 到底了,不可以加载更多了
			isOver = true;
		}
	}

	/**
	 * Runs on the thread that constructed this object, so the UI work below happens there, not on
	 * the download threads. what 0 is the first page, 2 is a later page, 1 is a failed later
	 * request and 3 a failed first page.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// dismiss is called for every message, including the later-page messages 1 and 2 after
			// message 0 has already closed the dialog.
			dialog.dismiss();
			switch (msg.what) {
			// Writes every row now in the column's list to the "zixun" table, tagged with num. It
			// inserts when no offline rows were found for this column and otherwise calls update
			// keyed by num and id.
			case 0:
				// The inner switch picks the list field for num. Each case saves through helpter,
				// which only this first-page save uses.
				switch (num) {
				case 0:
					// Each row becomes one ContentValues holding the six text fields plus num as a
					// string. Every field must be non-null, since toString() is called on each
					// getter's value.
					for (int i = 0; i < list.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list.get(i).getLitpicurl()
								.toString());
						values.put("title", list.get(i).getTitle().toString());
						values.put("id", list.get(i).getId().toString());
						values.put("description",
								list.get(i).getDescription().toString());
						values.put("body", list.get(i).getBody().toString());
						values.put("dtime", list.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						// cursor was set by onClickDemo at the end of the constructor. If no rows
						// were stored for num, the row is inserted; otherwise update is called
						// with num as the key argument.
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
						}
					}
					// After this save helpter is closed and set to null, so it cannot be used
					// again; later pages open helpter1 instead.
					helpter.close();
					helpter = null;
					break;
				case 1:
					for (int i = 0; i < list1.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list1.get(i).getLitpicurl()
								.toString());
						values.put("title", list1.get(i).getTitle().toString());
						values.put("id", list1.get(i).getId().toString());
						values.put("description",
								list1.get(i).getDescription().toString());
						values.put("body", list1.get(i).getBody().toString());
						values.put("dtime", list1.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list2.get(i).getDescription().toString());
						values.put("body", list2.get(i).getBody().toString());
						values.put("dtime", list2.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list3.get(i).getDescription().toString());
						values.put("body", list3.get(i).getBody().toString());
						values.put("dtime", list3.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list4.get(i).getDescription().toString());
						values.put("body", list4.get(i).getBody().toString());
						values.put("dtime", list4.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list5.get(i).getDescription().toString());
						values.put("body", list5.get(i).getBody().toString());
						values.put("dtime", list5.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list6.get(i).getDescription().toString());
						values.put("body", list6.get(i).getBody().toString());
						values.put("dtime", list6.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter.close();
					helpter = null;
					break;
				case 7:
					for (int i = 0; i < list7.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list7.get(i).getLitpicurl()
								.toString());
						values.put("title", list7.get(i).getTitle().toString());
						values.put("id", list7.get(i).getId().toString());
						values.put("description",
								list7.get(i).getDescription().toString());
						values.put("body", list7.get(i).getBody().toString());
						values.put("dtime", list7.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list8.get(i).getDescription().toString());
						values.put("body", list8.get(i).getBody().toString());
						values.put("dtime", list8.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list9.get(i).getDescription().toString());
						values.put("body", list9.get(i).getBody().toString());
						values.put("dtime", list9.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list10.get(i).getDescription().toString());
						values.put("body", list10.get(i).getBody().toString());
						values.put("dtime", list10.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list11.get(i).getDescription().toString());
						values.put("body", list11.get(i).getBody().toString());
						values.put("dtime", list11.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list12.get(i).getDescription().toString());
						values.put("body", list12.get(i).getBody().toString());
						values.put("dtime", list12.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list13.get(i).getDescription().toString());
						values.put("body", list13.get(i).getBody().toString());
						values.put("dtime", list13.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list14.get(i).getDescription().toString());
						values.put("body", list14.get(i).getBody().toString());
						values.put("dtime", list14.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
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
						values.put("description",
								list15.get(i).getDescription().toString());
						values.put("body", list15.get(i).getBody().toString());
						values.put("dtime", list15.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter.insert(values, "zixun");
						} else {
							helpter.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter.close();
					helpter = null;
					break;
				}
				// The adapter is attached only now, once the first page is in its list, so the
				// ListView never shows the list half filled by the fetch thread.
				listView.setAdapter(adapter);
				// Example: a first page of 6 rows removes the footer, so paging never starts.
				// Exactly 10 rows keep it; if the next page then comes back empty, message 2 takes
				// the isOver path.
				if (array.length() < 10) {// 如果获取到的数据小于10条则隐藏掉加载更多
					listView.removeFooterView(loadMoreView);
				}
				break;
			// A failed later request takes whichPage back, so the next scroll asks for the same page
			// again.
			case 1:
				whichPage--;
				// Clearing isLoading re-arms onScrollStateChanged; while it stays set, no later
				// page can be requested.
				isLoading = false;
				break;
			case 2:
				// Cleared before parsing, so a reply that fails to parse below still allows a
				// retry on the next idle scroll.
				isLoading = false;
				// The page is parsed here, on the UI thread, because parseJson appends to the list
				// the adapter shows. A reply without a page fails like a request without a reply.
				parseJson((String) msg.obj);
				if (array == null) {
					// This is the same rollback as message 1. For example, whichPage went from 1
					// to 2 for a request asking "20,10"; it returns to 1, and the next scroll
					// raises it to 2 and asks "20,10" again.
					whichPage--;
					break;
				}
				// A new DBHelper is opened for each later page, because helpter was nulled after
				// the first save. The column's rows are replaced by the whole list, so a page
				// saved before is not stored twice.
				helpter1 = new DBHelper(mcontext);
				helpter1.delnum("zixun", Integer.toString(num));
				switch (num) {
				case 0:
					// The loop writes the whole list, not just the new page: after the third page
					// of 10 rows it writes 30 rows for this column.
					for (int i = 0; i < list.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl",
								list.get(i).getLitpicurl().toString());
						values.put("title", list.get(i).getTitle().toString());
						values.put("id", list.get(i).getId().toString());
						values.put("description", list.get(i).getDescription()
								.toString());
						values.put("body", list.get(i).getBody().toString());
						values.put("dtime", list.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						// The insert-or-update choice is the same as in the first save, decided by
						// the cursor read at construction.
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					// Closed before the footer and toast work below, so no DBHelper from this path
					// stays open between pages.
					helpter1.close();
					helpter1 = null;
					break;
				case 1:
					for (int i = 0; i < list1.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list1.get(i).getLitpicurl()
								.toString());
						values.put("title", list1.get(i).getTitle().toString());
						values.put("id", list1.get(i).getId().toString());
						values.put("description", list1.get(i).getDescription()
								.toString());
						values.put("body", list1.get(i).getBody().toString());
						values.put("dtime", list1.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 2:
					for (int i = 0; i < list2.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list2.get(i).getLitpicurl()
								.toString());
						values.put("title", list2.get(i).getTitle().toString());
						values.put("id", list2.get(i).getId().toString());
						values.put("description", list2.get(i).getDescription()
								.toString());
						values.put("body", list2.get(i).getBody().toString());
						values.put("dtime", list2.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 3:
					for (int i = 0; i < list3.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list3.get(i).getLitpicurl()
								.toString());
						values.put("title", list3.get(i).getTitle().toString());
						values.put("id", list3.get(i).getId().toString());
						values.put("description", list3.get(i).getDescription()
								.toString());
						values.put("body", list3.get(i).getBody().toString());
						values.put("dtime", list3.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 4:
					for (int i = 0; i < list4.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list4.get(i).getLitpicurl()
								.toString());
						values.put("title", list4.get(i).getTitle().toString());
						values.put("id", list4.get(i).getId().toString());
						values.put("description", list4.get(i).getDescription()
								.toString());
						values.put("body", list4.get(i).getBody().toString());
						values.put("dtime", list4.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 5:
					for (int i = 0; i < list5.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list5.get(i).getLitpicurl()
								.toString());
						values.put("title", list5.get(i).getTitle().toString());
						values.put("id", list5.get(i).getId().toString());
						values.put("description", list5.get(i).getDescription()
								.toString());
						values.put("body", list5.get(i).getBody().toString());
						values.put("dtime", list5.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 6:
					for (int i = 0; i < list6.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list6.get(i).getLitpicurl()
								.toString());
						values.put("title", list6.get(i).getTitle().toString());
						values.put("id", list6.get(i).getId().toString());
						values.put("description", list6.get(i).getDescription()
								.toString());
						values.put("body", list6.get(i).getBody().toString());
						values.put("dtime", list6.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 7:
					for (int i = 0; i < list7.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list7.get(i).getLitpicurl()
								.toString());
						values.put("title", list7.get(i).getTitle().toString());
						values.put("id", list7.get(i).getId().toString());
						values.put("description", list7.get(i).getDescription()
								.toString());
						values.put("body", list7.get(i).getBody().toString());
						values.put("dtime", list7.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 8:
					for (int i = 0; i < list8.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list8.get(i).getLitpicurl()
								.toString());
						values.put("title", list8.get(i).getTitle().toString());
						values.put("id", list8.get(i).getId().toString());
						values.put("description", list8.get(i).getDescription()
								.toString());
						values.put("body", list8.get(i).getBody().toString());
						values.put("dtime", list8.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 9:
					for (int i = 0; i < list9.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list9.get(i).getLitpicurl()
								.toString());
						values.put("title", list9.get(i).getTitle().toString());
						values.put("id", list9.get(i).getId().toString());
						values.put("description", list9.get(i).getDescription()
								.toString());
						values.put("body", list9.get(i).getBody().toString());
						values.put("dtime", list9.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 10:
					for (int i = 0; i < list10.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list10.get(i).getLitpicurl()
								.toString());
						values.put("title", list10.get(i).getTitle().toString());
						values.put("id", list10.get(i).getId().toString());
						values.put("description",
								list10.get(i).getDescription().toString());
						values.put("body", list10.get(i).getBody().toString());
						values.put("dtime", list10.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 11:
					for (int i = 0; i < list11.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list11.get(i).getLitpicurl()
								.toString());
						values.put("title", list11.get(i).getTitle().toString());
						values.put("id", list11.get(i).getId().toString());
						values.put("description",
								list11.get(i).getDescription().toString());
						values.put("body", list11.get(i).getBody().toString());
						values.put("dtime", list11.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 12:
					for (int i = 0; i < list12.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list12.get(i).getLitpicurl()
								.toString());
						values.put("title", list12.get(i).getTitle().toString());
						values.put("id", list12.get(i).getId().toString());
						values.put("description",
								list12.get(i).getDescription().toString());
						values.put("body", list12.get(i).getBody().toString());
						values.put("dtime", list12.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 13:
					for (int i = 0; i < list13.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list13.get(i).getLitpicurl()
								.toString());
						values.put("title", list13.get(i).getTitle().toString());
						values.put("id", list13.get(i).getId().toString());
						values.put("description",
								list13.get(i).getDescription().toString());
						values.put("body", list13.get(i).getBody().toString());
						values.put("dtime", list13.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 14:
					for (int i = 0; i < list14.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list14.get(i).getLitpicurl()
								.toString());
						values.put("title", list14.get(i).getTitle().toString());
						values.put("id", list14.get(i).getId().toString());
						values.put("description",
								list14.get(i).getDescription().toString());
						values.put("body", list14.get(i).getBody().toString());
						values.put("dtime", list14.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 15:
					for (int i = 0; i < list15.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list15.get(i).getLitpicurl()
								.toString());
						values.put("title", list15.get(i).getTitle().toString());
						values.put("id", list15.get(i).getId().toString());
						values.put("description",
								list15.get(i).getDescription().toString());
						values.put("body", list15.get(i).getBody().toString());
						values.put("dtime", list15.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (cursor == null || cursor.getCount() == 0) {
							helpter1.insert(values, "zixun");
						} else {
							helpter1.update(values, "zixun",
									Integer.toString(num));
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				}
				// isOver is set only by an empty page, so this branch adds no rows. Removing the
				// footer stops paging. Example: with 30 rows, the footer at index 30 is gone and
				// mLastItem can reach only 29, never 30.
				if (isOver) {// 数据加载完了
					listView.removeFooterView(loadMoreView);
					Toast.makeText(mcontext, "数据加载完毕", Toast.LENGTH_SHORT)
							.show();
					// Reset here because only this branch reads the flag.
					isOver = false;
				} else {
					// Makes the attached adapter redraw with the rows that parseJson appended
					// above. Example: a page of 4 rows after 20 gives 24 rows and a redraw, and
					// the footer is removed because 4 < 10.
					adapter.notifyDataSetChanged();
					if (array.length() < 10) {// 如果获取到的数据小于10条则隐藏掉加载更多
						listView.removeFooterView(loadMoreView);
					}
				}
				break;
			case 3:
				// Only the first-page fetch sends message 3. The dialog was already closed at the
				// top of handleMessage, and this path makes no new request.
				Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	// 可以让列表实现点击跳转到详细页面的功能
	private void setOnItemClickListener() {
		// position is used directly as the index into the list for num. No header view is added
		// here, so row 0 is element 0 and the footer is the only extra row.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The load-more footer is the row after the list: it opens nothing.
				if (view == loadMoreView) {
					return;
				}
				Intent intent = new Intent(mcontext, NewsAct.class);
				// For a num outside 0 to 15 no "news" extra is added, and the activity starts with
				// only "flag".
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
				}
				// 0 is the only flag value this class sends.
				intent.putExtra("flag", 0);
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing NewsAct in the task back to the top
				// and finishes the activities above it, instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mcontext.startActivity(intent);
			}
		});
	}

	/**
	 * Called on every scroll change, it only records mLastItem for onScrollStateChanged. Example:
	 * first visible row 5 and 6 visible rows give mLastItem 10, which is the footer when the list
	 * holds 10 rows.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 计算用户可见的最后一行位置
		mLastItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Starts the next page when scrolling stops with the footer visible and no page is loading.
	 * With 10 rows, the footer sits at index 10, which equals the list size. Built offline, the
	 * list has no adapter and loads nothing.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 状态是SCROLL_STATE_IDLE时且最后一行数据是用户来到过的;开始加载更多
		if (adapter != null && !isLoading && mLastItem == adapter.list.size()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			System.out.println(mLastItem + "--");
			System.out.println("正在加载。。。。");
			// Set before the thread starts, so further idle events on the footer do nothing until
			// handler message 1 or 2 clears it.
			isLoading = true;
			// whichPage is raised before MoreThread reads it in packToJson. Example: with 10 rows
			// it goes from 0 to 1, and the request asks for "10,10".
			whichPage++;// 页数加1
			// A new MoreThread is created for each page, since a Thread can be started only once.
			new MoreThread().start();
		}
	}

	// 更多网络数据请求子线程
	class MoreThread extends Thread {
		/**
		 * Fetches the page for the current whichPage. It posts only the raw reply and never
		 * touches the lists or array itself.
		 */
		@Override
		public void run() {
			String result = Tool.AccessService(packToJson());
			Message msg;
			if (result != null) {
				// The handler parses the reply on the UI thread, where the list the adapter is
				// showing may change.
				msg = handler.obtainMessage(2, result);
			} else {
				// No reply becomes message 1, which rolls whichPage back and clears isLoading.
				msg = handler.obtainMessage(1);
			}
			handler.sendMessage(msg);
		}
	}

	// 离线数据获取方法,需要传入通过哪个栏目id过来的
	private void onClickDemo(String num) {
		// Queries the "zixun" rows whose num matches. helpter is still open here because the
		// first-page save in handler runs only after the constructor returns; the cursor stays in
		// the field for the insert-or-update test.
		cursor = helpter.querynum("zixun", num);
		// A null or empty result copies nothing, and both save paths then take the insert branch.
		if (cursor != null && cursor.getCount() != 0) {
			// The string num is parsed back to choose a lista list. It came from Integer.toString
			// in the constructor, so parseInt cannot fail here.
			switch (Integer.parseInt(num)) {
			case 0:
				// moveToFirst, followed by one moveToNext per counted row, visits every row
				// exactly once.
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					// Seven columns are read by name, num included. The save paths take num from
					// the field, not from NewsInfo, so setNum here is the only place this class
					// fills it.
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista.add(s);
					cursor.moveToNext();
				}
				break;
			case 1:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista1.add(s);
					cursor.moveToNext();
				}
				break;
			case 2:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista2.add(s);
					cursor.moveToNext();
				}
				break;
			case 3:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista3.add(s);
					cursor.moveToNext();
				}
				break;
			case 4:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista4.add(s);
					cursor.moveToNext();
				}
				break;
			case 5:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista5.add(s);
					cursor.moveToNext();
				}
				break;
			case 6:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista6.add(s);
					cursor.moveToNext();
				}
				break;
			case 7:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista7.add(s);
					cursor.moveToNext();
				}
				break;
			case 8:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista8.add(s);
					cursor.moveToNext();
				}
				break;
			case 9:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista9.add(s);
					cursor.moveToNext();
				}
				break;
			case 10:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista10.add(s);
					cursor.moveToNext();
				}
				break;
			case 11:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista11.add(s);
					cursor.moveToNext();
				}
				break;
			case 12:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista12.add(s);
					cursor.moveToNext();
				}
				break;
			case 13:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista13.add(s);
					cursor.moveToNext();
				}
				break;
			case 14:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista14.add(s);
					cursor.moveToNext();
				}
				break;
			case 15:
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					NewsInfo s = new NewsInfo();
					s.setId(cursor.getString(cursor.getColumnIndex("id")));
					s.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					s.setLitpicurl(cursor.getString(cursor
							.getColumnIndex("litpicurl")));
					s.setBody(cursor.getString(cursor.getColumnIndex("body")));
					s.setDtime(cursor.getString(cursor.getColumnIndex("dtime")));
					s.setNum(cursor.getString(cursor.getColumnIndex("num")));
					s.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					lista15.add(s);
					cursor.moveToNext();
				}
				break;
			}
			// Closed once all rows are copied. The field keeps the reference, and the save paths
			// test it for the insert-or-update choice.
			cursor.close();
		}
	}
}
