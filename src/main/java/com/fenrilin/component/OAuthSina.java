/*
 * Sina authorization dialog. A page start on the localhost /share callback is stopped in the
 * WebView, and its oauth_verifier is exchanged for an access token through the Sina platform. A
 * successful exchange triggers share(), and the dialog is then dismissed regardless of the result.
 */
package com.fenrilin.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenrilin.core.BShareHandler;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.Sina;

public class OAuthSina extends BShareDialog {
	public OAuthSina(Context context, BShareHandler listener, IPlatform platform, boolean autoClose) {
		super(context, listener, platform, autoClose);
	}
	
	public OAuthSina(Context context, IPlatform platform, BShareHandler listener) {
		super(context, platform, listener);
	}

    @Override
	protected boolean onPageStart(WebView view, String url, Bitmap favicon) {
    	if(!TextUtils.isEmpty(url) && url.startsWith("http://localhost/share")) {
    		// Stopping here keeps the WebView from requesting the localhost page; the base client
    		// stops loading again once true is returned.
    		view.stopLoading();
    		
    		// 得到verifier值
        	Uri uri = Uri.parse(url);
        	// This is null if the callback lacks the parameter, and it is passed on as is.
        	String verifier = uri.getQueryParameter("oauth_verifier");
        	
        	// 根据verifier和request_token交换得到access_token和access_token_secret
        	boolean success = ((Sina) platform).getAccessToken(verifier);

        	if(success){
        		share();
        	}
        	dismiss();
        	
			return true;
    	}

		return false;
	}
}
