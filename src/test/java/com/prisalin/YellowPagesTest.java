/*
 * Checks the yellow pages tab and the company page against the stub's seeded companies, starting
 * from HomeAct's bottom bar. companyList and openCompany are the shared path: tap the tab, wait
 * for the list, tap row 0 and open the page it starts; the tests then read views, toasts and
 * started intents. The failure test swaps in a Backend whose rule answers each request and reads
 * the huangye table back through DBHelper to show the cached rows survive. Login, the member tab
 * and the favourites list are reached through MemberTest's helpers.
 */
package com.prisalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalin.activity.GongsijianjieAct;
import com.prisalin.activity.HomeAct;
import com.prisalin.activity.Pic;
import com.prisalin.activity.R;
import com.prisalin.activity.ShoucangAct;
import com.prisalin.sqlite.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The yellow pages tab (company list, cid 104) and the company page (picture, call,
 * favourite), run against the stub's seed companies.
 */
@RunWith(RobolectricTestRunner.class)
public class YellowPagesTest {

	/**
	 * Seed values of the first company, compared with both the list row and the company page.
	 */
	private static final String NAME = "上海申钢贸易有限公司";
	private static final String ADDRESS = "上海市宝山区钢材市场路88号";
	private static final String TEL = "021-55550101";

	@Test
	public void companyListOpensCompanyPage() {
		ListView lv = companyList(Phone.start(HomeAct.class, new Intent()));
		// Row 0's texts, in view order, must be exactly name, address and phone; the stub seeds
		// four companies.
		assertEquals(Arrays.asList(NAME, ADDRESS, TEL), Phone.texts(lv.getAdapter().getView(0, null, lv)));
		assertEquals(4, lv.getAdapter().getCount());

		Activity page = openCompany(lv);
		assertEquals(NAME, text(page, R.id.gongsijianjie_text1));
		assertEquals(ADDRESS, text(page, R.id.gongsijianjie_text2));
		assertEquals(TEL, text(page, R.id.gongsijianjie_text3));
		// Only the start of the description is checked.
		assertTrue(text(page, R.id.gongsijianjie_text4).startsWith("主营热轧板卷"));

		// The face picture (40x30) replaces the 32x32 loading picture.
		ImageView img = (ImageView) page.findViewById(R.id.gongsijianjie_img);
		// Width 40 tells the face picture from the 32-wide loading picture, so the wait ends only
		// once the real image is set.
		Phone.waitUntil("the company picture", () -> {
			Drawable d = img.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 40;
		});
		Intent pic = MemberTest.startedBy(page, R.id.gongsijianjie_img, Pic.class);
		assertTrue(pic.getStringExtra("url").endsWith("/images/face1.png"));
	}

	// A company list that fails (no reply, or one without the list) closes the progress dialog,
	// says so and keeps the cached companies.
	@Test
	public void failedCompanyListKeepsTheCache() throws Exception {
		// try-with-resources closes the Backend even when an assert fails.
		try (Backend backend = new Backend()) {
			HomeAct home = Phone.start(HomeAct.class, new Intent());
			// The first load succeeds and fills the cache before the failing answers are set.
			companyList(home);
			for (String failing : new String[] { Backend.NO_REPLY, "{\"error\":\"busy\"}" }) {
				backend.rule = request -> failing;
				// Tapping the tab again starts another load, which the rule now makes fail.
				home.findViewById(R.id.home_item2).performClick();
				Dialog dialog = ShadowDialog.getLatestDialog();
				Phone.waitUntil("the failed company list", () -> !dialog.isShowing());
				assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
				// Each round the cached table must still hold all four companies; the cursor is
				// closed before the next round.
				Cursor cached = new DBHelper(RuntimeEnvironment.getApplication()).query("huangye");
				assertEquals(4, cached.getCount());
				cached.close();
			}
		}
	}

	@Test
	public void callButtonAsksThenDials() {
		Activity page = openCompany(companyList(Phone.start(HomeAct.class, new Intent())));
		page.findViewById(R.id.gongsijianjie_tel).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// The call starts only after the positive button, with tel: followed by the listed number.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent call = Phone.waitForStart("the call");
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + TEL, call.getDataString());
	}

	@Test
	public void favouriteAddsCompanyToMyFavourites() {
		// Logs a newly created member in, so the favourite tap is made with a login.
		HomeAct home = MemberTest.loginHome(MemberTest.newMember(), "abc123");
		Activity page = openCompany(companyList(home));
		assertEquals("收藏成功", MemberTest.toastAfter(() -> page.findViewById(R.id.gongsijianjie_shoucang).performClick()));

		Activity member = MemberTest.memberTab(home);
		Activity list = Phone.open(MemberTest.startedBy(member, R.id.huiyuan_text1, ShoucangAct.class));
		List<String> rows = MemberTest.rows((ListView) list.findViewById(R.id.shoucang_lv));
		// The rows are passed as the message so a failure shows what the list held.
		assertTrue(rows.toString(), rows.contains(NAME));
	}

	@Test
	public void favouriteNeedsLogin() {
		Activity page = openCompany(companyList(Phone.start(HomeAct.class, new Intent())));
		// Without a login the favourite tap is expected to ask for one.
		assertEquals("请先登录", MemberTest.toastAfter(() -> page.findViewById(R.id.gongsijianjie_shoucang).performClick()));
	}

	/** Taps the yellow pages tab of home and waits for its company list. */
	private static ListView companyList(HomeAct home) {
		home.findViewById(R.id.home_item2).performClick();
		// The tab's content is a child activity under the tag Huangye.
		Activity huangye = home.getLocalActivityManager().getActivity("Huangye");
		ListView lv = (ListView) huangye.findViewById(R.id.huangye_lv);
		Phone.waitUntil("the company list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		return lv;
	}

	/** Taps the first company and opens the page it starts. */
	private static Activity openCompany(ListView lv) {
		// Builds row 0's view so performItemClick has one, with position and id 0.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Intent intent = Phone.waitForStart("the company page");
		assertEquals(GongsijianjieAct.class.getName(), intent.getComponent().getClassName());
		return Phone.open(intent);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
