/*
 * Renren authorization dialog. When a page starts on the login-success URL, Util.parseUrl turns
 * its parameters into a Bundle, which goes to the RenRen platform to obtain the access token.
 * Sharing happens only on success, and the dialog is dismissed either way.
 */
package com.fenrilin.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenrilin.api.renren.connect.Util;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.RenRen;

public class OAuthRenren extends BShareDialog {
	public OAuthRenren(Context context, BShareHandler listener, IPlatform platform, boolean autoClose) {
		super(context, listener, platform, autoClose);
	}
	
	public OAuthRenren(Context context, IPlatform platform, BShareHandler listener) {
		super(context, platform, listener);
	}

    @Override
	protected boolean onPageStart(WebView view, String url, Bitmap favicon) {
    	// The prefix test accepts the success page with anything appended after it, which is where
    	// the returned values travel.
    	if (url.startsWith("http://graph.renren.com/oauth/login_success.html")) {
            Bundle values = Util.parseUrl(url);
            
            // platform must be a RenRen instance, or this cast throws ClassCastException.
            boolean success = ((RenRen)platform).getAccessToken(values);
    		
        	if(success) {
        		share();
        	}
        	
        	dismiss();
           
            return true;
        }
    	
		return false;
	}
}
