/*
 * Robolectric tests that open the first row of the news tab the way a tap does and check the
 * NewsAct it starts. They cover its texts, its picture drawn from the image cache, and how
 * favourite and comment behave with and without a login.
 */
package com.prisalin;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.prisalin.activity.HomeAct;
import com.prisalin.activity.NewsAct;
import com.prisalin.activity.Pic;
import com.prisalin.activity.R;
import com.prisalin.activity.ZixunAct;
import com.prisalin.entity.UrlConnectionActivity;
import com.prisalin.tool.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The news page (NewsAct) opened from the news list: its content and picture, the favourite and
 * the comment, checked on the member's own lists. Sharing is tested elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

	/** The newest news item of the seed, first row of the news list. */
	private static final String TITLE = "钢材市场周评：螺纹钢价格小幅回升";
	/**
	 * The seed item's body; the page splits it after 55 characters between news_text3 and
	 * news_text4.
	 */
	private static final String BODY = "本周国内建筑钢材市场价格小幅回升，主流城市螺纹钢均价较上周上涨30元/吨。北方地区进入冬储阶段，"
			+ "贸易商补库意愿有所增强，但终端需求仍偏弱，市场整体以观望为主。";

	@Before
	public void clearAppStatics() throws Exception {
		// Resets the app's statics so that each test starts from the same state.
		NewsTabsTest.resetStatics();
	}

	@Test
	public void showsTheItemAndOpensItsPicture() {
		NewsAct page = openFirstNews();
		assertEquals(TITLE, NewsTabsTest.text(page, R.id.news_text1));
		assertEquals("发布时间：2026-11-25 08:40", NewsTabsTest.text(page, R.id.news_text2));
		assertEquals(BODY.substring(0, 55), NewsTabsTest.text(page, R.id.news_text3));
		assertEquals(BODY.substring(55), NewsTabsTest.text(page, R.id.news_text4));

		String url = Tool.SERVER + "images/news01.png";
		ImageView image = (ImageView) page.findViewById(R.id.news_image);
		// The shown bitmap must be the very object cached for the URL, which proves the page drew
		// that cache entry and not just any image.
		Phone.waitUntil("the picture", () -> {
			Drawable shown = image.getDrawable();
			return shown instanceof BitmapDrawable
					&& ((BitmapDrawable) shown).getBitmap() == UrlConnectionActivity.imagesCache.get(url);
		});
		image.performClick();
		// Tapping the picture opens Pic with the same URL as its url extra.
		Intent pic = Phone.waitForStart("Pic");
		assertEquals(Pic.class.getName(), pic.getComponent().getClassName());
		assertEquals(url, pic.getStringExtra("url"));
	}

	@Test
	public void favouriteAsksToLogInFirst() {
		openFirstNews().findViewById(R.id.news_l1).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyCommentIsRefused() {
		// A freshly registered member is logged in, so the comment dialog opens and only the empty
		// text refuses it.
		MemberTest.loginHome(MemberTest.newMember(), MemberTest.PASSWORD);
		openFirstNews().findViewById(R.id.news_l3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.waitUntil("the refusal", () -> "评论内容为空，评论失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens the first row of the news list the way its item click does. */
	private static NewsAct openFirstNews() {
		HomeAct home = NewsTabsTest.home();
		ListView list = (ListView) NewsTabsTest.tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_lv);
		NewsTabsTest.waitForTitles(list, NewsTabsTest.NEWS.subList(0, 10));
		// The row view is built fresh and clicked at position 0, as the list's own item click
		// would be.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return (NewsAct) Phone.open(Phone.waitForStart("NewsAct"));
	}
}
