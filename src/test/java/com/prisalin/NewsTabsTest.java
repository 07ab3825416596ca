package com.prisalin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalin.activity.GongqiuAct;
import com.prisalin.activity.HomeAct;
import com.prisalin.activity.NewsAct;
import com.prisalin.activity.R;
import com.prisalin.activity.Sel;
import com.prisalin.activity.SelectAct;
import com.prisalin.activity.ZhanhuiAct;
import com.prisalin.activity.ZixunAct;
import com.prisalin.entity.NewsInfo;
import com.prisalin.entity.UrlConnectionActivity;
import com.prisalin.sqlite.DBHelper;
import com.prisalin.thread.GongqiuThread;
import com.prisalin.thread.ZhanhuiThread;
import com.prisalin.thread.ZixunThread;
import com.prisalin.tool.Tool;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The list tabs of the tab host against the stub's seed: news (categories, paging, banner, search
 * box), search (SelectAct in the host), supply/demand, exhibitions, and all of them offline.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

	/** The seed's news (cid 103, typeid "14" and its sub-categories), newest first. */
	static final List<String> NEWS = asList("钢材市场周评：螺纹钢价格小幅回升", "热轧卷板库存连续三周下降",
			"钢铁行业规范条件修订稿公开征求意见", "某钢厂2号高炉检修完成恢复生产", "铁矿石进口量环比增长百分之五", "冷轧板卷价格稳中有涨",
			"钢铁企业超低排放改造进度通报", "华东钢材物流园二期工程开工", "废钢价格回落 电炉钢厂利润收窄", "中厚板市场成交清淡",
			"出口政策调整对钢材出口的影响分析", "多家钢企联合开展冬季安全生产检查", "焦炭第三轮提涨落地", "钢铁产能置换方案陆续公示",
			"重点行业能效标杆水平发布", "某特钢企业新产线正式投产", "钢材社会库存降至年内低位", "钢企签订长协矿合同", "钢材出口退税政策解读",
			"钢铁行业数字化转型案例发布");
	static final List<String> SUPPLY = asList("供应：Q235B热轧卷板现货500吨", "求购：镀锌板1.0mm 200吨",
			"合作：寻钢材加工配送合作伙伴", "供应：HRB400E螺纹钢 规格齐全", "求购：20#无缝钢管", "合作：钢结构工程分包");
	static final List<String> FAIRS = asList("2026中国国际钢铁工业展览会将在上海举办", "第十届华北钢材交易会开幕",
			"国际冶金展中国展团招募", "展会报道：新材料成为关注焦点", "东南亚金属加工展览会即将举行", "展会回顾：智能制造装备受追捧");
	static final List<String> BANNER = asList("钢材网上交易平台全新上线", "年度钢铁产业链峰会报名开始", "会员企业免费发布供求信息",
			"冬储政策专题解读", "钢材物流园招商进行中");
	static final int[] BANNER_LAYERS = { R.id.layout_main, R.id.layout_next, R.id.layout_last1, R.id.layout_last2,
			R.id.layout_last3 };

	@Before
	public void clearAppStatics() throws Exception {
		resetStatics();
	}

	/** Empties the tabs' static per-slot lists, which outlive a test in one JVM. */
	static void resetStatics() throws Exception {
		// Only public static List fields are cleared (getFields gives public ones only); the tabs
		// keep their loaded rows in these, so without this a tab would show the previous test's
		// rows.
		for (Class<?> cls : asList(ZixunThread.class, GongqiuThread.class, ZhanhuiThread.class, ZixunAct.class,
				GongqiuAct.class, ZhanhuiAct.class)) {
			for (Field f : cls.getFields()) {
				if (Modifier.isStatic(f.getModifiers()) && List.class.isAssignableFrom(f.getType())) {
					((List<?>) f.get(null)).clear();
				}
			}
		}
	}

	@Test
	public void newsTabLabelsCategoriesAndListsTheChosenOne() {
		ZixunAct news = tab(home(), "Zixun", ZixunAct.class);
		ListView list = (ListView) news.findViewById(R.id.zixun_lv);
		waitForTitles(list, NEWS.subList(0, 10));
		assertEquals(asList("全部信息", "行业动态", "市场行情", "政策法规", "企业新闻"),
				Phone.texts((View) news.findViewById(R.id.zixun_btn1).getParent()));

		news.findViewById(R.id.zixun_btn3).performClick();
		waitForTitles(list, asList("热轧卷板库存连续三周下降", "冷轧板卷价格稳中有涨", "中厚板市场成交清淡"));
	}

	@Test
	public void scrollingToTheFooterPagesToTheEndOfTheList() throws Exception {
		ListView list = (ListView) tab(home(), "Zixun", ZixunAct.class).findViewById(R.id.zixun_lv);
		waitForTitles(list, NEWS.subList(0, 10));
		AbsListView.OnScrollListener scroll = scrollListener(list);
		assertTrue(scroll instanceof ZixunThread);

		// Page "10,10" is full: its rows are appended and the footer stays.
		stopOnFooter(list, scroll);
		waitForTitles(list, NEWS);
		assertEquals(1, list.getFooterViewsCount());
		// Page "20,10" is empty: paging ends with a toast and the footer goes.
		stopOnFooter(list, scroll);
		Phone.waitUntil("the toast 数据加载完毕",
				() -> "数据加载完毕".equals(ShadowToast.getTextOfLatestToast()) && list.getFooterViewsCount() == 0);
		assertEquals(NEWS, titles(list));
	}

	@Test
	public void bannerShowsFivePicturesAndTurnsOnTheTimer() {
		ZixunAct news = tab(home(), "Zixun", ZixunAct.class);
		int[] texts = { R.id.zixun_text1, R.id.zixun_text2, R.id.zixun_text3, R.id.zixun_text4, R.id.zixun_text5 };
		int[] images = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 };
		Phone.waitUntil("the banner", () -> {
			for (int i = 0; i < 5; i++) {
				// The picture shown must be the very bitmap cached under the banner's URL
				// (identity, not equality), and its title must match.
				Object picture = UrlConnectionActivity.imagesCache.get(Tool.SERVER + "images/banner" + (i + 1) + ".png");
				Drawable shown = ((ImageView) news.findViewById(images[i])).getDrawable();
				if (picture == null || !(shown instanceof BitmapDrawable) || ((BitmapDrawable) shown).getBitmap() != picture
						|| !BANNER.get(i).equals(text(news, texts[i]))) {
					return false;
				}
			}
			return true;
		});

		// The timer turns it once in any 4 s (the clock also moves with the frames, so the turn
		// due 0.5 s after the start may have come already).
		int shown = BANNER.indexOf(shownBannerTitle(news));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(BANNER.get((shown + 1) % 5), shownBannerTitle(news));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(BANNER.get((shown + 2) % 5), shownBannerTitle(news));
	}

	@Test
	public void bannerTurnsByADrag() {
		ZixunAct news = tab(home(), "Zixun", ZixunAct.class);
		Phone.waitUntil("the banner titles", () -> BANNER.get(4).equals(text(news, R.id.zixun_text5)));

		// Drags on the layer shown: to the left brings the next one, to the right the previous one.
		int shown = BANNER.indexOf(shownBannerTitle(news));
		// A leftward drag of 200 px on the layer shown.
		drag(news.findViewById(BANNER_LAYERS[shown]), 260, 60);
		assertEquals(BANNER.get((shown + 1) % 5), shownBannerTitle(news));
		drag(news.findViewById(BANNER_LAYERS[(shown + 1) % 5]), 60, 260);
		assertEquals(BANNER.get(shown), shownBannerTitle(news));
	}

	@Test
	public void searchBoxOpensSelWithTheWord() {
		ZixunAct news = tab(home(), "Zixun", ZixunAct.class);
		((EditText) news.findViewById(R.id.select_text)).setText("价格");
		news.findViewById(R.id.select_query).performClick();
		Intent intent = Phone.waitForStart("Sel");
		assertEquals(Sel.class.getName(), intent.getComponent().getClassName());
		assertEquals("价格", intent.getStringExtra("word"));

		Activity sel = Phone.open(intent);
		waitForTitles((ListView) sel.findViewById(R.id.select_lv),
				asList("钢材市场周评：螺纹钢价格小幅回升", "冷轧板卷价格稳中有涨", "废钢价格回落 电炉钢厂利润收窄"));
	}

	@Test
	public void tabSearchOpensSelectInTheHostAndSearchesWithAndWithoutAWord() {
		HomeAct home = home();
		tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_select).performClick();
		SelectAct select = tab(home, "Select", SelectAct.class);
		ListView list = (ListView) select.findViewById(R.id.select_lv);
		// Without a word: the whole news category (its first page).
		waitForTitles(list, NEWS.subList(0, 10));

		((EditText) select.findViewById(R.id.select_text)).setText("价格");
		select.findViewById(R.id.select_query).performClick();
		waitForTitles(list, asList("钢材市场周评：螺纹钢价格小幅回升", "冷轧板卷价格稳中有涨", "废钢价格回落 电炉钢厂利润收窄"));
	}

	@Test
	public void queryAfterTheSupplyButtonSearchesSupplyAndDemand() {
		HomeAct home = home();
		tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_select).performClick();
		SelectAct select = tab(home, "Select", SelectAct.class);
		ListView list = (ListView) select.findViewById(R.id.select_lv);
		waitForTitles(list, NEWS.subList(0, 10));

		select.findViewById(R.id.select_btn2).performClick();
		waitForTitles(list, SUPPLY);
		((EditText) select.findViewById(R.id.select_text)).setText("求购");
		select.findViewById(R.id.select_query).performClick();
		waitForTitles(list, asList("求购：镀锌板1.0mm 200吨", "求购：20#无缝钢管"));
	}

	@Test
	public void selectBackReturnsToTheTabThatOpenedIt() {
		HomeAct home = home();
		home.findViewById(R.id.home_item3).performClick();
		tab(home, "Gongqiu", GongqiuAct.class).findViewById(R.id.gongqiu_select).performClick();
		SelectAct select = tab(home, "Select", SelectAct.class);
		waitForTitles((ListView) select.findViewById(R.id.select_lv), SUPPLY);

		select.findViewById(R.id.select_back).performClick();
		GongqiuAct supply = tab(home, "Gongqiu", GongqiuAct.class);
		assertSame(supply.getWindow().getDecorView(), ((ViewGroup) home.findViewById(R.id.container)).getChildAt(0));
		waitForTitles((ListView) supply.findViewById(R.id.gongqiu_lv), SUPPLY);
	}

	@Test
	public void queryOnASearchOpenedFromSupplyOrExhibitionsSearchesThatTab() {
		HomeAct home = home();
		home.findViewById(R.id.home_item3).performClick();
		tab(home, "Gongqiu", GongqiuAct.class).findViewById(R.id.gongqiu_select).performClick();
		query(tab(home, "Select", SelectAct.class), SUPPLY, "求购", asList("求购：镀锌板1.0mm 200吨", "求购：20#无缝钢管"));

		home.findViewById(R.id.home_item4).performClick();
		tab(home, "Zhanhui", ZhanhuiAct.class).findViewById(R.id.zhanhui_select).performClick();
		query(tab(home, "Select", SelectAct.class), FAIRS, "展会", asList("展会报道：新材料成为关注焦点", "展会回顾：智能制造装备受追捧"));
	}

	@Test
	public void searchRowReusedWhileItsPictureLoadsKeepsTheNewItemsPicture() {
		HomeAct home = home();
		tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_select).performClick();
		ListView list = (ListView) tab(home, "Select", SelectAct.class).findViewById(R.id.select_lv);
		waitForTitles(list, NEWS.subList(0, 10));
		assertReusedRowKeepsItsPicture(list, R.id.select_lv_image);
	}

	/** Waits for the search page's first list, then searches word in it and waits for found. */
	private static void query(SelectAct select, List<String> first, String word, List<String> found) {
		ListView list = (ListView) select.findViewById(R.id.select_lv);
		waitForTitles(list, first);
		((EditText) select.findViewById(R.id.select_text)).setText(word);
		select.findViewById(R.id.select_query).performClick();
		waitForTitles(list, found);
	}

	/**
	 * Shows row a, whose picture is not cached and so starts to load, then reuses that row for row b,
	 * whose picture is cached: once a's picture has come, the row must still show b's.
	 */
	static void assertReusedRowKeepsItsPicture(ListView list, int imageId) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> urls = new ArrayList<String>();
		// a is the first row whose picture comes from Tool.SERVER; b is the first such row whose
		// URL differs from a's. Rows with other URLs are skipped.
		int a = -1, b = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			String url = ((NewsInfo) adapter.getItem(i)).getLitpicurl();
			if (url.startsWith(Tool.SERVER)) {
				urls.add(url);
				a = a < 0 ? i : a;
				b = b < 0 && !url.equals(urls.get(0)) ? i : b;
			}
		}
		assertTrue("two rows with different pictures", b >= 0);
		String urlA = urls.get(0), urlB = ((NewsInfo) adapter.getItem(b)).getLitpicurl();
		// Let the loads the list started end first, so none of them brings a's picture later.
		Phone.waitUntil("the list's pictures", () -> UrlConnectionActivity.imagesCache.keySet().containsAll(urls));
		Phone.settle(500);

		// With the cache empty, a's picture must load again while b's is already there. Row a
		// starts that load and row b then takes over the same view.
		UrlConnectionActivity.imagesCache.clear();
		Bitmap pictureB = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		UrlConnectionActivity.imagesCache.put(urlB, pictureB);
		View row = adapter.getView(a, null, list);
		assertSame(row, adapter.getView(b, row, list));
		// Once a's load has ended, the reused row must still show pictureB and not a's late
		// picture.
		Phone.waitUntil("a's picture", () -> UrlConnectionActivity.imagesCache.containsKey(urlA));
		assertSame(pictureB, ((BitmapDrawable) ((ImageView) row.findViewById(imageId)).getDrawable()).getBitmap());
	}

	@Test
	public void supplyTabListsCategoriesAndOpensAnItem() {
		HomeAct home = home();
		home.findViewById(R.id.home_item3).performClick();
		GongqiuAct supply = tab(home, "Gongqiu", GongqiuAct.class);
		ListView list = (ListView) supply.findViewById(R.id.gongqiu_lv);
		waitForTitles(list, SUPPLY);
		// Only "all" and the stub's three categories: the other 16 buttons are hidden.
		assertEquals(asList("全部", "供应信息", "求购信息", "合作信息"),
				Phone.texts((View) supply.findViewById(R.id.gongqiu_btn1).getParent()));

		supply.findViewById(R.id.gongqiu_btn3).performClick();
		waitForTitles(list, asList("求购：镀锌板1.0mm 200吨", "求购：20#无缝钢管"));
		assertOpensNews(list, 1, "求购：20#无缝钢管");
	}

	@Test
	public void exhibitionsTabListsCategoriesAndOpensAnItem() {
		HomeAct home = home();
		home.findViewById(R.id.home_item4).performClick();
		ZhanhuiAct fairs = tab(home, "Zhanhui", ZhanhuiAct.class);
		ListView list = (ListView) fairs.findViewById(R.id.zhanhui_lv);
		waitForTitles(list, FAIRS);
		assertEquals(asList("全部", "国内展会", "国际展会", "展会报道"),
				Phone.texts((View) fairs.findViewById(R.id.zhanhui_btn1).getParent()));
		assertOpensNews(list, 2, "国际冶金展中国展团招募");

		fairs.findViewById(R.id.zhanhui_btn4).performClick();
		waitForTitles(list, asList("展会报道：新材料成为关注焦点", "展会回顾：智能制造装备受追捧"));
	}

	@Test
	public void offlineTheTabsShowWhatTheyCached() {
		HomeAct home = home();
		waitForTitles((ListView) tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_lv), NEWS.subList(0, 10));
		Phone.waitUntil("the banner", () -> BANNER.get(4).equals(text(tab(home, "Zixun", ZixunAct.class), R.id.zixun_text5)));
		home.findViewById(R.id.home_item2).performClick();
		Phone.waitUntil("the yellow pages", () -> titles(yellowList(home)).size() == 4);
		List<String> companies = titles(yellowList(home));
		home.findViewById(R.id.home_item3).performClick();
		waitForTitles((ListView) tab(home, "Gongqiu", GongqiuAct.class).findViewById(R.id.gongqiu_lv), SUPPLY);
		home.findViewById(R.id.home_item4).performClick();
		waitForTitles((ListView) tab(home, "Zhanhui", ZhanhuiAct.class).findViewById(R.id.zhanhui_lv), FAIRS);

		// Network off: each tab opened again reads its cache tables.
		setNetwork(false);
		assertFalse(Tool.checkNet(home));

		home.findViewById(R.id.home_item1).performClick();
		ZixunAct news = tab(home, "Zixun", ZixunAct.class);
		// Offline the tab reads its cache tables, so a short settle is enough for the toast and
		// rows.
		Phone.settle(200);
		assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
		assertEquals(NEWS.subList(0, 10), titles((ListView) news.findViewById(R.id.zixun_lv)));
		assertEquals(asList("全部信息", "行业动态", "市场行情", "政策法规", "企业新闻"),
				Phone.texts((View) news.findViewById(R.id.zixun_btn1).getParent()));
		assertEquals(BANNER.get(0), shownBannerTitle(news));
		assertEquals(BANNER.get(4), text(news, R.id.zixun_text5));

		home.findViewById(R.id.home_item2).performClick();
		assertEquals(companies, titles(yellowList(home)));
		home.findViewById(R.id.home_item3).performClick();
		GongqiuAct supply = tab(home, "Gongqiu", GongqiuAct.class);
		assertEquals(SUPPLY, titles((ListView) supply.findViewById(R.id.gongqiu_lv)));
		// The cached first category reads 全部信息, while the online supply tab shows 全部.
		assertEquals(asList("全部信息", "供应信息", "求购信息", "合作信息"),
				Phone.texts((View) supply.findViewById(R.id.gongqiu_btn1).getParent()));
		home.findViewById(R.id.home_item4).performClick();
		ZhanhuiAct fairs = tab(home, "Zhanhui", ZhanhuiAct.class);
		assertEquals(FAIRS, titles((ListView) fairs.findViewById(R.id.zhanhui_lv)));
		assertEquals(asList("全部信息", "国内展会", "国际展会", "展会报道"),
				Phone.texts((View) fairs.findViewById(R.id.zhanhui_btn1).getParent()));
	}

	@Test
	public void theListsPageOnOnceAtATimeAndAskAgainForAFailedPage() throws Exception {
		try (Backend backend = new Backend()) {
			backend.rule = request -> Backend.items(request, "条目", 35);
			HomeAct home = home();
			ListScreen news = () -> {
				home.findViewById(R.id.home_item1).performClick();
				return (ListView) tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_lv);
			};
			// The footer row is no item: a tap on it opens nothing.
			ListView first = (ListView) tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_lv);
			waitForTitles(first, numbered(0, 10));
			// With 10 items, position 10 is the footer row.
			first.performItemClick(first.getAdapter().getView(10, null, first), 10, 10);
			assertEquals(null, Phone.nextIntent());
			pageThroughAndReopen(backend, news);
		}
	}

	@Test
	public void theSupplyAndExhibitionListsPageOnOnceAtATimeAndAskAgainForAFailedPage() throws Exception {
		try (Backend backend = new Backend()) {
			backend.rule = request -> Backend.items(request, "条目", 35);
			HomeAct home = home();
			pageThroughAndReopen(backend, () -> {
				home.findViewById(R.id.home_item3).performClick();
				return (ListView) tab(home, "Gongqiu", GongqiuAct.class).findViewById(R.id.gongqiu_lv);
			});
			// The supply tab's rows stay in the static lists; cleared so the exhibitions tab
			// starts from its first page.
			resetStatics();
			pageThroughAndReopen(backend, () -> {
				home.findViewById(R.id.home_item4).performClick();
				return (ListView) tab(home, "Zhanhui", ZhanhuiAct.class).findViewById(R.id.zhanhui_lv);
			});
		}
	}

	@Test
	public void searchPagesOnOnceAtATimeAndAsksAgainForAFailedPage() throws Exception {
		try (Backend backend = new Backend()) {
			backend.rule = request -> Backend.items(request, "条目", 35);
			// An empty word makes Sel list the whole news category.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sel.class).putExtra("word", "");
			pageThrough(backend, (ListView) Phone.start(Sel.class, intent).findViewById(R.id.select_lv));
		}
	}

	@Test
	public void aListWithoutAReplyOrWithoutItsItemsClosesTheDialogAndSaysSo() throws Exception {
		try (Backend backend = new Backend()) {
			HomeAct home = home();
			waitForTitles((ListView) tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_lv), NEWS.subList(0, 10));
			Intent search = new Intent(RuntimeEnvironment.getApplication(), Sel.class).putExtra("word", "");
			// The first two rules fail only the list request (cid "103"); the third leaves every
			// request unanswered.
			List<Function<JSONObject, String>> failures = asList(
					request -> "103".equals(request.optString("cid")) ? Backend.NO_REPLY : null,
					request -> "103".equals(request.optString("cid")) ? "{}" : null,
					// No reply at all: a tab's category request fails before its list is asked for.
					request -> Backend.NO_REPLY);
			for (Function<JSONObject, String> failure : failures) {
				backend.rule = failure;
				for (Runnable open : asList(() -> home.findViewById(R.id.home_item1).performClick(),
						() -> home.findViewById(R.id.home_item3).performClick(),
						() -> home.findViewById(R.id.home_item4).performClick(),
						(Runnable) () -> Phone.start(Sel.class, search))) {
					// Each open must load afresh: cleared statics keep a tab from showing rows
					// from memory, and a toast from the previous round can't satisfy the wait.
					resetStatics();
					ShadowToast.reset();
					open.run();
					Phone.waitUntil("the failure shown", () -> !ShadowDialog.getLatestDialog().isShowing()
							&& "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
				}
			}
		}
	}

	@Test
	public void aListBuiltAfterTheNetworkWentScrollsWithoutAList() throws Exception {
		HomeAct home = home();
		for (int item : new int[] { R.id.home_item3, R.id.home_item4 }) {
			// The network goes while the tab's categories load: its list is built offline.
			home.findViewById(item).performClick();
			// Turned off right after the click, while the tab's categories are still loading.
			setNetwork(false);
			ShadowToast.reset();
			Phone.waitUntil("the offline list", () -> "当前网络未连接".equals(ShadowToast.getTextOfLatestToast()));
			// Child 0 of the container is the decor view of the tab shown (see
			// selectBackReturnsToTheTabThatOpenedIt).
			ListView list = (ListView) ((ViewGroup) home.findViewById(R.id.container)).getChildAt(0)
					.findViewById(item == R.id.home_item3 ? R.id.gongqiu_lv : R.id.zhanhui_lv);
			// A drag on the empty list ends as a scroll over no rows.
			AbsListView.OnScrollListener scroll = scrollListener(list);
			// Zero rows, zero visible, zero total: the scroll must end without a list to page.
			scroll.onScroll(list, 0, 0, 0);
			scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// Back on before the next tab, so its categories start loading online.
			setNetwork(true);
		}
	}

	@Test
	public void offlineTabsWithMoreCategoriesThanButtonsOpen() {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		// 20 categories per table, ids "100" to "119"; with the network off the tabs build their
		// buttons from these.
		for (String table : asList("anniu", "anniugongqiu", "zhanhuianniu")) {
			for (int i = 0; i < 20; i++) {
				ContentValues values = new ContentValues();
				values.put("id", Integer.toString(100 + i));
				values.put("typename", "分类" + i);
				db.insert(values, table);
			}
		}
		setNetwork(false);
		HomeAct home = home();
		assertTrue(tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_btn16).isShown());
		home.findViewById(R.id.home_item3).performClick();
		assertTrue(tab(home, "Gongqiu", GongqiuAct.class).findViewById(R.id.gongqiu_btn20).isShown());
		home.findViewById(R.id.home_item4).performClick();
		assertTrue(tab(home, "Zhanhui", ZhanhuiAct.class).findViewById(R.id.zhanhui_btn20).isShown());
	}

	@Test
	public void theBannerStopsTurningWhenTheNewsTabIsClosed() {
		HomeAct home = home();
		ZixunAct news = tab(home, "Zixun", ZixunAct.class);
		Phone.waitUntil("the banner titles", () -> BANNER.get(4).equals(text(news, R.id.zixun_text5)));
		home.getLocalActivityManager().destroyActivity("Zixun", true);
		String shown = shownBannerTitle(news);
		// Two 4 s timer periods; the title must not change once the tab is destroyed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
		assertEquals(shown, shownBannerTitle(news));
	}

	@Test
	public void aReusedRowOfATabListKeepsThePictureOfItsNewItem() {
		HomeAct home = home();
		ListView news = (ListView) tab(home, "Zixun", ZixunAct.class).findViewById(R.id.zixun_lv);
		waitForTitles(news, NEWS.subList(0, 10));
		assertReusedRowKeepsItsPicture(news, R.id.zixun_lv_image);
		home.findViewById(R.id.home_item3).performClick();
		ListView supply = (ListView) tab(home, "Gongqiu", GongqiuAct.class).findViewById(R.id.gongqiu_lv);
		waitForTitles(supply, SUPPLY);
		assertReusedRowKeepsItsPicture(supply, R.id.gongqiu_lv_image);
		home.findViewById(R.id.home_item4).performClick();
		ListView fairs = (ListView) tab(home, "Zhanhui", ZhanhuiAct.class).findViewById(R.id.zhanhui_lv);
		waitForTitles(fairs, FAIRS);
		assertReusedRowKeepsItsPicture(fairs, R.id.zhanhui_lv_image);
	}

	// ---- helpers ----

	/** The tab host on its news tab, as the version check opens it. */
	static HomeAct home() {
		return Phone.start(HomeAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeAct.class));
	}

	/** The page the host's LocalActivityManager runs under id. */
	static <T extends Activity> T tab(HomeAct home, String id, Class<T> cls) {
		return cls.cast(home.getLocalActivityManager().getActivity(id));
	}

	private static ListView yellowList(HomeAct home) {
		return (ListView) home.getLocalActivityManager().getActivity("Huangye").findViewById(R.id.huangye_lv);
	}

	/** The first text of each row the list's adapter shows (the title), footer left out. */
	static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// A list without an adapter gives no titles.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.add(Phone.texts(adapter.getView(i, null, list)).get(0));
		}
		return out;
	}

	/** Waits until the list shows exactly these titles. */
	static void waitForTitles(ListView list, List<String> expected) {
		// On a timeout, assertEquals first fails with a diff of the titles. If the titles matched
		// just after the deadline, the original timeout is thrown anyway.
		try {
			Phone.waitUntil("the list " + expected, () -> expected.equals(titles(list)));
		} catch (AssertionError e) {
			assertEquals(expected, titles(list));
			throw e;
		}
	}

	/** Taps row position and checks NewsAct is started with that row's item. */
	private static void assertOpensNews(ListView list, int position, String title) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = Phone.waitForStart("NewsAct");
		assertEquals(NewsAct.class.getName(), intent.getComponent().getClassName());
		assertEquals(title, ((NewsInfo) intent.getSerializableExtra("news")).getTitle());
	}

	/** The scroll listener the app registered on the list. */
	private static AbsListView.OnScrollListener scrollListener(ListView list) throws Exception {
		// The listener is kept only in AbsListView's private field, with no public getter.
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		return (AbsListView.OnScrollListener) f.get(list);
	}

	/** What a ListView reports when a scroll stops with the footer (the adapter's last row) shown. */
	private static void stopOnFooter(ListView list, AbsListView.OnScrollListener scroll) {
		int rows = list.getAdapter().getCount();
		// Footer stop: the last visible row is the adapter's last one (the footer). With 10 items
		// and the footer, rows is 11, so this reports first 1, 10 visible, 11 in total.
		scroll.onScroll(list, rows - 10, 10, rows);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A quick horizontal drag from x0 to x1 on a banner layer. */
	private static void drag(View layer, float x0, float x1) {
		// The down, move and up events are 100 ms and 50 ms apart at a fixed y of 50, so the drag
		// is quick and purely horizontal.
		long t = SystemClock.uptimeMillis();
		layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 50, 0));
		layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, 50, 0));
		layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, 50, 0));
	}

	/** The title on the one banner layer shown. */
	static String shownBannerTitle(ZixunAct news) {
		String shown = null;
		for (int id : BANNER_LAYERS) {
			ViewGroup layer = (ViewGroup) news.findViewById(id);
			if (layer.getVisibility() == View.VISIBLE) {
				// More than one visible layer fails; no visible layer gives null.
				assertEquals("one banner layer shown", null, shown);
				shown = Phone.texts(layer).get(0);
			}
		}
		return shown;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	/** A list screen: opens it (again, the way the user does) and gives its list. */
	interface ListScreen {
		ListView open();
	}

	/** "条目 from" .. "条目 to-1", the titles of Backend.items. */
	static List<String> numbered(int from, int to) {
		List<String> out = new ArrayList<String>();
		for (int i = from; i < to; i++) {
			out.add("条目 " + i);
		}
		return out;
	}

	/**
	 * Pages a list of 35 items (backend.rule gives them) to 30: two stops on the footer while a
	 * page loads ask for it once; the page comes in on the UI thread; a page without a reply, or
	 * whose reply holds no list, is asked for again.
	 */
	static ListView pageThrough(Backend backend, ListView list) throws Exception {
		waitForTitles(list, numbered(0, 10));
		AbsListView.OnScrollListener scroll = scrollListener(list);
		// The second stop comes while the first page is loading; the check for 0..19 below shows
		// the page was asked for only once.
		stopOnFooter(list, scroll);
		stopOnFooter(list, scroll);
		// The worker has its reply by now, but the list lays out as it was until the UI thread
		// takes the page: a layout pass throws on rows added behind the ListView's back.
		Thread.sleep(500);
		list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
		waitForTitles(list, numbered(0, 20));
		Phone.settle(500);
		assertEquals(numbered(0, 20), titles(list));
		assertEquals(1, list.getFooterViewsCount());

		// The full-page rule is kept so each failure rule can hand later requests back to it.
		Function<JSONObject, String> pages = backend.rule;
		for (String bad : asList(Backend.NO_REPLY, "{}")) {
			// The next list request fails; later ones get their pages again.
			AtomicBoolean failed = new AtomicBoolean();
			// Only the first request with cid "103" gets the bad reply; every later one, and any
			// other request, gets its page from pages.
			backend.rule = request -> "103".equals(request.optString("cid")) && !failed.getAndSet(true) ? bad
					: pages.apply(request);
			stopOnFooter(list, scroll);
			// The list must stay at 20 rows after the failed page. The next footer stop then
			// brings rows 20 to 29, so the failed page is asked for again.
			Phone.waitUntil("the failing page", failed::get);
			Phone.settle(500);
			assertEquals(numbered(0, 20), titles(list));
		}
		stopOnFooter(list, scroll);
		waitForTitles(list, numbered(0, 30));
		return list;
	}

	/**
	 * pageThrough, then: offline the tab shows each row of its table once; opened online again it
	 * shows its list from memory and pages on after it.
	 */
	static void pageThroughAndReopen(Backend backend, ListScreen screen) throws Exception {
		pageThrough(backend, screen.open());
		setNetwork(false);
		// Offline, the table must hold each of the 30 rows once, even though one page was asked
		// for twice.
		assertEquals(numbered(0, 30), titles(screen.open()));
		setNetwork(true);
		ListView list = screen.open();
		waitForTitles(list, numbered(0, 30));
		stopOnFooter(list, scrollListener(list));
		// 35 items: after rows 30 to 34 the footer goes.
		waitForTitles(list, numbered(0, 35));
		Phone.waitUntil("the footer to go", () -> list.getFooterViewsCount() == 0);
	}

	private static NetworkInfo network;

	/** Turns the phone's network off or back on. */
	static void setNetwork(boolean on) {
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			// The network info is saved when turned off and restored when turned on. Calls must
			// pair off before on: an "on" with nothing saved sets null, which leaves the network
			// off.
			network = net.getActiveNetworkInfo();
		}
		shadowOf(net).setActiveNetworkInfo(on ? network : null);
	}
}
