package com.fenrilin.platform;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.utils.BSUtils;

/**
 * Shares by e-mail: opens a chooser of the mail apps with the item's title as subject and its
 * content as text. Needs no sign-in.
 */
public class EMail extends GeneralPlatform {
	private static final long serialVersionUID = -4705287116834029913L;

	public EMail(Context context) {
		super(context, PlatformType.EMAIL);
	}

	/**
	 * Starts the chooser on the UI thread. The mail app sends, so the result only says that the
	 * chooser was opened.
	 */
	@Override
	public void share() {
		// Start is reported before the null check, so even an invalid call gets onShareStart and
		// then onShareComplete.
		handler.onShareStart(PlatformType.EMAIL, shareItem);

		if (shareItem == null) {
			Log.e("bshare", "invalid params");
			handler.onShareComplete(PlatformType.EMAIL, new ShareResult(false, null));
			return;
		}

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				// message/rfc822 limits the chooser to apps that handle mail.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_SUBJECT, shareItem.getTitle());
				intent.putExtra(Intent.EXTRA_TEXT, shareItem.getContent());

				// A missing string resource gives id 0, and getString then throws.
				String title = ctx.getString(BSUtils.getResourseIdByName(ctx, "string", "bshare_select_email_app"));
				ctx.startActivity(Intent.createChooser(intent, title));

				// Reports success once the chooser is started, whether or not a mail is sent.
				handler.onShareComplete(PlatformType.EMAIL, new ShareResult(true, null));
			}
		});
	}

	/**
	 * No web page: the chooser is used instead.
	 */
	@Override
	public String getUrl() {
		return null;
	}
}
