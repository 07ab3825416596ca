/*
 * Full-screen image gallery. It records the screen size in static fields, builds a GalleryAdapter
 * from that size and the "url" extra, and shows it in MyGallery starting at the first item.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.prisalin.adapter.GalleryAdapter;
import com.prisalin.asynctask.MyGallery;

public class Pic extends Activity {
	public  static int mScreenWidth;
	public static int mScreenHeight;
    private GalleryAdapter mAdapter;
    private MyGallery mViewPager;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题部分
        setContentView(R.layout.da);
        // These fields are public static, so other classes can read the size once any Pic has been
        // created; each onCreate overwrites them.
        mScreenWidth    = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight   = getWindow().getWindowManager().getDefaultDisplay().getHeight();

        mViewPager = (MyGallery) findViewById(R.id.pager);

		String url =getIntent().getStringExtra("url");
		
		mAdapter = new GalleryAdapter(Pic.this,mScreenWidth,mScreenHeight,url);
		mViewPager.setVerticalFadingEdgeEnabled(false);
		mViewPager.setHorizontalFadingEdgeEnabled(false);
		mViewPager.setAdapter(mAdapter);

        mViewPager.setSelection(0);
    }
}
