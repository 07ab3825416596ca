/*
 * Drives start-up, the more tab, the update download, the picture viewer and the tab host's exit
 * prompt through the app's own activities under Robolectric, against the stub server at
 * Tool.SERVER. The app keeps much of its state in statics (sixteen ZixunThread lists,
 * TitleThread.pos, FileDownLoader counters, Tool.SERVER, GengXin_Thread.apkUrl), so clearStatics
 * resets them before each test and restore puts the server back and removes anything the test
 * created. Version checks and downloads finish off the main thread, so tests wait for a visible
 * effect such as a started intent, a toast or a counter reaching zero. Two tests bring extra
 * servers: a second stub process that reports version 2.0, and an in-process HttpServer that cuts
 * its answers short.
 */
package com.prisalin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisalin.activity.AboutAct;
import com.prisalin.activity.BangZhu;
import com.prisalin.activity.FanKui;
import com.prisalin.activity.GengduoAct;
import com.prisalin.activity.GengxinAct;
import com.prisalin.activity.HomeAct;
import com.prisalin.activity.LoadAct;
import com.prisalin.activity.LoginAct;
import com.prisalin.activity.Pic;
import com.prisalin.activity.R;
import com.prisalin.asynctask.FileDownLoader;
import com.prisalin.asynctask.MyGallery;
import com.prisalin.entity.UrlConnectionActivity;
import com.prisalin.thread.GengXin_Thread;
import com.prisalin.thread.TitleThread;
import com.prisalin.thread.ZixunThread;
import com.prisalin.tool.Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The start, the more tab, the update screen, the picture viewer and back on the tab host, driven
 * from the app's own screens against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndMoreTest {

	/**
	 * Captured when the test object is built so restore can undo tests that point Tool.SERVER
	 * elsewhere.
	 */
	private final String server = Tool.SERVER;
	/**
	 * Started only by newerVersionDownloadsAndAsksToInstall; restore destroys it when set.
	 */
	private Process newerStub;
	/**
	 * Relative to the working directory; moreTabClearCacheDeletesFiles writes its cached file
	 * here.
	 */
	private File sdcard = new File("sdcard");
	/**
	 * True only when the test created the sdcard directory itself, so restore never deletes one
	 * that was already there.
	 */
	private boolean madeSdcard;

	@Before
	public void clearStatics() throws Exception {
		// Fields are looked up by reflection: "list" for 0, then list1 to list15, and each is
		// cleared so news fetched in one test cannot show up in the next.
		for (int i = 0; i <= 15; i++) {
			((List<?>) ZixunThread.class.getField(i == 0 ? "list" : "list" + i).get(null)).clear();
		}
		TitleThread.pos = 0;
		// q_num is the counter failedUpdateDownloadsInstallNothingAndCanBeRetried waits to see
		// back at zero, so it must start at zero.
		FileDownLoader.q_num = 0;
		FileDownLoader.filesise = 0;
	}

	@After
	public void restore() {
		Tool.SERVER = server;
		if (newerStub != null) {
			newerStub.destroy();
		}
		if (madeSdcard) {
			// The tree is emptied first because File.delete removes a directory only when it is
			// empty.
			Tool.delAllFile(sdcard.getPath());
			sdcard.delete();
		}
	}

	// Online, the version check leads to the tab host with the news tab.
	@Test
	public void startOnlineOpensNewsTab() {
		LoadAct load = Phone.start(LoadAct.class, new Intent(Intent.ACTION_MAIN));
		// Waits for LoadAct to start its next screen once the version check answers.
		Intent next = Phone.waitForStart("the version check");
		assertEquals(HomeAct.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());
		HomeAct home = (HomeAct) Phone.open(next);
		// Each tab is a child activity of the LocalActivityManager, looked up here by the tag
		// Zixun.
		Activity news = home.getLocalActivityManager().getActivity("Zixun");
		ListView list = (ListView) news.findViewById(R.id.zixun_lv);
		// Requires more than one row, so the wait ends on the fetched news and not on an adapter
		// that was only just set.
		Phone.waitUntil("the news list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
	}

	// Offline, the splash waits 3 s and then opens the tab host.
	@Test
	public void startOfflineOpensHomeAfterThreeSeconds() {
		NewsTabsTest.setNetwork(false);
		LoadAct load = Phone.start(LoadAct.class, new Intent(Intent.ACTION_MAIN));
		// Idling 2900 ms with no intent, then 100 ms more with one, pins the delay at 3000 ms: an
		// earlier start fails the first check and a later one fails the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(Phone.nextIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = Phone.nextIntent();
		assertEquals(HomeAct.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());
	}

	// A server with a newer version leads to the update screen, which downloads the apk
	// and asks to install it.
	@Test
	public void newerVersionDownloadsAndAsksToInstall() throws Exception {
		int port;
		// Port 0 lets the system pick a free port; the socket is closed so the stub process can
		// bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Runs the stub from the project directory with version 2.0 and discards its stderr,
		// leaving stdout for the readiness check below.
		newerStub = new ProcessBuilder("python3", "stubs/server.py", "--port", String.valueOf(port), "--version", "2.0")
				.directory(new File(System.getProperty("user.dir")))
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(newerStub.getInputStream(), StandardCharsets.UTF_8));
		// Reads stdout until a line contains "listening"; a null line means the stream ended
		// first, and the assert then fails with its message instead of looping.
		for (String line = out.readLine(); line == null || !line.contains("listening"); line = out.readLine()) {
			assertTrue("the stub with version 2.0 did not start", line != null);
		}
		Tool.SERVER = "http://127.0.0.1:" + port + "/";
		File apk = new File(Environment.getExternalStorageDirectory(), "Wapera/download/prisalin.apk");
		// Deletes any apk from an earlier run so the byte comparison at the end checks this
		// download.
		apk.delete();

		LoadAct load = Phone.start(LoadAct.class, new Intent(Intent.ACTION_MAIN));
		Intent next = Phone.waitForStart("the version check");
		assertEquals(GengxinAct.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());

		GengxinAct update = (GengxinAct) Phone.open(next);
		update.findViewById(R.id.gengxin_confirm).performClick();
		// After confirm the progress layout is visible with its label, and a toast names the
		// download folder.
		assertEquals(View.VISIBLE, update.findViewById(R.id.layout).getVisibility());
		assertEquals("正在下载，请耐心等待：", ((TextView) update.findViewById(R.id.textView1)).getText().toString());
		assertEquals("下载文件将保存到sdCard/Wapera/download目录下", ShadowToast.getTextOfLatestToast());

		Intent install = Phone.waitForStart("the install request");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file:///sdcard/Wapera/download/prisalin.apk", install.getDataString());
		// Progress 100 shows the bar reached completion before the installer was requested.
		assertEquals(100, ((ProgressBar) update.findViewById(R.id.progressBar1)).getProgress());
		assertTrue(update.isFinishing());
		// The file on external storage must match the stub's apk byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/prisalin.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	// A longer file of the same name left from before is replaced by the download.
	@Test
	public void updateReplacesAnOlderLongerFile() throws Exception {
		byte[] stub = Files.readAllBytes(new File("stubs/prisalin.apk").toPath());
		File apk = new File(Environment.getExternalStorageDirectory(), "Wapera/download/prisalin.apk");
		apk.getParentFile().mkdirs();
		// A zero-filled file 1000 bytes longer than the stub apk: a download that overwrote it
		// without truncating would leave the last 1000 bytes and fail the comparison.
		Files.write(apk.toPath(), new byte[stub.length + 1000]);
		// apkUrl is static and set before the screen opens, since GengxinAct is started directly
		// without the version check.
		GengXin_Thread.apkUrl = Tool.SERVER + "download/prisalin.apk";
		GengxinAct update = Phone.start(GengxinAct.class, new Intent());
		update.findViewById(R.id.gengxin_confirm).performClick();
		Phone.waitForStart("the install request");
		assertArrayEquals(stub, Files.readAllBytes(apk.toPath()));
	}

	// Downloads that fail (no such file, no connection, cut short) open no installer and
	// keep the update screen; a fourth try after them still downloads.
	@Test
	public void failedUpdateDownloadsInstallNothingAndCanBeRetried() throws Exception {
		// Announces 5000 bytes but sends 1000, so the client sees the connection close early.
		HttpServer cut = answering(new byte[1000], 5000);
		try {
			GengxinAct update = Phone.start(GengxinAct.class, new Intent());
			for (String url : new String[] { Tool.SERVER + "download/none.apk", "http://127.0.0.1:9/prisalin.apk",
					base(cut) + "prisalin.apk" }) {
				GengXin_Thread.apkUrl = url;
				update.findViewById(R.id.gengxin_confirm).performClick();
				// q_num back at zero marks the download as over; no intent may have started and
				// the screen must still be open.
				Phone.waitUntil("the download of " + url, () -> FileDownLoader.q_num == 0);
				assertNull(url, Phone.nextIntent());
				assertFalse(update.isFinishing());
			}
			// A fourth try with the stub's real apk shows the failures left the screen able to
			// download again.
			GengXin_Thread.apkUrl = Tool.SERVER + "download/prisalin.apk";
			update.findViewById(R.id.gengxin_confirm).performClick();
			assertEquals("file:///sdcard/Wapera/download/prisalin.apk", Phone.waitForStart("the install request").getDataString());
		} finally {
			// In finally so the local server stops even when an assertion fails; 0 means no wait
			// for open exchanges.
			cut.stop(0);
		}
	}

	/**
	 * A server on 127.0.0.1 that answers every request with 200 and body, announced as length
	 * bytes: a length above body's cuts the answer short.
	 */
	private static HttpServer answering(byte[] body, int length) throws IOException {
		// Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, length);
			// Closing short of length throws, and the server then closes the connection.
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** The base URL of server, for Tool.SERVER. */
	private static String base(HttpServer server) {
		// Reads the bound port back, since the server was created on port 0.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Opens the more tab from the tab host's bottom bar. */
	private GengduoAct openMoreTab() {
		HomeAct home = Phone.start(HomeAct.class, new Intent());
		// home_item6 is the bottom-bar item that shows the tab tagged Gengduo.
		home.findViewById(R.id.home_item6).performClick();
		// Takes the intent the tab switch produced so later nextIntent calls start with what the
		// test's own taps start.
		Phone.nextIntent();
		return (GengduoAct) home.getLocalActivityManager().getActivity("Gengduo");
	}

	// About, help and member centre open their screens.
	@Test
	public void moreTabOpensAboutHelpAndLogin() {
		GengduoAct more = openMoreTab();
		more.findViewById(R.id.gengduo_text1).performClick();
		AboutAct about = (AboutAct) Phone.open(Phone.nextIntent());
		about.findViewById(R.id.about_back).performClick();
		assertTrue(about.isFinishing());

		more.findViewById(R.id.gengduo_text4).performClick();
		Activity help = Phone.open(Phone.nextIntent());
		assertTrue(help instanceof BangZhu);
		// Only checks that the help screen shows some text.
		assertFalse(Phone.texts(help.getWindow().getDecorView()).isEmpty());

		more.findViewById(R.id.gengduo_text5).performClick();
		// The login screen is checked only through the started intent's class; it is not opened.
		assertEquals(LoginAct.class.getName(), Phone.nextIntent().getComponent().getClassName());
	}

	// Check for update with the normal stub says the app is up to date.
	@Test
	public void moreTabCheckForUpdateSaysLatest() {
		GengduoAct more = openMoreTab();
		more.findViewById(R.id.gengduo_text2).performClick();
		// The normal stub reports the installed version, so the expected toast says the app is up
		// to date and no screen starts.
		Phone.waitUntil("the version check", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Phone.nextIntent());
	}

	// A failed version check closes its progress dialog and says so.
	@Test
	public void moreTabCheckForUpdateFailureClosesDialog() {
		GengduoAct more = openMoreTab();
		// Set after the tab has opened so only the version check goes to the unreachable address.
		Tool.SERVER = "http://127.0.0.1:9/";
		more.findViewById(R.id.gengduo_text2).performClick();
		// Right after the tap the latest dialog is the check's progress dialog; the wait is for it
		// to close.
		Dialog dialog = ShadowDialog.getLatestDialog();
		Phone.waitUntil("the failed version check", () -> !dialog.isShowing());
		assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
		assertNull(Phone.nextIntent());
	}

	// Feedback asks for a login, refuses empty text and hands the text to a mail chooser.
	@Test
	public void moreTabFeedbackGoesToMailChooser() {
		GengduoAct more = openMoreTab();
		more.findViewById(R.id.gengduo_text3).performClick();
		FanKui feedback = (FanKui) Phone.open(Phone.nextIntent());
		View submit = feedback.findViewById(R.id.yonghufankui_button);
		submit.performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		// A stored mid in save_pres counts as logged in for this screen, so the next tap fails
		// only on the empty text.
		feedback.getSharedPreferences("save_pres", Context.MODE_PRIVATE).edit().putInt("mid", 1).commit();
		submit.performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		assertNull(Phone.nextIntent());

		EditText content = (EditText) feedback.findViewById(R.id.yonghufankui__content);
		content.setText("列表太慢");
		submit.performClick();
		Intent chooser = Phone.nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("列表太慢", mail.getStringExtra(Intent.EXTRA_TEXT));
		// The content field is expected to be emptied once the text has been handed to the
		// chooser.
		assertEquals("", content.getText().toString());
	}

	// Clear cache empties sdcard/Wapera/ after the confirm dialog.
	@Test
	public void moreTabClearCacheDeletesFiles() throws Exception {
		// Recorded before any file is written so restore removes sdcard only if this test made it.
		madeSdcard = !sdcard.exists();
		File cached = new File(sdcard, "Wapera/download/old.apk");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1, 2, 3 });

		GengduoAct more = openMoreTab();
		more.findViewById(R.id.gengduo_text8).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要清除缓存吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the main looper run the click's work for 100 ms before the toast and the files are
		// checked.
		Phone.settle(100);
		assertEquals("成功删除缓存", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());
		// Wapera itself remains, but with no entries left.
		assertEquals(0, new File(sdcard, "Wapera").list().length);
	}

	// The picture viewer shows the picture of its "url".
	@Test
	public void picShowsThePicture() {
		String url = Tool.SERVER + "images/news01.png";
		// Removing the cache entry first makes the wait below see a fresh load, not a bitmap from
		// another test.
		UrlConnectionActivity.imagesCache.remove(url);
		Pic pic = Phone.start(Pic.class, new Intent().putExtra("url", url));
		MyGallery gallery = (MyGallery) pic.findViewById(R.id.pager);
		assertEquals(1, gallery.getAdapter().getCount());
		// The gallery's only child must show exactly the cached Bitmap, tying the displayed image
		// to the load.
		Phone.waitUntil("the picture", () -> UrlConnectionActivity.imagesCache.get(url) != null
				&& gallery.getChildCount() == 1
				&& ((ImageView) gallery.getChildAt(0)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) gallery.getChildAt(0)).getDrawable()).getBitmap()
						== UrlConnectionActivity.imagesCache.get(url));
	}

	// Back on the tab host asks first; 确定 closes it, 取消 keeps it.
	@Test
	public void backOnTabHostAsksBeforeExit() {
		HomeAct home = Phone.start(HomeAct.class, new Intent());
		// onKeyDown must return true, so back is consumed and opens the prompt instead of closing
		// the host.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// After the negative button the dialog is closed and the host is not finishing.
		Phone.settle(100);
		assertFalse(home.isFinishing());
		assertFalse(dialog.isShowing());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button of a new prompt is expected to finish the host.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.settle(100);
		assertTrue(home.isFinishing());
	}
}
