/*
 * Tencent authorization dialog. A page start on the localhost /share callback is stopped and
 * parsed for both oauth_token and oauth_verifier, and the pair is exchanged for an access token
 * through the Tencent platform. Unlike the other OAuth dialogs, it passes the request token from
 * the callback itself. share() follows only on success, and the dialog then closes.
 */
package com.fenrilin.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.fenrilin.core.BShareHandler;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.Tencent;

public class OAuthTencent extends BShareDialog {
	public OAuthTencent(Context context, BShareHandler listener, IPlatform platform, boolean autoClose) {
		super(context, listener, platform, autoClose);
	}
	
	public OAuthTencent(Context context, IPlatform platform, BShareHandler listener) {
		super(context, platform, listener);
	}

    @Override
	protected boolean onPageStart(WebView view, String url, Bitmap favicon) {
    	if(!TextUtils.isEmpty(url) && url.startsWith("http://localhost/share")) {
    		// The full callback URL is logged, including its token and verifier values.
    		Log.d("tencent callback", url);
    		view.stopLoading();
    		
    		// 得到verifier值
    		Uri uri = Uri.parse(url);
        	String verifier = uri.getQueryParameter("oauth_verifier");
        	// The request token is read from the callback, not from stored state; either value is
        	// null if missing.
        	String requestToken = uri.getQueryParameter("oauth_token");
        	
        	// 根据verifier和request_token交换得到access_token和access_token_secret
        	boolean success = ((Tencent) platform).getAccessToken(requestToken, verifier);
        	// On failure the dialog still closes below without sharing, and the user sees no
        	// message here.
        	if(success){
        		share();
        	}
        	dismiss();
        	
			return true;
    	}
    	
		return false;
	}
}
