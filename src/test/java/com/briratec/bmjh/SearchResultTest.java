/*
 * Starts SearchResultActivity with the extras its callers use: the keyword under "search", plus an
 * int "type" of 1 or 2 for roles and weapons. It checks the mode's title, the matching rows, the
 * request sent to the matching API, and the page-2 request that a footer tap makes. It also covers
 * the no-match hint, the adapter telling the on-screen list of new rows, and the error layout with
 * its retry. asked finds a recorded URL for the API path that holds every given query pair.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briratec.bmjh.activity.SearchResultActivity;
import com.briratec.bmjh.activity.StrategyDetailsActivity;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.XListView;
import com.briratec.bmjh.view.XListViewFooter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The search results in their three modes, as the home, role and weapon screens start them. */
public class SearchResultTest extends WikiTestBase {

	@Test
	public void articlesMatchLoadMoreAndOpenTheirDetail() {
		SearchResultActivity search = search(null, "攻略");
		assertEquals("文章数据", text(search, R.id.tv_search_type));
		// With a page size of 12 and seven matches, page 1 holds every match.
		assertTrue(asked("search", "keyword=攻略", "pageSize=12", "page=1"));
		assertEquals(7, rows(search).getCount());
		for (int i = 0; i < 7; i++) {
			assertTrue(rowText(search, i, R.id.tv_item_strategy_content).contains("攻略"));
		}
		// Page 2 is requested but adds no rows, since all seven matches came on page 1.
		loadMore(search, "search", "keyword=攻略");
		assertEquals(7, rows(search).getCount());

		// The list itself shows them: its first row (after the pull header) is the newest match.
		ListView list = (ListView) search.findViewById(R.id.xlv_search_list);
		// The ListView's count includes the pull header and the footer: 1 + 7 + 1 = 9.
		assertEquals(1 + 7 + 1, list.getCount());
		// Child 0 is the header, so child 1 is the first data row.
		View first = list.getChildAt(1);
		assertEquals("新手入门攻略：从零开始的侠客之路",
				((TextView) first.findViewById(R.id.tv_item_strategy_content)).getText().toString());
		first.findViewById(R.id.ll_item_strategy).performClick();
		StrategyDetailsActivity detail = next(search, StrategyDetailsActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.wv_strategy_details);
		// The detail screen loads BASE_URL plus the tapped post's id into its WebView.
		assertEquals(AppConfig.BASE_URL + "1025", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void rolesAndWeaponsMatchAndLoadMore() {
		SearchResultActivity roles = search(1, "月");
		assertEquals("角色图鉴", text(roles, R.id.tv_search_type));
		assertEquals(2, rows(roles).getCount());
		assertEquals("冷月", rowText(roles, 0, R.id.tv_item_illustrated_name));
		assertEquals("南宫月", rowText(roles, 1, R.id.tv_item_illustrated_name));
		loadMore(roles, "illustrated", "name=月");
		// As with articles, the two role matches fit on page 1, so the page-2 request adds none.
		assertEquals(2, rows(roles).getCount());

		SearchResultActivity weapons = search(2, "剑");
		assertEquals("武器图鉴", text(weapons, R.id.tv_search_type));
		List<String> swords = Arrays.asList("青锋剑", "龙泉剑", "寒霜剑", "赤霄剑", "紫电剑", "惊鸿剑", "轩辕剑");
		assertEquals(swords.size(), rows(weapons).getCount());
		for (int i = 0; i < swords.size(); i++) {
			assertEquals(swords.get(i), rowText(weapons, i, R.id.tv_item_illustrated_name));
		}
		loadMore(weapons, "weapon", "name=剑");
		assertEquals(swords.size(), rows(weapons).getCount());
	}

	@Test
	public void noMatchShowsTheHintInEachMode() {
		// null stands for the home search, which passes no type extra.
		for (Integer type : new Integer[] { null, 1, 2 }) {
			SearchResultActivity search = search(type, "无此条目");
			assertEquals(0, rows(search).getCount());
			XListViewFooter footer = ((XListView) search.findViewById(R.id.xlv_search_list)).getFooterView();
			// In each of the three modes, the hint text appears in the footer's first child.
			assertEquals("抱歉,暂无搜索结果", ((TextView) footer.getChildAt(0)).getText().toString());
		}
	}

	/** The role and article searches tell the list on screen of the rows they bring. */
	@Test
	public void eachSearchTellsTheListOnScreenOfItsRows() {
		String[] keywords = { "攻略", "月" };
		for (int type = 0; type < 2; type++) {
			// Built with create only. The observer then goes on the ListView's own header-wrapping
			// adapter, so the count rises only if a change reaches the list on screen.
			SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, intent(type, keywords[type])).create().get();
			// A one-slot array lets the anonymous observer bump a count that the wait's lambda can
			// read.
			final int[] changes = new int[1];
			((ListView) search.findViewById(R.id.xlv_search_list)).getAdapter()
					.registerDataSetObserver(new DataSetObserver() {
						@Override
						public void onChanged() {
							changes[0]++;
						}
					});
			waitFor(() -> changes[0] > 0);
			assertTrue(rows(search).getCount() > 0);
		}
	}

	/** A failed search shows the error, and its retry runs the same search again, in each mode. */
	@Test
	public void failedSearchShowsTheErrorAndRetryRunsItAgain() {
		Integer[] types = { null, 1, 2 };
		String[] keywords = { "攻略", "月", "剑" };
		// Expected rows per mode after the retry: seven articles, two roles, seven weapons.
		int[] counts = { 7, 2, 7 };
		for (int i = 0; i < types.length; i++) {
			server.setFailing(true);
			SearchResultActivity search = start(SearchResultActivity.class, intent(types[i], keywords[i]));
			View error = search.findViewById(R.id.rl_error);
			waitFor(() -> error.getVisibility() == View.VISIBLE);
			server.setFailing(false);
			search.findViewById(R.id.tv_error_refresh).performClick();
			int count = counts[i];
			waitFor(() -> rows(search).getCount() == count);
			assertEquals(View.GONE, error.getVisibility());
		}
	}

	/** Started as the callers start it: the home search without a type, the others with one. */
	private static Intent intent(Integer type, String keyword) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
		intent.putExtra("search", keyword);
		// Leaving type out, rather than putting 0, matches the home caller's intent, which has no
		// type extra.
		if (type != null) {
			intent.putExtra("type", type.intValue());
		}
		return intent;
	}

	private static SearchResultActivity search(Integer type, String keyword) {
		final SearchResultActivity search = start(SearchResultActivity.class, intent(type, keyword));
		// A hidden loading layout marks the first answer. The error layout must also be hidden, so
		// this helper fails on a failing search.
		waitFor(() -> search.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
		assertEquals(View.GONE, search.findViewById(R.id.rl_error).getVisibility());
		return search;
	}

	/** A tap on the list footer asks for the next page of the same search. */
	private static void loadMore(SearchResultActivity search, String api, String filter) {
		final XListViewFooter footer = ((XListView) search.findViewById(R.id.xlv_search_list)).getFooterView();
		footer.performClick();
		// The footer switches to loading at once on the tap, and returns to normal once the page-2
		// answer is handled.
		assertEquals(XListViewFooter.STATE_LOADING, footer.getState());
		waitFor(() -> footer.getState() == XListViewFooter.STATE_NORMAL);
		assertTrue(asked(api, filter, "pageSize=12", "page=2"));
	}

	private static boolean asked(String api, String... params) {
		for (String request : server.requests()) {
			// Compares whole query pairs in any order, so "page=2" does not match a "page=20"
			// pair.
			if (request.startsWith(AppConfig.API_URL + api + "?")
					&& Arrays.asList(request.substring(request.indexOf('?') + 1).split("&")).containsAll(Arrays.asList(params))) {
				return true;
			}
		}
		return false;
	}

	private static Adapter rows(SearchResultActivity search) {
		ListView list = (ListView) search.findViewById(R.id.xlv_search_list);
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static View row(SearchResultActivity search, int position) {
		return rows(search).getView(position, null, (ListView) search.findViewById(R.id.xlv_search_list));
	}

	private static String rowText(SearchResultActivity search, int position, int id) {
		return ((TextView) row(search, position).findViewById(id)).getText().toString();
	}

	private static String text(SearchResultActivity search, int id) {
		return ((TextView) search.findViewById(id)).getText().toString();
	}
}
