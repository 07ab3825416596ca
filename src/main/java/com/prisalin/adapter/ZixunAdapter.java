/*
 * Binds NewsInfo items to ListView rows with a title, a description limited to 40 characters and
 * an optional picture. Rows are inflated only when no recycled row is given, and each carries a
 * ViewHolder in its tag. Pictures are fetched through an AsyncBitmapLoader, with a loading
 * drawable shown meanwhile. Every getView call writes the item's URL into the image view's tag,
 * and the callback compares against it so a recycled row never gets a stale picture.
 */
package com.prisalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalin.activity.R;
import com.prisalin.asynctask.AsyncBitmapLoader;
import com.prisalin.entity.NewsInfo;

import java.util.List;

public class ZixunAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private AsyncBitmapLoader asyncBitmapLoader;
	/**
	 * The caller's list itself; getCount and getView read it fresh on each call.
	 */
	public List<NewsInfo> list;
	private ListView listView;

	public ZixunAdapter(Context c, ListView lv, List<NewsInfo> list) {

		inflater = LayoutInflater.from(c);
		listView = lv;
		this.list = list;
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so the id does not identify an item across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 声明一个ViewHolder类的对象
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zixun_lv_item, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.zixun_lv_text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.zixun_lv_text2);
			holder.image = (ImageView) convertView.findViewById(R.id.zixun_lv_image);
			// The tag holds the URL of the picture the row shows; getView sets it again for each
			// item, so a recycled row takes the URL of its new item.
			holder.image.setTag(list.get(position).getLitpicurl());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text1.setText(list.get((position)).getTitle());
		String description = list.get((position)).getDescription();
		// Example: a 70-character description is cut to its first 40 characters with "..." added;
		// shorter ones stay whole.
		if (description.length() > 40) {
			holder.text2.setText(description.subSequence(0, 40) + "...");
		} else {
			holder.text2.setText(description);
		}
		String imageUrl = list.get(position).getLitpicurl();
		holder.image.setTag(imageUrl);
		// A matching fixed URL or an empty URL hides the picture and skips the loader.
		if (imageUrl.equals("http://images.example/gangtie/images/null.png")||(imageUrl.equals(""))) {
			holder.image.setVisibility(View.GONE);
		} else {
			// Shown again in case this recycled row was hidden for an earlier item.
			holder.image.setVisibility(View.VISIBLE);
			AsyncBitmapLoader.ImageCallBack imageCallBack = new AsyncBitmapLoader.ImageCallBack() {

				@Override
				public void imageLoad(ImageView ima, Bitmap bitmap) {
					// A row recycled for another item while loading keeps that item's picture.
					if (imageUrl.equals(ima.getTag())) {
						ima.setImageBitmap(bitmap);
					}
					System.out.println(bitmap);
				}
			};

			// A non-null bitmap displays immediately; for null the jiazaizhong drawable remains
			// until imageCallBack supplies the picture.
			Bitmap bitmap = asyncBitmapLoader.loadBitmap(holder.image, imageUrl, imageCallBack);
			if (bitmap == null) {
				holder.image.setImageResource(R.drawable.jiazaizhong);
			} else {
				holder.image.setImageBitmap(bitmap);
			}
		}

		return convertView;
	}

	/**
	 * Caches the row's views so a recycled row is rebound without lookups.
	 */
	final class ViewHolder {
		TextView text1;
		TextView text2;
		ImageView image;
	}

}
