/*
 * Shows the news items of one category, num 0 to 19, in a ListView and pages more in from a web
 * service, ten at a time, as the user scrolls. Each category's items live in a static list that
 * outlives instances: a new instance shows a filled list at once, and otherwise starts itself as a
 * thread to fetch the first page. Scroll callbacks start a MoreThread when scrolling stops on the
 * footer. Worker threads only post messages; the handler, on the constructing thread, stores the
 * category list in the zhanhui table, attaches the adapter and drops the footer after a short
 * page.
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
import com.prisalin.adapter.ZhanhuiAdapter;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Thread so the first-page fetch is this object's own run(). The constructor calls start()
 * at most once, and only when the category list is empty, since a Thread can't be started twice.
 * The class is also the ListView's scroll listener, which is where load-more requests begin.
 */
public class ZhanhuiThread extends Thread implements AbsListView.OnScrollListener {
	/**
	 * Context used for DBHelper, the adapter, toasts and starting NewsAct.
	 */
	private Context mcontext;
	/**
	 * ListView this instance fills; it gets the footer, the adapter, and the item-click and scroll
	 * listeners.
	 */
	private ListView listView;
	/**
	 * Adapter over the static list for num. It is null when num is not 0 to 19 or the network
	 * check failed; in that case no page loads and no fetch starts.
	 */
	private ZhanhuiAdapter adapter;
	/**
	 * Category index, 0 to 19. It picks the static list pair, is written to the num column and is
	 * used in the stored-row query. Other values match no switch case, so nothing is shown,
	 * fetched or written.
	 */
	private int num;
	/**
	 * Sent unchanged as the typeid field of every request.
	 */
	private String typeid;
	/**
	 * Progress dialog owned by the caller; dismissed when a cached list is shown and at the start
	 * of every handler message.
	 */
	private ProgressDialog dialog;
	/**
	 * Footer row. While attached it sits at index adapter.list.size(), which is the index
	 * onScrollStateChanged waits for; once removed, no further page is asked for.
	 */
	private View loadMoreView;
	/**
	 * Zero-based page index; each request asks for 10 items from offset whichPage * 10. It rises
	 * before a load-more starts and drops back when one fails.
	 */
	private int whichPage = 0;
	/**
	 * Set by parseJson when a reply holds an empty news array; the load-more handler reads it to
	 * end paging and then clears it.
	 */
	private boolean isOver = false;
	/**
	 * 是否正在加载下一页：set while a load-more request runs, so a stop on the footer in that time
	 * asks for nothing more.
	 */
	private boolean isLoading = false;
	/**
	 * Adapter index of the last visible row, footer included, as last reported by onScroll.
	 */
	private int mLastItem = 0;
	/**
	 * Opened in the constructor. onClickDemo queries with it and the first-page handler writes
	 * with it, then closes it and sets it to null.
	 */
	private DBHelper helpter;
	/**
	 * Cursor of the stored rows for num, set by onClickDemo. Whether it had rows decides, for this
	 * instance's whole life, whether the handler updates or inserts.
	 */
	private Cursor c;

	/**
	 * Per-category item lists: list for category 0 and listN for category N. They are static, so
	 * items stay after an instance is gone and a later instance for the same num shows them
	 * without a request. The adapter wraps the list itself, so appending to it changes what the
	 * ListView holds.
	 */
	public static List<NewsInfo> list = new ArrayList<NewsInfo>();
	/**
	 * lista and listaN receive the rows stored for the category, copied in by onClickDemo on each
	 * construction.
	 */
	public static List<NewsInfo> lista = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list1 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista1 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list2 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista2 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list3 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista3 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list4 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista4 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list5 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista5 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list6 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista6 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list7 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista7 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list8 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista8 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list9 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista9 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list10 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista10 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list11 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista11 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list12 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista12 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list13 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista13 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list14 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista14 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list15 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista15 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list16 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista16 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list17 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista17 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list18 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista18 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> list19 = new ArrayList<NewsInfo>();
	public static List<NewsInfo> lista19 = new ArrayList<NewsInfo>();
	
	/**
	 * Created anew for each successful load-more reply, then closed and set to null at the end of
	 * it.
	 */
	private DBHelper helpter1;
	
	/**
	 * Builds the screen state for category num. With network it either shows the static list at
	 * once, when that list already has items, or makes an adapter over the empty list and starts
	 * the first-page fetch. Without network it only shows a toast. Either way it wires the
	 * listeners and reads the stored rows. It must run on the UI thread, since the handler binds
	 * to the constructing thread and the ListView is changed here.
	 */
	public ZhanhuiThread(Context context, ListView listView, String typeid,
			ProgressDialog dialog, View loadMoreView, int num) {
		this.mcontext = context;
		this.listView = listView;
		this.typeid = typeid;
		this.dialog = dialog;
		this.num = num;
		this.loadMoreView = loadMoreView;
		// Created before onClickDemo below, which queries with it.
		helpter = new DBHelper(mcontext);
		// The ListView places the footer after the adapter's items, so with n items its index is
		// n; paging depends on that index.
		listView.addFooterView(loadMoreView);
		// Decides between showing or fetching and a no-network toast; the stored rows are read in
		// both cases.
		if (Tool.checkNet(context)) {
			// Each case picks the static list for num; the cases differ only in which list they
			// use.
			switch (num) {
			case 0:
				System.out.println(list.size() + "====3333333333333333333333");
				// Items already here came from an earlier instance, so they are shown directly and
				// this thread is never started.
				if (list.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list);
					listView.setAdapter(adapter);
					// Cached data with fewer than 10 items is taken as the end of the category, so
					// the footer goes. For example, 7 items remove it, while 10 or 20 keep it.
					if (list.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					// The adapter wraps the still-empty static list, so items that parseJson
					// appends later reach it with no new adapter. It is attached to the ListView
					// only when message 0 arrives.
					adapter = new ZhanhuiAdapter(mcontext, listView, list);
					// Runs run() on a new thread; the handler finishes the work on this thread.
					this.start();
				}
				break;
			case 1:
				if (list1.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list1);
					listView.setAdapter(adapter);
					if (list1.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list1);
					this.start();
				}
				break;
			case 2:
				System.out.println("2====3333333333333333333333");
				if (list2.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list2);
					listView.setAdapter(adapter);
					if (list2.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list2);
					this.start();
				}
				break;
			case 3:
				System.out.println("3====3333333333333333333333");
				if (list3.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list3);
					listView.setAdapter(adapter);
					if (list3.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list3);
					this.start();
				}
				break;
			case 4:
				System.out.println("4====3333333333333333333333");
				if (list4.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list4);
					listView.setAdapter(adapter);
					if (list4.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list4);
					this.start();
				}
				break;
			case 5:
				System.out.println("5====3333333333333333333333");
				if (list5.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list5);
					listView.setAdapter(adapter);
					if (list5.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list5);
					this.start();
				}
				break;
			case 6:
				System.out.println("6====3333333333333333333333");
				if (list6.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list6);
					listView.setAdapter(adapter);
					if (list6.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list6);
					this.start();
				}
				break;
			case 7:
				if (list7.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list7);
					listView.setAdapter(adapter);
					if (list7.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list7);
					this.start();
				}
				break;
			case 8:
				if (list8.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list8);
					listView.setAdapter(adapter);
					if (list8.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list8);
					this.start();
				}
				break;
			case 9:
				if (list9.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list9);
					listView.setAdapter(adapter);
					if (list9.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list9);
					this.start();
				}
				break;
			case 10:
				if (list10.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list10);
					listView.setAdapter(adapter);
					if (list10.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list10);
					this.start();
				}
				break;
			case 11:
				if (list11.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list11);
					listView.setAdapter(adapter);
					if (list11.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list11);
					this.start();
				}
				break;
			case 12:
				if (list12.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list12);
					listView.setAdapter(adapter);
					if (list12.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list12);
					this.start();
				}
				break;
			case 13:
				if (list13.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list13);
					listView.setAdapter(adapter);
					if (list13.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list13);
					this.start();
				}
				break;
			case 14:
				if (list14.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list14);
					listView.setAdapter(adapter);
					if (list14.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list14);
					this.start();
				}
				break;
			case 15:
				if (list15.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list15);
					listView.setAdapter(adapter);
					if (list15.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list15);
					this.start();
				}
				break;
			case 16:
				if (list16.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list16);
					listView.setAdapter(adapter);
					if (list16.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list16);
					this.start();
				}
				break;
			case 17:
				if (list17.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list17);
					listView.setAdapter(adapter);
					if (list17.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list17);
					this.start();
				}
				break;
			case 18:
				if (list18.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list18);
					listView.setAdapter(adapter);
					if (list18.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list18);
					this.start();
				}
				break;
			case 19:
				if (list19.size() != 0) {
					dialog.dismiss();
					adapter = new ZhanhuiAdapter(mcontext, listView, list19);
					listView.setAdapter(adapter);
					if (list19.size() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				} else {
					adapter = new ZhanhuiAdapter(mcontext, listView, list19);
					this.start();
				}
				break;
			}
			// A list shown from memory already holds its first pages, so paging goes on after
			// them. For example, 20 cached items make the next scroll ask for "20,10".
			if (adapter != null) {
				// For a list that started empty this gives 0, since -1 / 10 truncates to 0 in
				// Java, as does any size up to 10. So the fetch already running asks for "0,10"
				// either way.
				whichPage = (adapter.list.size() - 1) / 10;
			}
		}else{
			// With no network, adapter stays null and no fetch starts, so onScrollStateChanged
			// never loads more for this instance.
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}
		// Set in both branches; with no adapter, the list has no items to click.
		setOnItemClickListener();
		// A ListView holds one scroll listener, so this replaces any set by an earlier instance on
		// the same view.
		listView.setOnScrollListener(this);
		// Called last, but still before any handler message is handled. The handler runs on this
		// same thread, which is busy in the constructor, so c is set before message 0 chooses
		// update or insert.
		this.onClickDemo(Integer.toString(num));
		// Tapping the footer removes it. This ends paging for the list, because the trigger index
		// no longer exists.
		loadMoreView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listView.removeFooterView(loadMoreView);
			}
		});

	}

	/**
	 * First-page fetch. A null service result, or a reply without the list, sends message 3, which
	 * closes the progress dialog and says the load failed.
	 */
	public void run() {
		String result = Tool.AccessService(packToJson());
		// A null result skips parsing, and array keeps its initial null, which selects message 3.
		if (result != null) {
			// Parsed on this worker thread. That works because this instance's adapter is not
			// attached to the ListView until message 0 arrives, so the view does not read the list
			// while it grows.
			parseJson(result);
		}
		// An empty news array still counts as success: array is non-null, so 0 is sent, and the
		// handler finds 0 < 10 and drops the footer.
		Message msg = handler.obtainMessage(array != null ? 0 : 3);
		handler.sendMessage(msg);

	}

	/**
	 * Load-more fetch for the page in whichPage. It sends 2 with the reply, which the handler
	 * parses, and 1 on a null result. Message 1 takes whichPage back.
	 */
	class MoreThread extends Thread {

		/**
		 * Started by onScrollStateChanged right after whichPage++. Thread.start makes that write
		 * visible here, so packToJson asks for the new page.
		 */
		public void run() {
			String result = Tool.AccessService(packToJson());
			if (result != null) {
				Message msg = handler.obtainMessage(2, result);
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage(1);
				handler.sendMessage(msg);
			}

		}

	}

	/**
	 * Result of the latest parseJson: null after a reply that was not JSON or had no news array,
	 * otherwise that array. run and the handler read it right after parsing to tell success from
	 * failure and to count the page.
	 */
	JSONArray array = null;

	/**
	 * Builds the request body as a JSON string: the fixed cid, the category typeid, the page
	 * window and an empty searchworld.
	 */
	private String packToJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("cid", "103");
			json.put("typeid", typeid);
			// Offset first, then count: whichPage 0 gives "0,10" and whichPage 3 gives "30,10".
			json.put("limit", Integer.toString(whichPage * 10) + "," + 10);
			json.put("searchworld", "");
		} catch (JSONException e) {
			// A failed put is only logged, and the partly built object is still returned and sent.
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Reads the news array from a reply and appends one NewsInfo per element to the static list
	 * for num. It reports back only through array and isOver, so callers read those right after
	 * the call.
	 */
	private void parseJson(String result) {

		try {
			JSONObject js = new JSONObject(result);
			// If this throws, array is null and nothing is added; the callers take it as a
			// failed request.
			array = js.getJSONArray("news");
		} catch (JSONException e1) {
			e1.printStackTrace();
			array = null;
			return;
		}
		// An empty array sets isOver and appends nothing.
		if (array.length() != 0) {
			try {
				// Elements go in array order after the items already in the list, so list
				// positions follow page order: the items of page 1 land at positions 10 to 19.
				for (int i = 0; i < array.length(); i++) {
					NewsInfo info = new NewsInfo();
					JSONObject object = array.getJSONObject(i);
					// getJSONObject and getString throw when an element or key is missing. The
					// catch below then ends the loop, keeps the items already appended and leaves
					// array non-null, so the caller still treats the reply as a success.
					info.setId(object.getString("id"));
					info.setTitle(object.getString("title"));
					info.setLitpicurl(object.getString("litpicurl"));
					info.setBody(object.getString("body"));
					info.setDtime(object.getString("dtime"));
					info.setDescription(object.getString("description"));
					// For a num outside 0 to 19, the item is built and then dropped.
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
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			isOver = true;
		}
	}

	/**
	 * Created as a field, so it is bound to the looper of the thread that constructs this object.
	 * That must be the UI thread for the ListView and Toast calls below. what values: 0 is the
	 * first page, 1 is a failed load-more, 2 is a loaded load-more page and 3 a failed first page.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message closes the dialog first. On load-more messages it is normally closed
			// already, and dismissing a dialog that is not showing does nothing.
			dialog.dismiss();
			switch (msg.what) {
			// Load-more reply. Every item of the category list is written, not just the new page,
			// in place of the category's stored rows. The write is an update keyed by num and id
			// when c had rows, otherwise an insert of each item.
			case 2:
				// Cleared before parsing, so either outcome below lets the next stop on the footer
				// start a load.
				isLoading = false;
				// The page is parsed here, on the UI thread, because parseJson appends to the list
				// the adapter shows. A reply without a page fails like a request without a reply.
				parseJson((String) msg.obj);
				if (array == null) {
					// Takes back the step made in onScrollStateChanged: whichPage 2 returns to 1,
					// and the next stop on the footer asks for "20,10" again.
					whichPage--;
					break;
				}
				// A new helper for each reply, since each pass closes it and sets it to null at
				// the end.
				helpter1 = new DBHelper(mcontext);
				// Runs once per reply, before the writes. The loop then walks the whole list
				// again, so a category holding 30 items costs 30 writes on each page.
				helpter1.delnum("zhanhui", Integer.toString(num));
				switch (num) {
				// The cases differ only in which static list they read; each writes every item of
				// it.
				case 0:
					for (int i = 0; i < list.size(); i++) {
						ContentValues values = new ContentValues();
						// toString is called on each field, so every field of every item must be
						// set, or the loop throws on the UI thread.
						values.put("litpicurl", list.get(i).getLitpicurl()
								.toString());
						values.put("title", list.get(i).getTitle()
								.toString());
						values.put("id", list.get(i).getId()
								.toString());
						values.put("description", list.get(i).getDescription()
								.toString());
						values.put("body", list.get(i).getBody()
								.toString());
						values.put("dtime", list.get(i).getDtime()
								.toString());
						// Stored as a string, the same form that querynum and delnum get in this
						// class.
						values.put("num", Integer.toString(num));
						// c comes from the query made at construction, so this choice is the same
						// for every item and every reply of this instance, and does not follow
						// later deletes or inserts.
						if (c != null && c.getCount() != 0) {
							// The third argument is the category number as a string. It matches
							// the "num" column written above; with the item's id it picks the
							// item's row.
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				// Cases 1 to 19 repeat case 0 on listN with helpter1.
				case 1:
					for (int i = 0; i < list1.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list1.get(i).getLitpicurl()
								.toString());
						values.put("title", list1.get(i).getTitle()
								.toString());
						values.put("id", list1.get(i).getId().toString());
						values.put("description", list1.get(i)
								.getDescription().toString());
						values.put("body", list1.get(i).getBody().toString());
						values.put("dtime", list1.get(i).getDtime().toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list2.get(i).getTitle()
								.toString());
						values.put("id", list2.get(i).getId()
								.toString());
						values.put("description", list2.get(i).getDescription()
								.toString());
						values.put("body", list2.get(i).getBody()
								.toString());
						values.put("dtime", list2.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list3.get(i).getTitle()
								.toString());
						values.put("id", list3.get(i).getId()
								.toString());
						values.put("description", list3.get(i).getDescription()
								.toString());
						values.put("body", list3.get(i).getBody()
								.toString());
						values.put("dtime", list3.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list4.get(i).getTitle()
								.toString());
						values.put("id", list4.get(i).getId()
								.toString());
						values.put("description", list4.get(i).getDescription()
								.toString());
						values.put("body", list4.get(i).getBody()
								.toString());
						values.put("dtime", list4.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list5.get(i).getTitle()
								.toString());
						values.put("id", list5.get(i).getId()
								.toString());
						values.put("description", list5.get(i).getDescription()
								.toString());
						values.put("body", list5.get(i).getBody()
								.toString());
						values.put("dtime", list5.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list6.get(i).getTitle()
								.toString());
						values.put("id", list6.get(i).getId()
								.toString());
						values.put("description", list6.get(i).getDescription()
								.toString());
						values.put("body", list6.get(i).getBody()
								.toString());
						values.put("dtime", list6.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list7.get(i).getTitle()
								.toString());
						values.put("id", list7.get(i).getId()
								.toString());
						values.put("description", list7.get(i).getDescription()
								.toString());
						values.put("body", list7.get(i).getBody()
								.toString());
						values.put("dtime", list7.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list8.get(i).getTitle()
								.toString());
						values.put("id", list8.get(i).getId()
								.toString());
						values.put("description", list8.get(i).getDescription()
								.toString());
						values.put("body", list8.get(i).getBody()
								.toString());
						values.put("dtime", list8.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list9.get(i).getTitle()
								.toString());
						values.put("id", list9.get(i).getId()
								.toString());
						values.put("description", list9.get(i).getDescription()
								.toString());
						values.put("body", list9.get(i).getBody()
								.toString());
						values.put("dtime", list9.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list10.get(i).getTitle()
								.toString());
						values.put("id", list10.get(i).getId()
								.toString());
						values.put("description", list10.get(i).getDescription()
								.toString());
						values.put("body", list10.get(i).getBody()
								.toString());
						values.put("dtime", list10.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list11.get(i).getTitle()
								.toString());
						values.put("id", list11.get(i).getId()
								.toString());
						values.put("description", list11.get(i).getDescription()
								.toString());
						values.put("body", list11.get(i).getBody()
								.toString());
						values.put("dtime", list11.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list12.get(i).getTitle()
								.toString());
						values.put("id", list12.get(i).getId()
								.toString());
						values.put("description", list12.get(i).getDescription()
								.toString());
						values.put("body", list12.get(i).getBody()
								.toString());
						values.put("dtime", list12.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list13.get(i).getTitle()
								.toString());
						values.put("id", list13.get(i).getId()
								.toString());
						values.put("description", list13.get(i).getDescription()
								.toString());
						values.put("body", list13.get(i).getBody()
								.toString());
						values.put("dtime", list13.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list14.get(i).getTitle()
								.toString());
						values.put("id", list14.get(i).getId()
								.toString());
						values.put("description", list14.get(i).getDescription()
								.toString());
						values.put("body", list14.get(i).getBody()
								.toString());
						values.put("dtime", list14.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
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
						values.put("title", list15.get(i).getTitle()
								.toString());
						values.put("id", list15.get(i).getId()
								.toString());
						values.put("description", list15.get(i).getDescription()
								.toString());
						values.put("body", list15.get(i).getBody()
								.toString());
						values.put("dtime", list15.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 16:
					for (int i = 0; i < list16.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list16.get(i).getLitpicurl()
								.toString());
						values.put("title", list16.get(i).getTitle()
								.toString());
						values.put("id", list16.get(i).getId()
								.toString());
						values.put("description", list16.get(i).getDescription()
								.toString());
						values.put("body", list16.get(i).getBody()
								.toString());
						values.put("dtime", list16.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 17:
					for (int i = 0; i < list17.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list17.get(i).getLitpicurl()
								.toString());
						values.put("title", list17.get(i).getTitle()
								.toString());
						values.put("id", list17.get(i).getId()
								.toString());
						values.put("description", list17.get(i).getDescription()
								.toString());
						values.put("body", list17.get(i).getBody()
								.toString());
						values.put("dtime", list17.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 18:
					for (int i = 0; i < list18.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list18.get(i).getLitpicurl()
								.toString());
						values.put("title", list18.get(i).getTitle()
								.toString());
						values.put("id", list18.get(i).getId()
								.toString());
						values.put("description", list18.get(i).getDescription()
								.toString());
						values.put("body", list18.get(i).getBody()
								.toString());
						values.put("dtime", list18.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				case 19:
					for (int i = 0; i < list19.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list19.get(i).getLitpicurl()
								.toString());
						values.put("title", list19.get(i).getTitle()
								.toString());
						values.put("id", list19.get(i).getId()
								.toString());
						values.put("description", list19.get(i).getDescription()
								.toString());
						values.put("body", list19.get(i).getBody()
								.toString());
						values.put("dtime", list19.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter1.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter1.insert(values, "zhanhui");
						}
					}
					helpter1.close();
					helpter1 = null;
					break;
				}


				// An empty page leaves the list unchanged, so there is no notify. The footer goes
				// and a toast says loading is complete.
				if (isOver) {
					listView.removeFooterView(loadMoreView);
					Toast.makeText(mcontext, "数据加载完毕", Toast.LENGTH_SHORT).show();
					// Reset so a later parse starts from false; paging has already ended with the
					// footer gone.
					isOver = false;
				} else {
					// Tells the attached adapter that parseJson appended to its list.
					adapter.notifyDataSetChanged();
					// A page shorter than 10 is the last one: 7 new items remove the footer, while
					// 10 keep it and allow another load.
					if (array.length() < 10) {
						listView.removeFooterView(loadMoreView);
					}
				}

				break;
			// First page. run has already appended the items on the worker thread; here they are
			// stored, and then the adapter is attached.
			case 0:
				// Unlike the load-more path, no delnum runs first, and the writes use helpter, the
				// helper opened in the constructor.
				switch (num) {
				case 0:
					// Walks the whole list, which right after the first fetch holds just that
					// page, at most 10 items.
					for (int i = 0; i < list.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list.get(i).getLitpicurl()
								.toString());
						values.put("title", list.get(i).getTitle()
								.toString());
						values.put("id", list.get(i).getId()
								.toString());
						values.put("description", list.get(i).getDescription()
								.toString());
						values.put("body", list.get(i).getBody()
								.toString());
						values.put("dtime", list.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
						}
					}
					// Closed and set to null here. Message 0 comes at most once per instance,
					// because run runs at most once, so helpter is not needed again.
					helpter.close();
					helpter = null;
					break;
				// Cases 1 to 19 repeat case 0 on listN with helpter.
				case 1:
					for (int i = 0; i < list1.size(); i++) {
						ContentValues values = new ContentValues();
						values.put("litpicurl", list1.get(i).getLitpicurl()
								.toString());
						values.put("title", list1.get(i).getTitle()
								.toString());
						values.put("id", list1.get(i).getId()
								.toString());
						values.put("description", list1.get(i).getDescription()
								.toString());
						values.put("body", list1.get(i).getBody()
								.toString());
						values.put("dtime", list1.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list2.get(i).getTitle()
								.toString());
						values.put("id", list2.get(i).getId()
								.toString());
						values.put("description", list2.get(i).getDescription()
								.toString());
						values.put("body", list2.get(i).getBody()
								.toString());
						values.put("dtime", list2.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list3.get(i).getTitle()
								.toString());
						values.put("id", list3.get(i).getId()
								.toString());
						values.put("description", list3.get(i).getDescription()
								.toString());
						values.put("body", list3.get(i).getBody()
								.toString());
						values.put("dtime", list3.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list4.get(i).getTitle()
								.toString());
						values.put("id", list4.get(i).getId()
								.toString());
						values.put("description", list4.get(i).getDescription()
								.toString());
						values.put("body", list4.get(i).getBody()
								.toString());
						values.put("dtime", list4.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list5.get(i).getTitle()
								.toString());
						values.put("id", list5.get(i).getId()
								.toString());
						values.put("description", list5.get(i).getDescription()
								.toString());
						values.put("body", list5.get(i).getBody()
								.toString());
						values.put("dtime", list5.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list6.get(i).getTitle()
								.toString());
						values.put("id", list6.get(i).getId()
								.toString());
						values.put("description", list6.get(i).getDescription()
								.toString());
						values.put("body", list6.get(i).getBody()
								.toString());
						values.put("dtime", list6.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list7.get(i).getTitle()
								.toString());
						values.put("id", list7.get(i).getId()
								.toString());
						values.put("description", list7.get(i).getDescription()
								.toString());
						values.put("body", list7.get(i).getBody()
								.toString());
						values.put("dtime", list7.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list8.get(i).getTitle()
								.toString());
						values.put("id", list8.get(i).getId()
								.toString());
						values.put("description", list8.get(i).getDescription()
								.toString());
						values.put("body", list8.get(i).getBody()
								.toString());
						values.put("dtime", list8.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list9.get(i).getTitle()
								.toString());
						values.put("id", list9.get(i).getId()
								.toString());
						values.put("description", list9.get(i).getDescription()
								.toString());
						values.put("body", list9.get(i).getBody()
								.toString());
						values.put("dtime", list9.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list10.get(i).getTitle()
								.toString());
						values.put("id", list10.get(i).getId()
								.toString());
						values.put("description", list10.get(i).getDescription()
								.toString());
						values.put("body", list10.get(i).getBody()
								.toString());
						values.put("dtime", list10.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list11.get(i).getTitle()
								.toString());
						values.put("id", list11.get(i).getId()
								.toString());
						values.put("description", list11.get(i).getDescription()
								.toString());
						values.put("body", list11.get(i).getBody()
								.toString());
						values.put("dtime", list11.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list12.get(i).getTitle()
								.toString());
						values.put("id", list12.get(i).getId()
								.toString());
						values.put("description", list12.get(i).getDescription()
								.toString());
						values.put("body", list12.get(i).getBody()
								.toString());
						values.put("dtime", list12.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list13.get(i).getTitle()
								.toString());
						values.put("id", list13.get(i).getId()
								.toString());
						values.put("description", list13.get(i).getDescription()
								.toString());
						values.put("body", list13.get(i).getBody()
								.toString());
						values.put("dtime", list13.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list14.get(i).getTitle()
								.toString());
						values.put("id", list14.get(i).getId()
								.toString());
						values.put("description", list14.get(i).getDescription()
								.toString());
						values.put("body", list14.get(i).getBody()
								.toString());
						values.put("dtime", list14.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list15.get(i).getTitle()
								.toString());
						values.put("id", list15.get(i).getId()
								.toString());
						values.put("description", list15.get(i).getDescription()
								.toString());
						values.put("body", list15.get(i).getBody()
								.toString());
						values.put("dtime", list15.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list16.get(i).getTitle()
								.toString());
						values.put("id", list16.get(i).getId()
								.toString());
						values.put("description", list16.get(i).getDescription()
								.toString());
						values.put("body", list16.get(i).getBody()
								.toString());
						values.put("dtime", list16.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list17.get(i).getTitle()
								.toString());
						values.put("id", list17.get(i).getId()
								.toString());
						values.put("description", list17.get(i).getDescription()
								.toString());
						values.put("body", list17.get(i).getBody()
								.toString());
						values.put("dtime", list17.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list18.get(i).getTitle()
								.toString());
						values.put("id", list18.get(i).getId()
								.toString());
						values.put("description", list18.get(i).getDescription()
								.toString());
						values.put("body", list18.get(i).getBody()
								.toString());
						values.put("dtime", list18.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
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
						values.put("title", list19.get(i).getTitle()
								.toString());
						values.put("id", list19.get(i).getId()
								.toString());
						values.put("description", list19.get(i).getDescription()
								.toString());
						values.put("body", list19.get(i).getBody()
								.toString());
						values.put("dtime", list19.get(i).getDtime()
								.toString());
						values.put("num", Integer.toString(num));
						if (c != null && c.getCount() != 0) {
							helpter.update(values, "zhanhui",
									Integer.toString(num));
						} else {
							helpter.insert(values, "zhanhui");
						}
					}
					helpter.close();
					helpter = null;
					break;
				}
				
				// Attached only now, with the parsed items already in its list, so the first
				// layout shows the whole page.
				listView.setAdapter(adapter);
				// array is non-null here, since run sends 0 only then. A page of 4 removes the
				// footer, and a page of 10 keeps it.
				if (array.length() < 10) {
					listView.removeFooterView(loadMoreView);
				}
				break;
			// A failed load-more: the next scroll asks for the same page again.
			case 1:
				whichPage--;
				isLoading = false;
				break;
			case 3:
				// The adapter was never attached, so the ListView stays without items; only the
				// dialog closes and this toast shows.
				Toast.makeText(mcontext, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};

	/**
	 * Opens NewsAct for a tapped row, passing the NewsInfo at that position of the category's
	 * static list.
	 */
	private void setOnItemClickListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Explicit intent for NewsAct, started from mcontext.
				Intent intent = new Intent(mcontext, NewsAct.class);
				// For a num outside 0 to 19, no news extra is added.
				switch (num) {
				case 0:
					// position indexes the static list directly, which holds because no header
					// view is added here; only rows below list.size() map to an item.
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
				}
				intent.putExtra("flag", 3);
				// If a NewsAct is already in the task, the activities above it are finished and it
				// comes to the top, instead of another copy stacking up.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mcontext.startActivity(intent);
			}
		});
	}

	/**
	 * Records only the last visible index; whether to load is decided in onScrollStateChanged once
	 * scrolling stops.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first visible 3 with 8 visible gives 10, which is the footer's index when
		// the list holds 10 items.
		mLastItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Loads the next page when scrolling stops with the footer in view. With 10 items, the footer
	 * sits at index 10, which equals adapter.list.size(). The trigger fires only on an exact
	 * match, so a list that fits on screen without scrolling never loads more, and only while no
	 * page is loading. adapter is null when num is not 0 to 19 or the network check failed; such
	 * a list loads nothing.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (adapter != null && !isLoading && mLastItem == adapter.list.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			System.out.println(mLastItem+"--");
			System.out.println("正在加载。。。。");
			isLoading = true;
			// Page 0 becomes 1, so MoreThread asks for "10,10".
			whichPage++;
			// The request and its reply run off the UI thread; only the handler touches the list
			// and the view.
			new MoreThread().start();
		}
	}
	/**
	 * Copies the rows stored for category num into its static lista list, and keeps the cursor in
	 * c for the handler's update-or-insert choice. Rows are appended without clearing the list
	 * first, so each construction for the same category adds them again. The String parameter num
	 * shadows the int field of the same name.
	 */
	private void onClickDemo(String num) {
		// Given the table and the category number as a string, matching the num column the handler
		// writes.
		c = helpter.querynum("zhanhui",num);
		// With no stored rows nothing is copied, and c keeps that empty or null result for the
		// handler.
		if (c != null && c.getCount() != 0) {
			// num comes from Integer.toString in the constructor, so parsing always succeeds.
			switch (Integer.parseInt(num)) {
			case 0:
				// moveToFirst, then one moveToNext per row, reads the rows in cursor order;
				// getCount bounds the loop.
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					NewsInfo s1 = new NewsInfo();
					// getColumnIndex returns -1 for a column missing from the result, so each
					// column read here must be in the query's result.
					s1.setId(c.getString(c.getColumnIndex("id")));
					s1.setTitle(c.getString(c.getColumnIndex("title")));
					s1.setLitpicurl(c.getString(c.getColumnIndex("litpicurl")));
					s1.setBody(c.getString(c.getColumnIndex("body")));
					s1.setDtime(c.getString(c.getColumnIndex("dtime")));
					// num is read back as well, a field that the network path never sets.
					s1.setNum(c.getString(c.getColumnIndex("num")));
					s1.setDescription(c.getString(c.getColumnIndex("description")));
					lista.add(s1);
					c.moveToNext();
				}
				break;
			// Cases 1 to 19 copy the same columns into listaN.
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
			}
			// Closed right after copying; the field still refers to this cursor, and the handler
			// checks it later.
			c.close();
		}// if
	}
}
