/*
 * Fills a row of advert image views and captions from a list of Image items. The list is fetched
 * from the service only when the caller passes it in empty. With a network and a non-empty list,
 * the constructor shows the layout and starts loading each bitmap through AsyncBitmapLoader at
 * once. Otherwise Image_Thread requests items for typeid, appends them to the same list and posts
 * message 0. On message 0 the handler replaces the "picture" table with the list and runs the same
 * display loop.
 */
package com.prisalin.thread;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.activity.R;
import com.prisalin.asynctask.AsyncBitmapLoader;
import com.prisalin.entity.Image;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页广告调用的后台线程类
 */
public class ImageThread extends Thread {
	private Context mcontext;
	private List<Image> list;
	private String typeid;
	private DBHelper helpter;
	private LinearLayout relativeLayout3;

	ImageView imageView;

	/**
	 * advert_image and advert_text are indexed in step with list, so each needs at least
	 * list.size() entries.
	 */
	ImageView[] advert_image;

	TextView[] advert_text;

	private AsyncBitmapLoader asyncBitmapLoader;
	Bitmap bitmap;

	/**
	 * list is the caller's own object; Image_Thread appends to it in place, so the caller also
	 * sees fetched items.
	 */
	public ImageThread(Context context, List<Image> list, String typeid,
			ImageView[] advert_image, TextView[] advert_text,
			LinearLayout relativeLayout3) {
		mcontext = context;
		this.typeid = typeid;
		this.advert_image = advert_image;
		this.list = list;
		this.advert_text = advert_text;
		this.relativeLayout3 = relativeLayout3;
		helpter = new DBHelper(mcontext);
		asyncBitmapLoader = new AsyncBitmapLoader();

		if (Tool.checkNet(mcontext)) {
			if (list.size() != 0) {
				relativeLayout3.setVisibility(LinearLayout.VISIBLE);
				for (int x = 0; x < list.size(); x++) {
					System.out.println(list.get(x).getLitpicurl().toString());
					// When loadBitmap returns null the banner drawable is shown; the callback
					// passed to it sets the view's bitmap when it is invoked.
					bitmap = asyncBitmapLoader.loadBitmap(advert_image[x], list
							.get(x).getLitpicurl().toString(),
							new AsyncBitmapLoader.ImageCallBack() {
								@Override
								public void imageLoad(ImageView imageView,
										Bitmap bitmap) {
									imageView.setImageBitmap(bitmap);
									System.out.println(bitmap);
								}

							});

					if (bitmap == null) {
						advert_image[x].setImageResource(R.drawable.banner);
					} else {
						advert_image[x].setImageBitmap(bitmap);
					}
					advert_text[x].setText(list.get(x).getTitle().toString());
				}
			} else {
				// Only an empty list triggers a fetch; a list that is already filled is shown
				// without contacting the service.
				new Image_Thread().start();
			}
		} else {
			Toast.makeText(mcontext, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Created while the constructor runs, so message 0 is handled on the constructing thread,
	 * after parseJson has appended every item.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// All cached rows are deleted first, so the table mirrors exactly the current
				// list.
				helpter.del("picture");
				for (int i = 0; i < list.size(); i++) {
					ContentValues values = new ContentValues();
					values.put("litpic", list.get(i).getLitpic().toString());
					values.put("id", list.get(i).getId().toString());
					values.put("litpicurl", list.get(i).getLitpicurl()
							.toString());
					values.put("title", list.get(i).getTitle().toString());
					values.put("body", list.get(i).getBody().toString());
					helpter.insert(values, "picture");
				}
				helpter.close();
				helpter = null;
				relativeLayout3.setVisibility(LinearLayout.VISIBLE);
				for (int x = 0; x < list.size(); x++) {
					System.out.println(list.get(x).getLitpicurl().toString());
					bitmap = asyncBitmapLoader.loadBitmap(advert_image[x], list
							.get(x).getLitpicurl().toString(),
							new AsyncBitmapLoader.ImageCallBack() {
								@Override
								public void imageLoad(ImageView imageView,
										Bitmap bitmap) {
									imageView.setImageBitmap(bitmap);
									System.out.println(bitmap);
								}

							});
					if (bitmap == null) {
						advert_image[x].setImageResource(R.drawable.banner);
					} else {
						advert_image[x].setImageBitmap(bitmap);
					}
					advert_text[x].setText(list.get(x).getTitle().toString());
				}

			// Case 0 has no break and falls into default, which only breaks.
			default:
				break;
			}
		}

	};

	class Image_Thread extends Thread {
		@Override
		public void run() {
			String json = packToJson();
			String returnJson = null;
			try {
				// Any exception from the request leaves returnJson null; no message is then sent
				// and the layout stays as the constructor left it.
				returnJson = Tool.AccessService(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (returnJson != null) {
				parseJson(returnJson);
				Message msg = handler.obtainMessage(0);
				handler.sendMessage(msg);
			}
		}

		private String packToJson() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("cid", "105");
				// The typeid given to the constructor is sent with the request alongside the fixed
				// cid.
				jsonObject.put("typeid", typeid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}

		private void parseJson(String jsonString) {
			JSONObject jsonObject = null;
			JSONArray jsonArray = null;
			try {
				jsonObject = new JSONObject(jsonString);
				jsonArray = jsonObject.getJSONArray("news");
				// Each item needs all nine string fields; a missing one stops parsing and keeps
				// earlier items, and message 0 is still sent.
				for (int i = 0; i < jsonArray.length(); i++) {
					Image image = new Image();
					JSONObject jItem = jsonArray.getJSONObject(i);
					image.setId(jItem.getString("id"));
					image.setTitle(jItem.getString("title"));
					image.setLitpic(jItem.getString("litpic"));
					image.setBody(jItem.getString("body"));
					image.setDtime(jItem.getString("dtime"));
					image.setAid(jItem.getString("aid"));
					image.setSenddate(jItem.getString("senddate"));
					image.setLitpicurl(jItem.getString("litpicurl"));
					image.setTypeid(jItem.getString("typeid"));
					list.add(image);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
