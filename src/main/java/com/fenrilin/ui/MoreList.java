/*
 * A dialog that lists share platforms by their label strings. Tapping a row hands that platform,
 * together with this dialog's item and handler, to a new ShareList. The rows are built once in
 * onCreate from Config's more-list, and the window handler is told when the dialog goes away.
 */
package com.fenrilin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.BShareWindowHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.utils.BSUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List of every platform to share to: Config's more-list, or all platform types when none is set.
 */
public class MoreList extends Dialog {
	// 分享内容
	private BSShareItem shareItem;
	// 分享回调处理对象
	private BShareHandler handler;
	// 窗口关闭回调，可为null
	private BShareWindowHandler windowHandler;

	/**
	 * Built in onCreate in the same order as the labels, because onItemClick maps a row position
	 * straight into it.
	 */
	private List<PlatformType> platforms;

	public MoreList(Context context, BSShareItem shareItem, BShareHandler handler) {
		super(context, BSUtils.getResourseIdByName(context, "style", "bshare_dialog"));
		this.shareItem = shareItem;
		this.handler = handler;
	}

	/**
	 * The window handler is told once when the list closes.
	 */
	public MoreList(Context context, BSShareItem shareItem, BShareWindowHandler windowHandler, BShareHandler handler) {
		this(context, shareItem, handler);
		this.windowHandler = windowHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A touch outside cancels the dialog, and that also reaches the dismiss listener below.
		setCanceledOnTouchOutside(true);
		// Must run before setContentView below, since Android rejects window features once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layoutView = LayoutInflater.from(getContext()).inflate(
				BSUtils.getResourseIdByName(getContext(), "layout", "bshare_share_more"), null);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (windowHandler != null) {
					windowHandler.onWindowClose(MoreList.this);
					// Cleared after its call, so the close callback fires at most once, even if
					// the dialog is dismissed again.
					windowHandler = null;
				}
			}
		});
		setContentView(layoutView);

		List<PlatformType> list = Config.configObject().getMoreList();
		// An empty list counts as unset, so the dialog never shows zero rows, e.g. an empty Config
		// list shows all eight types.
		if (list == null || list.isEmpty()) {
			list = Arrays.asList(PlatformType.values());
		}
		// Copied so that a later change to Config's list cannot shift the rows away from the
		// labels built here.
		platforms = new ArrayList<PlatformType>(list);

		List<String> names = new ArrayList<String>();
		for (PlatformType pt : platforms) {
			// The label resource is the prefix plus the lower-case id, e.g. KAIXIN looks up
			// bshare_pn_kaixin. A missing resource gives id 0, and getString then throws.
			names.add(getContext().getString(
					BSUtils.getResourseIdByName(getContext(), "string", "bshare_pn_" + pt.getPlatformId())));
		}

		ListView listView = (ListView) findViewById(BSUtils.getResourseIdByName(getContext(), "id", "bs_more_list"));
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				BSUtils.getResourseIdByName(getContext(), "layout", "bshare_more_list_item"),
				BSUtils.getResourseIdByName(getContext(), "id", "tv_bs_more_list_item"), names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				share(platforms.get(position));
			}
		});
	}

	/**
	 * 分享到sns: ShareList.share's steps, then this list closes when auto-close is set.
	 * 
	 * @param platformType
	 */
	public void share(PlatformType platformType) {
		// A throwaway ShareList does the share, so this dialog keeps none of its state.
		new ShareList(getContext(), shareItem, handler).share(platformType);
		// isShowing avoids dismissing a list that is not on screen when share is called directly.
		if (Config.configObject().isAutoCloseShareList() && isShowing()) {
			dismiss();
		}
	}
}
