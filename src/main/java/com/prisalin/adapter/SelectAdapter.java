/*
 * Binds NewsInfo items to ListView rows showing a title, a description cut to 40 characters and an
 * optional picture. getView reuses recycled rows through a ViewHolder kept in the row's tag and
 * inflates new ones only when none is given. Pictures come from an AsyncBitmapLoader, with a
 * loading drawable shown meanwhile. Each call resets the image view's tag to the item's URL, so a
 * callback for a row that has since been recycled finds a different tag and does nothing.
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

public class SelectAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private AsyncBitmapLoader asyncBitmapLoader;
	/**
	 * Public and shared with the caller, so changes made outside show on the next redraw.
	 */
	public List<NewsInfo> list;
	private ListView listView;

	public SelectAdapter(Context c, ListView lv, List<NewsInfo> list) {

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
		// Returns the position as the id, which is not stable when items move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 声明一个ViewHolder类的对象
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_lv_item, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.select_lv_text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.select_lv_text2);
			holder.image = (ImageView) convertView.findViewById(R.id.select_lv_image);
			// The tag is written again below for every row shown, recycled or not.
			holder.image.setTag(list.get(position).getLitpicurl());

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text1.setText(list.get((position)).getTitle());
		String description = list.get((position)).getDescription();
		// Example: a 60-character description shows its first 40 characters followed by "...".
		if (description.length() > 40) {
			holder.text2.setText(description.subSequence(0, 40) + "...");
		} else {
			holder.text2.setText(description);
		}

		String imageUrl = list.get(position).getLitpicurl();
		holder.image.setTag(imageUrl);
		// A matching fixed URL or an empty URL hides the image view and skips loading.
		if (imageUrl.equals("http://images.example/gangtie/images/null.png") || (imageUrl.equals(""))) {
			holder.image.setVisibility(View.GONE);
		} else {
			// Visibility is reset because a recycled row may still be GONE from an earlier item.
			holder.image.setVisibility(View.VISIBLE);
			AsyncBitmapLoader.ImageCallBack imageCallBack = new AsyncBitmapLoader.ImageCallBack() {

				@Override
				public void imageLoad(ImageView ima, Bitmap bitmap) {
					// Only if the row still shows this item: a recycled row has a newer tag.
					if (imageUrl.equals(ima.getTag())) {
						ima.setImageBitmap(bitmap);
					}
					System.out.println(bitmap);
				}
			};

			// With a non-null result the picture shows at once; with null the jiazaizhong drawable
			// waits for imageCallBack.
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
	 * Caches the looked-up views so recycled rows skip findViewById.
	 */
	final class ViewHolder {
		TextView text1, text2;
		ImageView image;
	}

}
