/*
 * Reuses every step of Kaixin's sign-in, stored-token and post flow, changing only the platform
 * type, the prefs and key prefix, the authorize page and the sign-in dialog.
 */
package com.fenrilin.platform;

import android.content.Context;

import com.fenrilin.component.BShareDialog;
import com.fenrilin.component.OAuthSohu;
import com.fenrilin.core.PlatformType;

/**
 * Sohu micro-blog: the Kaixin flow with OAuthSohu and the sohu_access_token(_secret) prefs.
 */
public class Sohu extends Kaixin {
	private static final long serialVersionUID = -6153820573129407512L;

	public Sohu(Context context) {
		super(context, PlatformType.SOHUMINIBLOG, "sohu", "http://api.t.sohu.com/oauth/authorize");
	}

	@Override
	protected BShareDialog signInDialog() {
		return new OAuthSohu(ctx, this, handler);
	}
}
