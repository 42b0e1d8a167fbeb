/*
 * Tests the weapon list screen opened from the eighth home menu entry, using helpers shared with
 * IllustratedListTest. It covers load-more paging, the filter dialog's three pickers, the sort
 * buttons, dialogs after the screen is recreated, row view reuse, search and row taps. Each
 * request's query is read back from the stub server through last("weapon?") and param, and the
 * rows shown are compared with the server's answer.
 */
package com.briratec.bmjh;

import static com.briratec.bmjh.IllustratedListTest.dialogsAnswerAfterRecreate;
import static com.briratec.bmjh.IllustratedListTest.last;
import static com.briratec.bmjh.IllustratedListTest.list;
import static com.briratec.bmjh.IllustratedListTest.name;
import static com.briratec.bmjh.IllustratedListTest.names;
import static com.briratec.bmjh.IllustratedListTest.param;
import static com.briratec.bmjh.IllustratedListTest.pick;
import static com.briratec.bmjh.IllustratedListTest.rows;
import static com.briratec.bmjh.IllustratedListTest.search;
import static com.briratec.bmjh.IllustratedListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.activity.SearchResultActivity;
import com.briratec.bmjh.activity.WeaponActivity;
import com.briratec.bmjh.model.WeaponModel;
import com.briratec.bmjh.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Menu 8: the weapon list with its load-more, screen and sort dialogs, search box and rows. */
public class WeaponListTest extends WikiTestBase {

	/**
	 * The options each picker of the filter dialog is expected to list, with the no-filter choice
	 * first. Choosing index 1 in all three must send the second entry of each list.
	 */
	private static final List<String> JOBS = Arrays.asList("不限定", "剑客", "刀客", "枪客", "医师");
	private static final List<String> TYPES = Arrays.asList("不限定", "火", "冰", "雷", "毒");
	private static final List<String> RARES = Arrays.asList("不限定", "普通", "精良", "稀有", "传说");

	private static Activity open() {
		// Each call opens a new home screen and a new weapon screen, so tests do not share a list.
		return IllustratedListTest.open(R.id.ll_main_eight, WeaponActivity.class);
	}

	@Test
	public void firstPageThenLoadMoreBringsSecondPage() {
		Activity a = open();
		assertEquals("青锋剑", name(a, 0));
		list(a).getFooterView().performClick();
		// Pages hold 10 rows, so a second page brings the count to 20.
		waitFor(() -> rows(a).getCount() == 20);
		assertEquals("2", param(last("weapon?"), "page"));
		assertEquals("青锋剑", name(a, 0));
		// The first row is unchanged and row 10 starts page two, so the new page is appended.
		assertEquals("雁翎刀", name(a, 10));
	}

	@Test
	public void screenDialogFiltersByJobTypeAndRare() {
		Activity a = open();
		a.findViewById(R.id.btn_illustrated_screen).performClick();
		assertEquals(JOBS, pick(R.id.iv_screen_glx_job_arrow, 1));
		assertEquals(TYPES, pick(R.id.iv_screen_glx_cost_arrow, 1));
		assertEquals(RARES, pick(R.id.iv_screen_glx_rare_arrow, 1));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_screen_glx).performClick();
		waitFor(() -> rows(a).getCount() == 2);
		String url = last("weapon?");
		// The three values chosen at index 1 are sent as the job, type and rare parameters, and
		// the server answers with two rows.
		assertEquals("剑客 火 普通", param(url, "job") + " " + param(url, "type") + " " + param(url, "rare"));
		assertEquals(Arrays.asList("青锋剑", "轩辕剑"), names(a));

		a.findViewById(R.id.btn_illustrated_screen).performClick();
		pick(R.id.iv_screen_glx_job_arrow, 0);
		pick(R.id.iv_screen_glx_cost_arrow, 0);
		pick(R.id.iv_screen_glx_rare_arrow, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_screen_glx).performClick();
		waitFor(() -> rows(a).getCount() == 10);
		url = last("weapon?");
		// Choosing index 0 sends each parameter empty; three empty values joined by spaces give
		// two spaces.
		assertEquals("  ", param(url, "job") + " " + param(url, "type") + " " + param(url, "rare"));
		assertEquals("龙泉剑", name(a, 1));
	}

	@Test
	public void hpAndAtkSortButtonsReloadFirstPageByTheirStat() {
		// Each button sorts a fresh screen by a different server key; the expected top weapon is
		// named here.
		sort(R.id.btn_sort_hp, "atk", "紫电剑");
		sort(R.id.btn_sort_atk, "crt", "霸王枪");
	}

	/** The speed button, like the others, reloads page 1 instead of appending to the rows. */
	@Test
	public void weaponSpeedSortReloadsFirstPage() {
		sort(R.id.btn_sort_speed, "def", "九转针");
	}

	/** In a fresh screen the sort button asks for page 1 ordered by the key alone and shows it. */
	private static void sort(int button, String key, String top) {
		Activity a = open();
		a.findViewById(R.id.btn_illustrated_sort).performClick();
		// The sort dialog is shown only after the looper runs, so its button can be found.
		shadowOf(a.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		// The wait also ends if rows were appended instead, which the count check below then
		// catches.
		waitFor(() -> top.equals(name(a, 0)) || rows(a).getCount() > 10);
		String url = last("weapon?");
		for (String k : new String[] { "atk", "crt", "def" }) {
			// Only the chosen key carries "desc" and the other two are empty; the url is the
			// failure message.
			assertEquals(url, k.equals(key) ? "desc" : "", param(url, k));
		}
		assertEquals("1", param(url, "page"));
		// Page one replaces the rows, leaving exactly 10.
		assertEquals(10, rows(a).getCount());
		assertEquals(top, name(a, 0));
	}

	@Test
	public void restoredDialogsAnswerTheRecreatedScreen() {
		dialogsAnswerAfterRecreate(WeaponActivity.class, "紫电剑", 2, R.id.iv_screen_glx_job_arrow,
				R.id.iv_screen_glx_cost_arrow, R.id.iv_screen_glx_rare_arrow);
	}

	/** A row that showed a weapon without a type shows the type of the next weapon it is reused for. */
	@Test
	public void reusedRowShowsTheTypeAgain() {
		Activity a = open();
		((WeaponModel) rows(a).getItem(0)).setWptype(null);
		View row = rows(a).getView(0, null, list(a));
		assertEquals(View.GONE, row.findViewById(R.id.tv_item_illustrated_maxlv).getVisibility());
		// Reusing that row view for the second weapon must show the type view again and fill in
		// its text.
		TextView type = (TextView) rows(a).getView(1, row, list(a)).findViewById(R.id.tv_item_illustrated_maxlv);
		assertEquals(View.VISIBLE, type.getVisibility());
		assertEquals("属性冰", type.getText().toString());
	}

	@Test
	public void searchOpensWeaponSearchAndEmptyTextToasts() {
		Activity a = open();
		search(a, "");
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		// An empty search shows a toast and starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
		search(a, "剑");
		// Peeking leaves the intent queued, so next can still start the result screen from it.
		Intent intent = shadowOf(a).peekNextStartedActivity();
		assertEquals("剑", intent.getStringExtra("search"));
		// Type 2 marks a weapon search; the result screen shows the weapon category header for it.
		assertEquals(2, intent.getIntExtra("type", 0));
		Activity result = next(a, SearchResultActivity.class);
		assertEquals("武器图鉴", ((TextView) result.findViewById(R.id.tv_search_type)).getText().toString());
	}

	@Test
	public void otherKeysStayAndRowTapOpensDetailByName() {
		Activity a = open();
		otherKeyStays(a);
		tap(a, 1);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(IllustratedDetailsActivity.class.getName(), intent.getComponent().getClassName());
		// The detail address is the name address followed by the weapon's name.
		assertEquals(AppConfig.NAME_DETAIL_URL + "龙泉剑", intent.getStringExtra(IllustratedDetailsActivity.DETAIL_URL_KEY));
	}

	@Test
	public void failedLoadShowsTheListLoadedBefore() {
		// The first screen loads the list while the server still answers.
		open();
		server.setFailing(true);
		Activity a = start(WeaponActivity.class, null);
		waitFor(() -> rows(a).getCount() == 10);
		assertEquals("青锋剑", name(a, 0));
		// With the server failing, a new screen shows the 10 rows loaded before and keeps the
		// error layout hidden.
		assertEquals(View.GONE, a.findViewById(R.id.rl_error).getVisibility());
	}
}
