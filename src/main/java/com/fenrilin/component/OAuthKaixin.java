/*
 * Kaixin authorization dialog. When a page starts on the localhost /share callback, it exchanges
 * the oauth_verifier query value for an access token through the Kaixin platform, calls share()
 * only if that succeeds, and then dismisses.
 */
package com.fenrilin.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenrilin.core.BShareHandler;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.Kaixin;

public class OAuthKaixin extends BShareDialog {
	public OAuthKaixin(Context context, BShareHandler listener, IPlatform platform, boolean autoClose) {
		super(context, listener, platform, autoClose);
	}
	
	public OAuthKaixin(Context context, IPlatform platform, BShareHandler listener) {
		super(context, platform, listener);
	}

	@Override
	protected boolean onPageStart(WebView view, String url, Bitmap favicon) {
		// This is a prefix test, so any localhost path beginning with /share counts; returning
		// true also makes the base client stop loading.
		if(!TextUtils.isEmpty(url) && url.startsWith("http://localhost/share")) {
			// 得到verifier值
			Uri uri = Uri.parse(url);
        	// Android returns null here if the callback lacks the parameter.
        	String verifier = uri.getQueryParameter("oauth_verifier");
        	
        	// 根据verifier和request_token交换得到access_token和access_token_secret
        	boolean success = ((Kaixin) platform).getAccessToken(verifier);
        	
        	if(success){
        		share();
        	}
        	dismiss();
        	
			return true;
		}
		
		return false;
	}
}
