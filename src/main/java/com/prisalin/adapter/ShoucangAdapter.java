/*
 * Binds saved NewsInfo items to ListView rows that show a title, the body cut to 40 characters and
 * an optional picture. New rows are inflated with a ViewHolder in their tag, and recycled rows
 * reuse that holder. The picture is requested from an AsyncBitmapLoader. The image view's tag is
 * reset to the item's URL on each call, and the callback checks it so a late result reaches only
 * the row that still shows that item.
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

public class ShoucangAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list itself, so the rows reflect whatever it holds when drawn.
	 */
	private List<NewsInfo> list;
	private AsyncBitmapLoader asyncBitmapLoader;
	private ListView listView;

	public ShoucangAdapter(Context c, ListView lv, List<NewsInfo> list) {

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
		// The id is the position and does not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 声明一个ViewHolder类的对象
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shoucang_lv_item, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.shoucang_lv_text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.shoucang_lv_text2);
			holder.image = (ImageView) convertView.findViewById(R.id.shoucang_lv_image);

			// The tag is set again below for every row shown, so a recycled row names its new URL.
			holder.image.setTag(list.get(position).getLitpicurl());

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text1.setText(list.get((position)).getTitle());
        String body = list.get((position)).getBody();
        // A 50-character body shows its first 40 characters plus "..."; 40 or fewer characters
        // show as they are.
        if(body.length()>40){
        	holder.text2.setText(body.subSequence(0,40)+"...");
        }else{
        	holder.text2.setText(body);
        }
	

		String imageUrl = list.get(position).getLitpicurl();
		holder.image.setTag(imageUrl);
		// The fixed URL here or an empty URL means there is no picture, so the view is hidden.
		if (imageUrl.equals("http://images.example/gangtie/images/null.png")||(imageUrl.equals(""))) {
			holder.image.setVisibility(View.GONE);
		} else {
			// A recycled row may have been hidden for a previous item, so it is shown again.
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

			// A non-null bitmap is drawn now; for null the jiazaizhong drawable shows until
			// imageCallBack delivers.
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
	 * Keeps the row's views so a recycled row is filled without new lookups.
	 */
	final class ViewHolder {
		TextView text1,text2;
		ImageView image;
	}

}
