/*
 * Base dialog that shows a platform's web page in a WebView and lets subclasses react as each page
 * starts loading. onCreate sizes the window from dp dimensions chosen by orientation, builds the
 * WebView and a centered progress bar through initWebView, and then loads platform.getUrl()
 * through AsynOpenUrl if the device is online. The WebViewClient passes each page start to the
 * abstract onPageStart; a true result stops loading and dismisses the dialog. Subclasses call
 * share() once they hold credentials, and it runs platform.share() on a new thread at most once
 * per dialog.
 */
package com.fenrilin.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.Constants;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.utils.BSUtils;

public abstract class BShareDialog extends Dialog  {
	protected WebView browser;
	protected RelativeLayout content;
	protected ProgressBar progressBar;
	protected IPlatform platform;
	protected BShareHandler listener;
	protected boolean autoClose;
	protected Button backButton;
	
	/**
	 * Guarded by this; the first share() call sets it, and any later call returns at once.
	 */
	private boolean hasShared = false;
	
	public BShareDialog(Context context, BShareHandler listener, IPlatform platform, boolean autoClose) {
		super(context);
		this.platform = platform;
		this.listener = listener;
		this.autoClose = autoClose;
	}
	
	/**
	 * Same as the four-argument constructor with autoClose false; note that platform and listener
	 * come in the opposite order.
	 */
	public BShareDialog(Context context, IPlatform platform, BShareHandler listener) {
		this(context, listener, platform, false);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = new ProgressBar(getContext());
        content = new RelativeLayout(getContext());
        // Must run before addContentView below, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
             
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float scale = BShareDialog.this.getContext().getResources().getDisplayMetrics().density;
        // Portrait is chosen only when width is strictly less than height, so a square display
        // uses the landscape dimensions.
        float[] dims = (display.getWidth() < display.getHeight())? Constants.DIMENSIONS_PORTRAIT : Constants.DIMENSIONS_LANDSCAPE;
        // The dims are in dp; multiplying by density and adding 0.5 before truncating rounds to
        // the nearest pixel, e.g. 281 dp at density 1.5 is 421.5, and 422.0 truncates to 422 px.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams((int) (dims[0]  * scale + 0.5f), (int) (dims[1] * scale + 0.5f));
        // initWebView adds views into content, so content and progressBar must already exist,
        // which is why they are created above.
        initWebView();
        addContentView(content, contentParams);
        setCanceledOnTouchOutside(true);
        
        // 在后台中打开url
        new AsynOpenUrl(platform.getUrl()).execute();
    }
	
	/**
	 * doInBackground only returns the url, so this task just defers loading to onPostExecute on
	 * the UI thread, after onPreExecute has shown the spinner.
	 */
	class AsynOpenUrl extends AsyncTask<Object, Object, String>{
		private String url;

		public AsynOpenUrl(String url){
			this.url = url;
		}
		
		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected String doInBackground(Object... params) {
	        return this.url;
		}

		@Override
		protected void onPostExecute(String url) {
			// An empty url hides the spinner and leaves the dialog open on a blank page; when
			// offline, a toast is shown and the dialog closes without loading.
			if(!TextUtils.isEmpty(url)){
				if(BSUtils.isOnline(BShareDialog.this.getContext())){
					BShareDialog.this.browser.loadUrl(url);
				}else{
					BSUtils.showNotificationToast(BShareDialog.this.getContext().getString(
							BSUtils.getResourseIdByName(BShareDialog.this.getContext(),"string", "bshare_error_msg_offline") ), 
							BShareDialog.this.getContext());
					
					BShareDialog.this.dismiss();
				}
			}else{
				progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 退出对话框事件处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed on key-down: loading stops and the dialog is dismissed only if it
			// is still showing.
			browser.stopLoading();
			if(isShowing()){
				dismiss();
			}
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled again on key-up; any other key returns false instead of reaching
		// Dialog.onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            progressBar.setVisibility(View.INVISIBLE);
            browser.stopLoading();
            dismiss();
            return true;
        }
        return false;
    }

    protected void initWebView() {
    	browser = new WebView(getContext());
    	WebSettings ws = browser.getSettings();
    	ws.setJavaScriptEnabled(true);

    	// Set the built-in zoom controls to enable on the WebView
    	ws.setBuiltInZoomControls(true);   
    	ws.setSupportZoom(true);
    	
    	// 初始化大小为：70
    	browser.setInitialScale(70);

        // This client sends every page start to onPageStart, so subclasses see each navigation,
        // including redirects to their callback URL.
        browser.setWebViewClient(createWebViewClient());      		
    	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        browser.setLayoutParams(params);
        
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(browser, contentParams);
        
        RelativeLayout.LayoutParams loadingImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The progress bar is added after the WebView, so it draws on top of it in the
        // RelativeLayout.
        content.addView(progressBar, loadingImageParams);
    }
    
    protected WebViewClient createWebViewClient(){
    	return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	progressBar.setVisibility(View.VISIBLE);
            	// onPageStart runs before the base handler; true means the subclass consumed the
            	// URL, so the page is stopped and the dialog closed instead of loading it.
            	boolean jump = onPageStart(view, url, favicon);
            	if(!jump) {
            		super.onPageStarted(view, url, favicon);
            	}else{
            		browser.stopLoading();
            		progressBar.setVisibility(View.INVISIBLE);
            		dismiss();
            	}
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
            	progressBar.setVisibility(View.INVISIBLE);
            	super.onPageFinished(view, url);
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            	progressBar.setVisibility(View.INVISIBLE);
            	Log.e("bshare::receivedError", description);
            	// Any load error closes the dialog, so no error page is left on screen.
            	dismiss();
            	super.onReceivedError(view, errorCode, description, failingUrl);
            }
    	};
    }
    
    protected abstract boolean onPageStart(WebView view, String url, Bitmap favicon);
    
    public void share(){
    	// The check and set happen under one lock, so two callbacks racing to share still start
    	// only one thread; platform.share() then runs off the UI thread, and its result is not
    	// reported back here.
    	synchronized (this) {
			if(hasShared) return;
			hasShared = true;
		}
    	
    	Log.d("bshare::share", platform.toString());
    	
    	Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				platform.share();
			}
		});
		t.start();
    }
}
