/*
 * Drives an auto-advancing image gallery. A helper thread fetches news items, then this object
 * runs as a timer thread that moves the gallery selection every two seconds. The constructor
 * starts ImageThread when a network is present. That thread parses the reply into list and posts
 * message 2, on which handler caches a default bitmap, installs ImageAdapter, sets isRuning and
 * starts this thread. run posts message 0 with the next position, and onItemSelected updates the
 * caption, the dot indicators and pos. pos is written by both the timer thread and the UI
 * callbacks, and isRuning is static, so every instance shares it.
 */
package com.prisalin.thread;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.activity.NewsAct;
import com.prisalin.activity.R;
import com.prisalin.asynctask.LoadImageTask;
import com.prisalin.entity.NewsInfo;
import com.prisalin.entity.UrlConnectionActivity;
import com.prisalin.tool.Tool;
import com.prisalin.widget.MyGallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页广告调用的后台线程类
 */
public class ImageSwitcherThread extends Thread implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Five dot indicators in gallery order; indicator i is lit while item i is selected.
	 */
	private ImageView vItem[];

	/**
	 * Static, so one value governs the run loop of every instance; the loop exits at its next
	 * check once it is false.
	 */
	public static boolean isRuning = false; // 标志位
	private TextView text;
	private MyGallery gallery;
	private Context mcontext;
	private List<NewsInfo> list;
	/**
	 * Current gallery index; run advances it, and the selection and click callbacks overwrite it
	 * with the user's choice.
	 */
	private int pos;

	public ImageSwitcherThread(Context context, MyGallery gallery,
			ImageView round1, ImageView round2, ImageView round3,
			ImageView round4, ImageView round5, TextView textView) {
		mcontext = context;
		this.gallery = gallery;
		this.text = textView;
		vItem = new ImageView[] { round1, round2, round3, round4, round5 };
		list = new ArrayList<NewsInfo>();
		if (Tool.checkNet(mcontext)) {
			ImageThread thread = new ImageThread();
			thread.start();
		} else {
			Toast.makeText(mcontext, "当前网络未连接", Toast.LENGTH_SHORT).show();
		}

		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(this);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Message 0 carries the target index in its data bundle under "pos".
				gallery.setSelection(msg.getData().getInt("pos"));
				break;
			case 1:
				// Message 1 is posted when the service returned nothing.
				Tool.errDialog(mcontext);
				break;
			case 2:
				// 默认位未加载的位置图片,这里使用,如果没有下载的图片就使用默认图片
				Bitmap bitDefault = BitmapFactory.decodeResource(
						mcontext.getResources(), R.drawable.five);
				UrlConnectionActivity.imagesCache.put(
						"background_non_load", bitDefault);
				gallery.setAdapter(new ImageAdapter());
				// The timer starts only after the adapter is set, so run never reads list while
				// ImageThread is still filling it; message 2 is posted once, so start is called at
				// most once as Thread requires.
				pos = gallery.getSelectedItemPosition();
				isRuning = true;
				ImageSwitcherThread.this.start();
				break;
			}
		}
	};

	public void run() {
		// Example with three items: pos goes 0, 1, 2 and then back to 0 because 2 >= 3 - 1; with
		// seven items it still wraps after index 4.
		while (isRuning) {
			// 轮到第五张或最后一张后回到第一张 (the list may hold fewer than five)
			if (pos == 4 || pos >= list.size() - 1) {
				pos = 0;
			} else {
				pos++;
			}
			try {
				// The sleep comes before the post and runs on this thread, so the first change
				// appears two seconds after start without blocking the UI.
				Thread.sleep(2000);
				Message msg = handler.obtainMessage(0);
				Bundle bl = new Bundle();
				bl.putInt("pos", pos);
				msg.setData(bl);
				handler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// list can be indexed directly because ImageAdapter reports list.size() as its count.
		text.setText(list.get(position).getTitle());
		for (ImageView img : vItem) {
			img.setImageResource(R.drawable.dian0);
		}
		// 只有五个小点：第五张以后的图片不点亮
		if (position < vItem.length) {
			vItem[position].setImageResource(R.drawable.dian1);
		}
		// Storing the selection makes the timer continue from the item the user picked.
		pos = position;
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Adapter over list; a view is inflated only when none is recycled, and the bitmap chosen for
	 * it is kept as the view's tag.
	 */
	class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Bitmap bitmap = null;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(mcontext);
				convertView = inflater.inflate(R.layout.gallery_item, null);
				// The cache is keyed by the item's image URL. On a miss the default bitmap stored
				// in message 2 is shown and LoadImageTask is started on the new view.
				bitmap = UrlConnectionActivity.imagesCache.get(list
						.get(position).getLitpicurl());
				if (bitmap == null) {
					bitmap = UrlConnectionActivity.imagesCache
							.get("background_non_load");
					// 这里动态得到URL
					LoadImageTask task = new LoadImageTask(convertView);
					task.execute(list.get(position).getLitpicurl()); // 启动线程
				}
				convertView.setTag(bitmap); // 缓存bitmap 对象
			} else {
				// A recycled view shows the bitmap tagged when it was inflated, with no new cache
				// lookup.
				bitmap = (Bitmap) convertView.getTag();
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.gallery_item_image);
			imageView.setImageBitmap(bitmap);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return convertView;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		pos = position;
		// 执行点击事件，可以是跳转到其他activity
		Intent intent = new Intent(mcontext, NewsAct.class);
		// NewsInfo is passed as an extra, so it must be Serializable or Parcelable.
		intent.putExtra("news", list.get(position));
		intent.putExtra("flag", 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mcontext.startActivity(intent);
	}

	/**
	 * Fetches the gallery items once. Message 2 follows any non-null reply, even one parseJson
	 * could not read, in which case the gallery has no items. Message 1 follows only a null reply.
	 */
	class ImageThread extends Thread {
		public void run() {
			String json = packToJson();
			String returnJson = Tool.AccessService(json);
			Message msg = null;
			if (returnJson != null) {
				parseJson(returnJson);
				msg = handler.obtainMessage(2);
			} else {
				msg = handler.obtainMessage(1);
			}
			handler.sendMessage(msg);
		}

		private String packToJson() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("cid", "105");
				jsonObject.put("typeid", "129");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}

		/**
		 * A JSON error stops the loop and keeps the items parsed before it.
		 */
		private void parseJson(String jsonString) {
			JSONObject jsonObject = null;
			JSONArray jsonArray = null;
			try {
				jsonObject = new JSONObject(jsonString);
				jsonArray = jsonObject.getJSONArray("news");
				for (int i = 0; i < jsonArray.length(); i++) {
					NewsInfo newsInfo = new NewsInfo();
					JSONObject jItem = jsonArray.getJSONObject(i);
					newsInfo.setId(jItem.getString("id"));
					newsInfo.setTitle(jItem.getString("title"));
					newsInfo.setLitpicurl(jItem.getString("litpicurl"));
					newsInfo.setBody(jItem.getString("body"));
					newsInfo.setDtime(jItem.getString("dtime"));
					list.add(newsInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
