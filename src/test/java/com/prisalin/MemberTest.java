/*
 * Robolectric tests that drive the login, registration and member screens against the stub server
 * at Tool.SERVER, checking toasts, started intents and the save_pres preferences. The helpers
 * build on each other: login fills a fresh LoginAct and waits for its toast through toastAfter,
 * loginHome then opens the HomeAct it starts, memberTab embeds the member page, and newMember
 * registers a unique name with PASSWORD. The keys mid and userName in save_pres are the shared
 * login state. Tests that repoint Tool.SERVER restore it before they end.
 */
package com.prisalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalin.activity.HomeAct;
import com.prisalin.activity.HuiyuanAct;
import com.prisalin.activity.LoginAct;
import com.prisalin.activity.NewsAct;
import com.prisalin.activity.PinglunAct;
import com.prisalin.activity.R;
import com.prisalin.activity.RegistAct;
import com.prisalin.activity.ShoucangAct;
import com.prisalin.entity.NewsInfo;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.tool.Tool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Login, register, logout and the member tab (favourites, comments, password), run
 * against the stub. New members are registered through RegistAct so the seed member stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	/**
	 * Password given to every member newMember registers; NewsDetailTest logs in with it too.
	 */
	static final String PASSWORD = "abc123";
	/**
	 * Bumped on each uniqueName call, so two names made in the same millisecond still differ.
	 */
	private static int count;

	@Test
	public void loginAsSeedMember() {
		// The stub's seed member logs in with these credentials, and success shows this toast.
		assertEquals("登录成功", login("test", "123456"));
		// The seed member's id is expected to be 1; 0, the default read here, is what the tests
		// treat as logged out.
		assertEquals(1, prefs().getInt("mid", 0));
		assertEquals("test", prefs().getString("userName", null));
		assertFalse("no plain password kept", prefs().contains("password"));
		assertEquals(HomeAct.class.getName(), Phone.nextIntent().getComponent().getClassName());
	}

	@Test
	public void loginRefusesEmptyFieldsWithoutRequest() {
		// A name of only spaces is refused like an empty one, and so is an empty password.
		assertEquals("用户名或密码不能为空!", login("  ", "123456"));
		assertEquals("用户名或密码不能为空!", login("test", ""));
		// A login shows a progress dialog before its request, so no dialog at all means no request
		// went out.
		assertNull("no progress dialog, so no request", ShadowDialog.getLatestDialog());
		assertEquals(0, prefs().getInt("mid", 0));
	}

	@Test
	public void loginWithWrongPasswordFails() {
		assertEquals("登录失败", login("test", "654321"));
		assertEquals(0, prefs().getInt("mid", 0));
		assertNull(Phone.nextIntent());
	}

	@Test
	public void registerThenLoginWithNameFilledIn() {
		String name = uniqueName();
		RegistAct regist = Phone.start(RegistAct.class, new Intent());
		assertEquals("注册成功!", register(regist, name, PASSWORD, "13900000000"));
		assertTrue(regist.isFinishing());
		// Registration finishes RegistAct and starts LoginAct with the new name and flag 2 as
		// extras.
		Intent intent = Phone.nextIntent();
		assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
		assertEquals(name, intent.getStringExtra("name"));
		assertEquals("2", intent.getStringExtra("flag"));

		Activity login = Phone.open(intent);
		assertEquals(name, ((EditText) login.findViewById(R.id.login_text1)).getText().toString());
		((EditText) login.findViewById(R.id.login_text2)).setText(PASSWORD);
		assertEquals("登录成功", toastAfter(() -> login.findViewById(R.id.login_btn).performClick()));
		assertEquals(name, prefs().getString("userName", null));
	}

	@Test
	public void registerWithTakenNameFails() {
		RegistAct regist = Phone.start(RegistAct.class, new Intent());
		assertEquals("注册失败", register(regist, "test", PASSWORD, "13900000000"));
		assertNull(Phone.nextIntent());
	}

	@Test
	public void registerRefusesEmptyFieldsWithoutRequest() {
		RegistAct regist = Phone.start(RegistAct.class, new Intent());
		// A mobile number of one space is refused like an empty field, before any request.
		assertEquals("用户名、密码或手机号不能为空!", register(regist, uniqueName(), PASSWORD, " "));
		assertNull("no progress dialog, so no request", ShadowDialog.getLatestDialog());
		assertFalse(regist.isFinishing());
	}

	@Test
	public void memberTabWhenLoggedOutOpensLogin() {
		HomeAct home = Phone.start(HomeAct.class, new Intent());
		// With nobody logged in, the member tab starts LoginAct instead of embedding the member
		// page.
		home.findViewById(R.id.home_item5).performClick();
		Intent intent = Phone.nextIntent();
		assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
		assertNull(home.getLocalActivityManager().getActivity("Huiyuan"));
	}

	@Test
	public void memberTabShowsUserNameAndLogsOut() {
		HomeAct home = loginHome("test", "123456");
		Activity member = memberTab(home);
		assertEquals("test", ((TextView) member.findViewById(R.id.huiyuan_name)).getText().toString());

		member.findViewById(R.id.huiyuan_exit).performClick();
		assertEquals(0, prefs().getInt("mid", 0));
		assertNull(prefs().getString("userName", null));
		assertTrue(member.isFinishing());
	}

	@Test
	public void myFavouritesListAFavouriteMadeOnTheNewsPage() {
		HomeAct home = loginHome(newMember(), PASSWORD);
		NewsInfo news = news(true);
		Activity page = Phone.start(NewsAct.class, new Intent().putExtra("news", news));
		page.findViewById(R.id.news_l1).performClick();
		// Tapping news_l1 asks for confirmation first; only the positive button saves the
		// favourite.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("收藏成功", toastAfter(() -> ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));

		// huiyuan_text1 on the member page opens ShoucangAct, the favourites, which must list the
		// item's title.
		Activity list = Phone.open(startedBy(memberTab(home), R.id.huiyuan_text1, ShoucangAct.class));
		assertTrue(rows((ListView) list.findViewById(R.id.shoucang_lv)).contains(news.getTitle()));
	}

	@Test
	public void myCommentsListCommentsMadeOnTheNewsPage() {
		HomeAct home = loginHome(newMember(), PASSWORD);
		NewsInfo plain = news(false), pictured = news(true);
		comment(plain, "没有图片的评论");
		comment(pictured, "有图片的评论");

		Activity list = Phone.open(startedBy(memberTab(home), R.id.huiyuan_text2, PinglunAct.class));
		ListView lv = (ListView) list.findViewById(R.id.pinglun_lv);
		List<String> texts = rows(lv);
		assertTrue(texts.contains(plain.getTitle()));
		assertTrue(texts.contains("评语：没有图片的评论"));
		assertTrue(texts.contains("评语：有图片的评论"));
		// Newest first: the pictured item's row shows its thumbnail, the other hides it.
		assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.pinglun_lv_image).getVisibility());
		// getView with no view to reuse builds each row anew, so each visibility belongs to that
		// row alone.
		assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.pinglun_lv_image).getVisibility());
	}

	// A row of my comments reused for another item while its first picture still loads keeps the
	// other item's picture (offline list, from the cached comments).
	@Test
	public void myCommentsRecycledRowKeepsItsOwnPicture() {
		// Two cached comments whose picture URLs differ and are both served by the stub, so a
		// reused row can be told apart by its picture.
		String a = Tool.SERVER + "images/news01.png", b = Tool.SERVER + "images/news02.png";
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		for (String url : new String[] { a, b }) {
			ContentValues values = new ContentValues();
			values.put("title", url);
			values.put("litpicurl", url);
			values.put("note", "评论");
			db.insert(values, "pinglun");
		}
		db.close();
		// With the network off, PinglunAct lists the cached comments without a request.
		NewsTabsTest.setNetwork(false);
		ListView lv = (ListView) Phone.start(PinglunAct.class, new Intent()).findViewById(R.id.pinglun_lv);
		NewsTabsTest.assertReusedRowKeepsItsPicture(lv, R.id.pinglun_lv_image);
	}

	// A list of my comments that fails (no reply, or one without the list) closes the progress
	// dialog, says so and keeps the cached comments.
	@Test
	public void failedMyCommentsKeepTheCache() throws Exception {
		// Backend takes over Tool.SERVER for the test and gives it back on close, at the end of
		// the try.
		try (Backend backend = new Backend()) {
			DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
			ContentValues values = new ContentValues();
			values.put("title", "评论过的新闻");
			db.insert(values, "pinglun");
			db.close();
			// mid is set directly because the rule below fails every request, so a real login
			// would fail too.
			prefs().edit().putInt("mid", 1).commit();
			// Two failures in turn: an HTTP 500, which makes AccessService return null, and a
			// reply without the news list.
			for (String failing : new String[] { Backend.NO_REPLY, "{\"error\":\"busy\"}" }) {
				backend.rule = request -> failing;
				// A fresh PinglunAct for each round; its progress dialog is the latest one, and
				// the dialog closing marks the end of the load.
				Phone.start(PinglunAct.class, new Intent());
				Dialog dialog = ShadowDialog.getLatestDialog();
				Phone.waitUntil("the failed list", () -> !dialog.isShowing());
				assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
				Cursor cached = new DBHelper(RuntimeEnvironment.getApplication()).query("pinglun");
				// Still exactly one cached row after each round, so a failed load neither clears
				// nor adds to the cache.
				assertEquals(1, cached.getCount());
				cached.close();
			}
		}
	}

	@Test
	public void changedPasswordIsTheOnlyOneThatLogsIn() {
		String name = newMember();
		Activity member = memberTab(loginHome(name, PASSWORD));
		// huiyuan_text3 opens the password dialog, and its positive button sends the new password.
		member.findViewById(R.id.huiyuan_text3).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.password_dialog_text)).setText("new456");
		assertEquals("修改成功", toastAfter(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));

		assertEquals("登录成功", login(name, "new456"));
		assertEquals("登录失败", login(name, PASSWORD));
	}

	@Test
	public void passwordChangeTheServerRefusesIsShownAsFailed() {
		Activity member = memberTab(loginHome("test", "123456"));
		// A member id the server does not know, as after the account was removed there.
		prefs().edit().putInt("mid", 999999999).commit();
		member.findViewById(R.id.huiyuan_text3).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.password_dialog_text)).setText("new456");
		// The server refuses the unknown id, and the page shows the failure toast rather than
		// success.
		assertEquals("修改失败", toastAfter(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
	}

	@Test
	public void noReplyEndsFavouritesLoginAndRegisterWithTheirFailure() {
		Activity member = memberTab(loginHome("test", "123456"));
		String server = Tool.SERVER;
		// From here no request reaches the stub; the finally puts the address back so later tests
		// can reach it.
		Tool.SERVER = "http://127.0.0.1:9/";
		try {
			// Each flow must end with its failure toast and with its progress dialog closed.
			assertEquals("数据加载失败", toastAfter(() -> Phone.open(startedBy(member, R.id.huiyuan_text1, ShoucangAct.class))));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("登录失败", login("test", "123456"));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("注册失败", register(Phone.start(RegistAct.class, new Intent()), uniqueName(), PASSWORD, "13900000000"));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			Tool.SERVER = server;
		}
	}

	@Test
	public void favouriteRowReusedWhileItsPictureLoadsKeepsTheNewItemsPicture() {
		HomeAct home = loginHome(newMember(), PASSWORD);
		// Two favourites with different pictures, so the two rows can be told apart by picture.
		NewsInfo first = news(true);
		favourite(first);
		favourite(news(true, first));
		Activity list = Phone.open(startedBy(memberTab(home), R.id.huiyuan_text1, ShoucangAct.class));
		ListView lv = (ListView) list.findViewById(R.id.shoucang_lv);
		Phone.waitUntil("the list", () -> lv.getAdapter() != null);
		NewsTabsTest.assertReusedRowKeepsItsPicture(lv, R.id.shoucang_lv_image);
	}

	/** Runs action and waits for the toast it leads to; returns the toast's text. */
	static String toastAfter(Runnable action) {
		// Counting toasts, rather than reading the latest text, keeps an earlier toast with the
		// same text from passing for the new one.
		int before = ShadowToast.shownToastCount();
		action.run();
		// The toast may come after the click returns, so the count is waited on.
		Phone.waitUntil("a toast", () -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Types name and password into a new LoginAct and taps login; returns the toast. */
	static String login(String name, String password) {
		LoginAct login = Phone.start(LoginAct.class, new Intent());
		((EditText) login.findViewById(R.id.login_text1)).setText(name);
		((EditText) login.findViewById(R.id.login_text2)).setText(password);
		return toastAfter(() -> login.findViewById(R.id.login_btn).performClick());
	}

	/** Logs in and opens the HomeAct the login starts. */
	static HomeAct loginHome(String name, String password) {
		assertEquals("登录成功", login(name, password));
		// HomeAct is started only once the login reply is in, so its intent is waited for rather
		// than read at once.
		return (HomeAct) Phone.open(Phone.waitForStart("HomeAct after login"));
	}

	/** Taps the member tab of home and returns its page. */
	static Activity memberTab(HomeAct home) {
		home.findViewById(R.id.home_item5).performClick();
		// The member page is a child of HomeAct's LocalActivityManager under the id Huiyuan; when
		// logged out it is absent and the assertion fails.
		Activity member = home.getLocalActivityManager().getActivity("Huiyuan");
		assertTrue(member instanceof HuiyuanAct);
		return member;
	}

	/** Registers a new member through RegistAct (password PASSWORD); returns the name. */
	static String newMember() {
		String name = uniqueName();
		assertEquals("注册成功!", register(Phone.start(RegistAct.class, new Intent()), name, PASSWORD, "13900000000"));
		// Takes the LoginAct intent that registration starts, so a later check does not mistake it
		// for its own intent.
		Phone.nextIntent();
		return name;
	}

	private static String register(RegistAct regist, String name, String password, String mobile) {
		((EditText) regist.findViewById(R.id.regist_text1)).setText(name);
		((EditText) regist.findViewById(R.id.regist_text2)).setText(password);
		((EditText) regist.findViewById(R.id.regist_text3)).setText(mobile);
		return toastAfter(() -> regist.findViewById(R.id.regist_btn).performClick());
	}

	private static String uniqueName() {
		// For example, the third call in a run gives t3_, the current milliseconds, an underscore
		// and 3.
		return "t3_" + System.currentTimeMillis() + "_" + (++count);
	}

	/** Taps view id on activity and returns the intent it starts, checking its target. */
	static Intent startedBy(Activity activity, int id, Class<?> target) {
		activity.findViewById(id).performClick();
		// The start may follow a request, so the intent is waited for and then its target is
		// checked.
		Intent intent = Phone.waitForStart(target.getSimpleName());
		assertEquals(target.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Waits for the list's adapter and returns the shown texts of all its rows. */
	static List<String> rows(ListView lv) {
		Phone.waitUntil("the list", () -> lv.getAdapter() != null);
		List<String> out = new ArrayList<String>();
		// Each row is built with no view to reuse, and all of its shown texts are collected, so a
		// title and a comment of one row both appear.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.addAll(Phone.texts(lv.getAdapter().getView(i, null, lv)));
		}
		return out;
	}

	/** Comments on news from its page, as the logged-in member of the stored prefs. */
	private static void comment(NewsInfo news, String text) {
		Activity page = Phone.start(NewsAct.class, new Intent().putExtra("news", news));
		page.findViewById(R.id.news_l3).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.pinglun_dialog_text)).setText(text);
		assertEquals("评论成功", toastAfter(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
	}

	/** Makes news a favourite from its page, as the logged-in member of the stored prefs. */
	private static void favourite(NewsInfo news) {
		Activity page = Phone.start(NewsAct.class, new Intent().putExtra("news", news));
		page.findViewById(R.id.news_l1).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("收藏成功", toastAfter(() -> ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
	}

	private static NewsInfo news(boolean withPicture) {
		return news(withPicture, null);
	}

	/**
	 * The first item of the stub's news list (cid 103, typeid 14) with a picture (other than other's,
	 * if given), or with an empty picture URL.
	 */
	private static NewsInfo news(boolean withPicture, NewsInfo other) {
		try {
			// Asks the stub directly for the news list (cid 103, typeid 14), from offset 0 with a
			// count of 50.
			JSONArray items = new JSONObject(Tool.AccessService(
					"{\"cid\":\"103\",\"typeid\":\"14\",\"limit\":\"0,50\",\"searchworld\":\"\"}")).getJSONArray("news");
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				String url = o.getString("litpicurl");
				// With a picture means a URL on the current Tool.SERVER, other than other's when
				// given. Without means an empty URL.
				if (withPicture ? url.startsWith(Tool.SERVER) && (other == null || !url.equals(other.getLitpicurl()))
						: url.isEmpty()) {
					NewsInfo info = new NewsInfo();
					info.setId(o.getString("id"));
					info.setTitle(o.getString("title"));
					info.setLitpicurl(o.getString("litpicurl"));
					info.setBody(o.getString("body"));
					info.setDtime(o.getString("dtime"));
					info.setDescription(o.getString("description"));
					return info;
				}
			}
		} catch (Exception e) {
			// Any exception from the request or the JSON, such as a missing field, fails the test.
			throw new AssertionError(e);
		}
		throw new AssertionError("no such item in the stub's list");
	}

	static SharedPreferences prefs() {
		// The same preferences file the app keeps its login state in, so the tests read and set
		// mid and userName here.
		return RuntimeEnvironment.getApplication().getSharedPreferences("save_pres", Context.MODE_PRIVATE);
	}
}
