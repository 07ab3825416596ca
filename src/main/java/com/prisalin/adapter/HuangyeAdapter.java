/*
 * Backs a list view with HuangyeInfo entries, one row per entry. Each row shows the entry's user
 * id, address and telephone, and reuses its views through a holder kept in the row's tag.
 */
package com.prisalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisalin.activity.R;
import com.prisalin.entity.HuangyeInfo;

import java.util.List;

/**
 * Shows the name, address and telephone number of each company.
 */
public class HuangyeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HuangyeInfo> list;

	public HuangyeAdapter(Context c, List<HuangyeInfo> list) {
		inflater = LayoutInflater.from(c);
		// The list is kept as given, not copied. It must be non-null, and changes to it show only
		// after the adapter is told to refresh.
		this.list = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the layout params on the row's XML root are not applied.
			convertView = inflater.inflate(R.layout.huangye_lv_item, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.huangye_lv_item_text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.huangye_lv_item_text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.huangye_lv_item_text3);
			// The holder in the tag lets a recycled row skip the three view lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HuangyeInfo info = list.get(position);
		// The first text view shows getUserid, not a name field.
		holder.text1.setText(info.getUserid());
		holder.text2.setText(info.getAddress());
		holder.text3.setText(info.getTel());
		return convertView;
	}

	final class ViewHolder {
		TextView text1;
		TextView text2;
		TextView text3;
	}

}
