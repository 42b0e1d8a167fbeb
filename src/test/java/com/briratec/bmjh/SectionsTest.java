/*
 * Walks each section from its home menu entry. The role list leads to a role's posts and then a
 * web page, and the kcwq list to an entry's lines or its no-data layout. The person grid opens a
 * person's detail, and the two post menus open a post's detail screen. loaded waits for the
 * adapter count and for the loading layout to hide, and text builds a row view to read from it.
 * tap clicks the view that carries a row's listener, and started takes the next launched intent
 * and checks where it goes.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.briratec.bmjh.activity.DetailActivity;
import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.activity.KcDetailActivity;
import com.briratec.bmjh.activity.KcwqListActivity;
import com.briratec.bmjh.activity.PersoActivity;
import com.briratec.bmjh.activity.RoleDetailActivity;
import com.briratec.bmjh.activity.RoleListActivity;
import com.briratec.bmjh.activity.StrategyDetailsActivity;
import com.briratec.bmjh.activity.WebViewActivity;
import com.briratec.bmjh.util.AppConfig;

import org.junit.Test;

/** The role, kcwq, person and post sections, from the home menu down to the page a row opens. */
public class SectionsTest extends WikiTestBase {

	/**
	 * Every list screen here uses this one list id; only the person screen uses the grid.
	 */
	private static final int LIST = R.id.xlv_strategy_list;
	private static final int GRID = R.id.refreshview_illustrated_gridview;

	@Test
	public void roleOpensItsPostsAndAPostItsPage() {
		RoleListActivity roles = openFromHome(R.id.ll_main_two, RoleListActivity.class);
		AdapterView<?> list = loaded(roles, LIST, 4);
		assertEquals("刀客", text(list, 1, R.id.tv_post));
		tap(list, 1, R.id.ll_post);
		RoleDetailActivity posts = next(roles, RoleDetailActivity.class);
		list = loaded(posts, LIST, 3);
		// The posts screen sends its ids as one comma-joined query value.
		assertTrue(server.requests().contains("http://mobile.gamewiki.example/wiki/bmjh/getRole?ids=611,612,613"));
		assertEquals("刀客加点推荐", text(list, 1, R.id.tv_post));
		tap(list, 1, R.id.ll_post);
		Intent page = started(posts, WebViewActivity.class);
		// The web page gets ILLUSTRATED_URL plus the post's id, and the title shown in the row.
		assertEquals(AppConfig.ILLUSTRATED_URL + "612", page.getStringExtra(WebViewActivity.EXTRA_DETAIL_URL));
		assertEquals("刀客加点推荐", page.getStringExtra(WebViewActivity.EXTRA_TITLE));
	}

	@Test
	public void kcwqEntryOpensItsLinesOrShowsNoData() {
		KcwqListActivity entries = openFromHome(R.id.ll_main_third, KcwqListActivity.class);
		AdapterView<?> list = loaded(entries, LIST, 4);
		assertEquals("枪客", text(list, 2, R.id.tv_post));
		tap(list, 2, R.id.ll_post);
		KcDetailActivity lines = next(entries, KcDetailActivity.class);
		AdapterView<?> lineList = loaded(lines, LIST, 4);
		assertTrue(server.requests().contains("http://mobile.example/wiki/bmjh/getKcwq?nick=银枪小白"));
		assertEquals(View.GONE, lines.findViewById(R.id.rl_no_data).getVisibility());
		String line = "连招：挑枪、回马、破军，一套打完再拉开。";
		assertEquals(line, text(lineList, 1, R.id.tv_post));
		tap(lineList, 1, R.id.ll_post);
		Intent page = started(lines, WebViewActivity.class);
		// Here the line's own text, not an id, is appended to ILLUSTRATED_URL and also used as the
		// title.
		assertEquals(AppConfig.ILLUSTRATED_URL + line, page.getStringExtra(WebViewActivity.EXTRA_DETAIL_URL));
		assertEquals(line, page.getStringExtra(WebViewActivity.EXTRA_TITLE));

		// Row 3 of the first list opens an entry whose screen must show the no-data layout, with
		// an empty adapter and loading hidden.
		tap(list, 3, R.id.ll_post);
		KcDetailActivity none = next(entries, KcDetailActivity.class);
		waitFor(() -> none.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
		assertTrue(server.requests().contains("http://mobile.example/wiki/bmjh/getKcwq?nick=妙手"));
		assertEquals(View.GONE, none.findViewById(R.id.ll_loading).getVisibility());
		assertEquals(0, ((AdapterView<?>) none.findViewById(LIST)).getAdapter().getCount());
	}

	@Test
	public void personGridOpensPersonDetails() {
		PersoActivity persons = openFromHome(R.id.ll_main_nine, PersoActivity.class);
		AdapterView<?> grid = loaded(persons, GRID, 6);
		assertEquals("枪神·赵云飞", text(grid, 2, R.id.item_illustrated_tvName));
		tap(grid, 2, R.id.ll_item_illustrated);
		Intent page = started(persons, IllustratedDetailsActivity.class);
		// The person detail URL is PERSON_DETAIL_URL plus the person's id.
		assertEquals(AppConfig.PERSON_DETAIL_URL + "703", page.getStringExtra(IllustratedDetailsActivity.DETAIL_URL_KEY));
	}

	@Test
	public void postMenusListTheirPostsAndOpenThem() {
		int[] menus = { R.id.ll_main_ten, R.id.ll_main_eleven };
		int[] titles = { R.string.str_main_ten, R.string.str_main_eleven };
		String[] last = { "504", "513" };
		String[] lastName = { "烽火江湖版本说明", "侠客外观：霜雪" };
		for (int m = 0; m < menus.length; m++) {
			DetailActivity posts = openFromHome(menus[m], DetailActivity.class);
			// Both menus open DetailActivity; the title bar shows which menu string it was given.
			assertEquals(posts.getString(titles[m]),
					((TextView) posts.findViewById(R.id.tv_title_bar_center)).getText().toString());
			// The first menu lists four posts and the second three.
			AdapterView<?> list = loaded(posts, LIST, m == 0 ? 4 : 3);
			// The last row is tapped, at index count - 1, e.g. 3 for the first menu.
			int i = list.getAdapter().getCount() - 1;
			assertEquals(lastName[m], text(list, i, R.id.tv_post));
			tap(list, i, R.id.ll_post);
			Intent page = started(posts, StrategyDetailsActivity.class);
			assertEquals(AppConfig.POST_DETAIL_URL + last[m], page.getStringExtra(StrategyDetailsActivity.EXTRA_DETAIL_URL));
		}
	}

	/** Each list shows its error layout when the server fails, and its retry fills it. */
	@Test
	public void failedListsShowErrorAndRetryLoads() {
		int[] menus = { R.id.ll_main_two, R.id.ll_main_third, R.id.ll_main_nine, R.id.ll_main_ten, R.id.ll_main_eleven };
		Class<?>[] screens = { RoleListActivity.class, KcwqListActivity.class, PersoActivity.class,
				DetailActivity.class, DetailActivity.class };
		// Expected rows after the retry, in the same order as menus and screens.
		int[] counts = { 4, 4, 6, 4, 3 };
		for (int m = 0; m < menus.length; m++) {
			server.setFailing(true);
			// asSubclass turns Class<?> into the Activity type that openFromHome takes, and it
			// fails at once if an entry is not an activity.
			Activity screen = openFromHome(menus[m], screens[m].asSubclass(Activity.class));
			View error = screen.findViewById(R.id.rl_error);
			waitFor(() -> error.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, screen.findViewById(R.id.ll_loading).getVisibility());
			server.setFailing(false);
			screen.findViewById(R.id.tv_error_refresh).performClick();
			// The person screen, at index 2, fills a grid; all the others fill the list.
			loaded(screen, m == 2 ? GRID : LIST, counts[m]);
			assertEquals(View.GONE, error.getVisibility());
		}
		// The persons once loaded stay on show from the cache while the server fails.
		server.setFailing(true);
		PersoActivity persons = openFromHome(R.id.ll_main_nine, PersoActivity.class);
		loaded(persons, GRID, 6);
		assertEquals(View.GONE, persons.findViewById(R.id.rl_error).getVisibility());
	}

	private static AdapterView<?> loaded(Activity screen, int id, int count) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(id);
		// Checking the loading layout as well keeps a matching count from passing while loading
		// still shows.
		waitFor(() -> list.getAdapter().getCount() == count
				&& screen.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
		return list;
	}

	private static String text(AdapterView<?> list, int i, int id) {
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the part of row i that carries the row's click listener. */
	private static void tap(AdapterView<?> list, int i, int id) {
		// performClick returns true only when a click listener ran, so this assert fails if the
		// view given has none.
		assertTrue(list.getAdapter().getView(i, null, list).findViewById(id).performClick());
	}

	private static Intent started(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checks the launched screen by class name before its extras are read.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
