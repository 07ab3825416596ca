/*
 * Binds NewsInfo items to ListView rows that show a title, a note prefixed with "评语：" and cut to
 * 30 characters, and an optional picture. Each row inflated here gets a ViewHolder in its tag, and
 * recycled rows reuse it. The picture comes from an AsyncBitmapLoader, with a loading drawable
 * shown meanwhile. The image view's tag holds the current item's URL, and the callback compares
 * against it so a slow load does not overwrite a row that now shows another item.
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

public class PinglunAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list itself, read on every getCount and getView call.
	 */
	private List<NewsInfo> list;
	private AsyncBitmapLoader asyncBitmapLoader;
	private ListView listView;

	public PinglunAdapter(Context c, ListView lv, List<NewsInfo> list) {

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
		// Ids are positions, so they do not follow an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 声明一个ViewHolder类的对象
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pinglun_lv_item, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.pinglun_lv_text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.pinglun_lv_text2);
			holder.image = (ImageView) convertView.findViewById(R.id.pinglun_lv_image);
			// The tag is set here and again for every item below, so a recycled row's tag is the
			// URL of the item it shows now.
			holder.image.setTag(list.get(position).getLitpicurl());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text1.setText(list.get((position)).getTitle());
		String note = list.get((position)).getNote();
		// A 45-character note becomes "评语：" plus its first 30 characters plus "..."; a note of 30
		// or fewer characters is shown in full after the prefix.
		if (note.length() > 30) {
			holder.text2.setText("评语：" + note.subSequence(0, 30) + "...");
		} else {
			holder.text2.setText("评语：" + note);
		}

		String imageUrl = list.get(position).getLitpicurl();
		holder.image.setTag(imageUrl);
		// This fixed URL or an empty string hides the picture and skips loading.
		if (imageUrl.equals("http://images.example/gangtie/images/null.png") || imageUrl.equals("")) {
			holder.image.setVisibility(View.GONE);
		} else {
			// A recycled row hidden for an earlier item must be shown again here.
			holder.image.setVisibility(View.VISIBLE);
			AsyncBitmapLoader.ImageCallBack imageCallBack = new AsyncBitmapLoader.ImageCallBack() {

				@Override
				public void imageLoad(ImageView ima, Bitmap bitmap) {
					// A row recycled while this picture loaded now shows another item: leave it.
					if (imageUrl.equals(ima.getTag())) {
						ima.setImageBitmap(bitmap);
					}
					System.out.println(bitmap);
				}
			};

			// A non-null return is drawn at once; for null the jiazaizhong drawable stays until
			// imageCallBack supplies the picture.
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
	 * Caches the row's three views so a recycled row needs no new lookups.
	 */
	final class ViewHolder {
		TextView text1;
		TextView text2;
		ImageView image;
	}

}
