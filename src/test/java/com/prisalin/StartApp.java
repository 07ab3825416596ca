package com.prisalin;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.prisalin.activity.HomeAct;
import com.prisalin.activity.LoadAct;
import com.prisalin.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the README's start command, with Robolectric standing in for the phone: opens
 * LoadAct as the launcher does, then each activity the app starts, until the tab host shows the
 * news tab with its list; prints the texts on the screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Phone.start(LoadAct.class, new Intent(Intent.ACTION_MAIN));
		// Either HomeAct or GengxinAct, by the server's version; only HomeAct has a news list to
		// wait for.
		Activity shown = Phone.open(Phone.waitForStart("the version check"));
		if (shown instanceof HomeAct) {
			Activity news = ((HomeAct) shown).getLocalActivityManager().getActivity("Zixun");
			ListView list = (ListView) news.findViewById(R.id.zixun_lv);
			Phone.waitUntil("the news list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
			// Gives posted work time to finish drawing before texts and screenshot are taken.
			Phone.settle(1500);
		}
		System.out.println("Screen of " + shown.getClass().getSimpleName() + ":");
		for (String text : Phone.texts(shown.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		Phone.screenshot(shown, "target/start.png");
		System.out.println("Screenshot: target/start.png");
	}
}
