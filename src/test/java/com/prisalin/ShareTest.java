/*
 * Drives sharing a news item end to end under Robolectric: each test opens NewsAct with a fixed
 * NewsInfo, taps the share row, picks a platform button in the ShareList dialog and then plays the
 * sign-in page's redirect itself through the dialog's WebViewClient. A successful sign-in stores
 * its token in the bshare_prefs SharedPreferences, and the tests read that store to tell signed-in
 * from signed-out. Results come back either as NewsAct's toasts or, for direct BShare calls,
 * through a Recorder handler that logs each callback as a string. The verify switch and the
 * more-list setting are static library state, so resetStatics restores them around every test.
 */
package com.prisalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenrilin.BShare;
import com.fenrilin.component.OAuthKaixin;
import com.fenrilin.component.OAuthRenren;
import com.fenrilin.component.OAuthSina;
import com.fenrilin.component.OAuthSohu;
import com.fenrilin.component.OAuthTencent;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.Platform;
import com.fenrilin.ui.MoreList;
import com.fenrilin.ui.ShareList;
import com.prisalin.activity.NewsAct;
import com.prisalin.activity.R;
import com.prisalin.entity.NewsInfo;
import com.prisalin.tool.Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sharing a news item: NewsAct's share row, the share and more lists, the
 * sign-in dialogs of the five platforms, the direct BShare.share calls and clearing the accounts.
 * The sign-in page loads nothing under Robolectric, so the tests play its redirect.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** A ShareList button, the sign-in dialog it opens and the preference its token lands in. */
	private enum Pf {
		/**
		 * The order of the constants is the order in which the loop tests sign in, share and check
		 * each platform.
		 */
		SINA(R.id.share_button_sina, OAuthSina.class, "sina_access_token"),
		SOHU(R.id.share_button_sohu, OAuthSohu.class, "sohu_access_token"),
		QQMB(R.id.share_button_qqmb, OAuthTencent.class, "qqmb_access_token"),
		KAIXIN(R.id.share_button_kaixin, OAuthKaixin.class, "kaixin_access_token"),
		RENREN(R.id.share_button_renren, OAuthRenren.class, "renren_access_token");

		/**
		 * View id of the platform's button inside the ShareList dialog; tapShare clicks it.
		 */
		final int button;
		/**
		 * Class the dialog opened by a tap must have while the platform is signed out; it is
		 * compared with getClass, so a subclass would not match.
		 */
		final Class<? extends Dialog> signIn;
		/**
		 * Key in bshare_prefs that holds the access token after a successful sign-in; the tests
		 * read an empty string as signed out.
		 */
		final String key;

		Pf(int button, Class<? extends Dialog> signIn, String key) {
			this.button = button;
			this.signIn = signIn;
			this.key = key;
		}
	}

	/**
	 * Expected texts of the ShareList dialog in the order Phone.texts returns them, title first
	 * and then one label per platform; tapShare compares the whole list, so an added or reordered
	 * text fails every share test.
	 */
	private static final List<String> SHARE_LIST = Arrays.asList("分享到", "新浪微博", "搜狐微博", "腾讯微博", "开心网",
			"人人网");

	/**
	 * The toasts that end a share: success, failure and verify error. result() waits until the
	 * latest toast is one of these, so the progress toast shown during a share does not end the
	 * wait.
	 */
	private static final List<String> RESULTS = Arrays.asList("分享成功", "分享失败", "验证错误");

	/**
	 * Runs both before and after each test because allowVerify and the more list are static and
	 * one test turns verification off; resetting on both sides keeps a failed test from leaking
	 * that state into the next.
	 */
	@Before
	@After
	public void resetStatics() {
		BShare.allowVerify(true);
		Config.configObject().setMoreList(null);
	}

	@Test
	public void newsShareSignsInThenPostsOnEachPlatform() {
		NewsAct news = openNews();
		for (Pf pf : Pf.values()) {
			Dialog signIn = tapShare(news, pf);
			assertEquals(pf.signIn, signIn.getClass());
			// A null url makes redirect build the successful callback from the token on the page
			// the dialog loaded.
			redirect(signIn, null);
			assertFalse(signIn.isShowing());
			// A non-empty value under the platform's key shows the sign-in result was stored.
			assertNotEquals(pf + " token", "", prefs().getString(pf.key, ""));
			assertEquals(pf + " first share", "分享成功", result());
			// tapShare resets ShadowToast first, so this can only be the progress toast of this
			// platform's share.
			assertTrue(ShadowToast.showedToast("分享中"));

			// Signed in: the next share posts without a dialog.
			assertTrue(pf + " second share", tapShare(news, pf) instanceof ShareList);
			assertEquals(pf + " second share", "分享成功", result());
		}
	}

	@Test
	public void refusedSignInShowsVerifyError() {
		NewsAct news = openNews();
		Dialog signIn = tapShare(news, Pf.QQMB);
		// Uses a fixed oauth_token instead of the one read from the loaded page; the expected
		// outcome is the verify-error toast, no progress toast and no stored token.
		redirect(signIn, "http://localhost/share?oauth_token=notissued&oauth_verifier=V");
		assertFalse(signIn.isShowing());
		assertEquals("验证错误", result());
		assertFalse(ShadowToast.showedToast("分享中"));
		assertEquals("", prefs().getString(Pf.QQMB.key, ""));
	}

	@Test
	public void cancelClearsAccountsSoTheNextShareSignsInAgain() {
		NewsAct news = openNews();
		for (Pf pf : Pf.values()) {
			redirect(tapShare(news, pf), null);
			assertEquals(pf + " share", "分享成功", result());
		}
		// The cancel view is expected to clear every platform's stored account, which the loop
		// below checks key by key.
		news.findViewById(R.id.news_cancel).performClick();
		assertEquals("已清除当前分享账号!", ShadowToast.getTextOfLatestToast());
		for (Pf pf : Pf.values()) {
			assertEquals(pf + " token", "", prefs().getString(pf.key, ""));
			Dialog signIn = tapShare(news, pf);
			assertEquals(pf.signIn, signIn.getClass());
			// Dismissed without a redirect so the next round's tapShare sees its own ShareList as
			// the latest dialog.
			signIn.dismiss();
		}
	}

	@Test
	public void moreListMailsThroughChooserOrSignsIn() {
		NewsAct news = openNews();
		Recorder handler = new Recorder();
		// The item has no platform of its own; the platform comes from the row chosen in the more
		// list.
		BSShareItem item = new BSShareItem(null, "钢材周评", "分享纪晓岚：钢材周评 http://downloads.example/a", "http://downloads.example/a");
		List<PlatformType> platforms = Arrays.asList(PlatformType.KAIXIN, PlatformType.EMAIL);

		BShare.showMoreList(platforms, news, item, handler);
		ListView list = moreList();
		assertEquals(Arrays.asList("开心网", "电子邮件"), labels(list));
		// performItemClick needs a row view, so the adapter builds row 1, the EMAIL row, with
		// position 1 and id 1.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent chooser = Phone.waitForStart("the mail chooser");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("请选择邮件程序", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(item.getContent(), mail.getStringExtra(Intent.EXTRA_TEXT));
		// The mail path is expected to report success for EMAIL once the chooser has been started.
		handler.await("complete EMAIL true");

		BShare.showMoreList(platforms, news, item, handler);
		list = moreList();
		// Row 0 is KAIXIN; with no token stored in this fresh test it opens the sign-in dialog
		// instead of posting.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Dialog signIn = ShadowDialog.getLatestDialog();
		assertTrue(signIn instanceof OAuthKaixin);
		redirect(signIn, null);
		handler.await("complete KAIXIN true");
	}

	@Test
	public void shareWithTokensPassedInPostsWithoutSignIn() {
		NewsAct news = openNews();
		Recorder handler = new Recorder();
		BSShareItem item = new BSShareItem(PlatformType.RENREN, "", "分享纪晓岚：钢材周评", "http://downloads.example/a");

		// The caller's earlier sign-in gives it a token pair; it then keeps the pair itself.
		BShare.share(news, item, handler);
		Dialog signIn = ShadowDialog.getLatestDialog();
		assertTrue(signIn instanceof OAuthRenren);
		redirect(signIn, null);
		handler.await("complete RENREN true");
		String token = prefs().getString("renren_access_token", "");
		String secret = prefs().getString("renren_access_token_secret", "");
		// Clearing the stored pair means the second share cannot use preferences; seeing the same
		// token under the key afterwards shows the passed-in pair is written back.
		BShare.removeCredential(news, PlatformType.RENREN);
		// Drops the first share's callbacks so the list compared below holds only the second
		// share's.
		handler.events.clear();

		BShare.share(news, item, "key", "secret", token, secret, handler);
		handler.await("complete RENREN true");
		assertEquals(Arrays.asList("start RENREN", "complete RENREN true"), handler.events);
		// The same latest dialog as before proves this share opened no new sign-in dialog.
		assertSame(signIn, ShadowDialog.getLatestDialog());
		assertEquals(token, prefs().getString("renren_access_token", ""));
	}

	@Test
	public void renrenShareAfterSignOutFailsOnTheSamePlatform() {
		NewsAct news = openNews();
		Recorder handler = new Recorder();
		IPlatform renren = Platform.getPlatform(news, PlatformType.RENREN);
		renren.setShareItem(new BSShareItem(PlatformType.RENREN, "", "分享纪晓岚：钢材周评", "http://downloads.example/a"));
		renren.setBShareHandler(handler);
		// The token is set straight on the platform object, not through preferences.
		renren.setAccessTokenAndSecret("A1", "");
		renren.share();
		BShare.removeCredential(news, PlatformType.RENREN);
		// The same IPlatform instance shares again after removeCredential; the expected events
		// show the first share succeeding and this one reporting failure.
		renren.share();
		assertEquals(Arrays.asList("start RENREN", "complete RENREN true", "start RENREN", "complete RENREN false"),
				handler.events);
	}

	@Test
	public void shareWithoutTokenAndVerifyOffReportsVerifyError() {
		NewsAct news = openNews();
		// With verification off and no stored token, the expected result is a single verify
		// callback, no start callback and no dialog.
		BShare.allowVerify(false);
		Recorder handler = new Recorder();
		BShare.share(news, new BSShareItem(PlatformType.SINAMINIBLOG, "", "text", "http://downloads.example/a"), handler);
		assertEquals(Arrays.asList("verify SINAMINIBLOG"), handler.events);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void shareOfItemWithoutPlatformFails() {
		NewsAct news = openNews();
		Recorder handler = new Recorder();
		// An item without a platform is expected to produce one complete callback with platform
		// null and success false.
		BShare.share(news, new BSShareItem(null, "", "text", "http://downloads.example/a"), handler);
		assertEquals(Arrays.asList("complete null false"), handler.events);
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Opens NewsAct the way the news list does for its first item. */
	private static NewsAct openNews() {
		NewsInfo info = new NewsInfo();
		info.setId("1");
		info.setTitle("钢材市场周评：螺纹钢价格小幅回升");
		// The picture URL is built from Tool.SERVER, so it points at whichever server the test
		// runs against.
		info.setLitpicurl(Tool.SERVER + "images/news01.png");
		info.setBody("本周国内建筑钢材市场价格小幅回升，主流城市螺纹钢均价较上周上涨30元/吨。");
		info.setDtime("2026-11-25 08:40");
		info.setDescription("");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsAct.class);
		intent.putExtra("news", info);
		intent.putExtra("flag", 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return Phone.start(NewsAct.class, intent);
	}

	/** Taps the share row, checks the list, taps the platform; answers the newest dialog. */
	private static Dialog tapShare(NewsAct news, Pf pf) {
		// Clears earlier toasts so result() and showedToast see only what this share shows.
		ShadowToast.reset();
		news.findViewById(R.id.news_l2).performClick();
		Dialog list = ShadowDialog.getLatestDialog();
		assertTrue(list instanceof ShareList);
		assertEquals(SHARE_LIST, Phone.texts(list.getWindow().getDecorView()));
		list.findViewById(pf.button).performClick();
		// The list must close itself after a platform is tapped. When already signed in no new
		// dialog opens, so the returned latest dialog is still this ShareList.
		assertFalse(list.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Waits for the sign-in dialog to load its page, then plays the page's redirect: url, or when
	 * null the one a user's successful sign-in gives.
	 */
	private static void redirect(Dialog signIn, String url) {
		// find searches the dialog's view tree depth-first and returns the first WebView in it.
		WebView web = find(signIn.getWindow().getDecorView(), WebView.class);
		Phone.waitUntil("the sign-in page", () -> shadowOf(web).getLastLoadedUrl() != null);
		String page = shadowOf(web).getLastLoadedUrl();
		// The renren page gets a success URL that carries the token in its fragment; nanoTime
		// makes each played token distinct.
		if (url == null && page.contains("renren.com")) {
			url = "http://graph.renren.com/oauth/login_success.html#access_token=A" + System.nanoTime();
		} else if (url == null) {
			// The other platforms get a callback that repeats the oauth_token from the loaded
			// page's query and adds a verifier.
			url = "http://localhost/share?oauth_token=" + Uri.parse(page).getQueryParameter("oauth_token")
					+ "&oauth_verifier=V";
		}
		// Calls onPageStarted directly on the client the dialog installed; nothing is loaded, and
		// the dialog reacts as if the page had redirected.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
	}

	/** Waits for NewsAct's toast that ends a share. */
	private static String result() {
		Phone.waitUntil("the share's result", () -> RESULTS.contains(ShadowToast.getTextOfLatestToast()));
		return ShadowToast.getTextOfLatestToast();
	}

	private static ListView moreList() {
		Dialog more = ShadowDialog.getLatestDialog();
		assertTrue(more instanceof MoreList);
		return (ListView) more.findViewById(R.id.bs_more_list);
	}

	private static List<String> labels(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(list.getAdapter().getItem(i).toString());
		}
		return out;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("bshare_prefs", Context.MODE_PRIVATE);
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Checks the view itself before its children, so a matching root is returned without
		// searching further; null when no view of the type exists.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A library caller's handler: notes each callback (they may come from worker threads). */
	private static class Recorder implements BShareHandler {
		/**
		 * CopyOnWriteArrayList because callbacks may add from worker threads while the test thread
		 * reads the list with contains and equals.
		 */
		final List<String> events = new CopyOnWriteArrayList<String>();

		public void onShareStart(PlatformType platform, BSShareItem shareItem) {
			events.add("start " + platform);
		}

		public void onShareComplete(PlatformType platform, ShareResult result) {
			// Logs only the success flag of the result, for example "complete RENREN true".
			events.add("complete " + platform + " " + result.isSuccess());
		}

		public void onVerifyError(PlatformType platform) {
			events.add("verify " + platform);
		}

		void await(String event) {
			// Waits only for the exact string to appear; the order of events is checked separately
			// where it matters.
			Phone.waitUntil(event, () -> events.contains(event));
		}
	}
}
