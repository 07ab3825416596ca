/*
 * Sohu authorization dialog. A page start on the localhost /share callback has its oauth_verifier
 * exchanged for an access token through the Sohu platform. share() runs only on success, and the
 * dialog is dismissed afterwards in either case.
 */
package com.fenrilin.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenrilin.core.BShareHandler;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.Sohu;

public class OAuthSohu extends BShareDialog {
	public OAuthSohu(Context context, BShareHandler listener, IPlatform platform, boolean autoClose) {
		super(context, listener, platform, autoClose);
	}

	public OAuthSohu(Context context, IPlatform platform, BShareHandler listener) {
		super(context, platform, listener);
	}

	@Override
	protected boolean onPageStart(WebView view, String url, Bitmap favicon) {
		// Returning true below makes the base client stop this load and dismiss, so the localhost
		// page is not left on screen.
		if(!TextUtils.isEmpty(url) && url.startsWith("http://localhost/share")) {
			// 得到verifier值
			Uri uri = Uri.parse(url);
        	// This is null if the callback lacks the parameter; platform must be a Sohu instance
        	// for the cast below to succeed.
        	String verifier = uri.getQueryParameter("oauth_verifier");
        	
        	// 根据verifier和request_token交换得到access_token和access_token_secret
        	boolean success = ((Sohu) platform).getAccessToken(verifier);
        	
        	if(success){
        		share();
        	}
        	
        	dismiss();
			
			return true;
		}

		return false;
	}
}
