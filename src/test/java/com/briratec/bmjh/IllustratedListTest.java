/*
 * Tests the IllustratedBmjhActivity role list reached from the home menu. It covers paging by the
 * footer, the screen dialog whose popup picks a job, the sort dialog's three stat buttons, dialogs
 * that outlive a recreate, the search box, and the tap on a row. Rows are read through the list's
 * wrapped adapter, so header and footer never count. Request checks read the server's recorded
 * URLs, using last to find the newest request for an API and param to pull one query value out of
 * it.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.briratec.bmjh.activity.IllustratedBmjhActivity;
import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.activity.SearchResultActivity;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Menu 7: the role list with its load-more, screen and sort dialogs, search box and rows. */
public class IllustratedListTest extends WikiTestBase {

	@Test
	public void firstPageThenLoadMoreBringsSecondPage() {
		Activity a = open(R.id.ll_main_seven, IllustratedBmjhActivity.class);
		// open has already waited for ten rows, so this footer tap asks for page 2, and the list
		// should grow to twenty rows.
		list(a).getFooterView().performClick();
		waitFor(() -> rows(a).getCount() == 20);
		assertEquals("2", param(last("illustrated?"), "page"));
		assertEquals("萧云", name(a, 0));
		// Row 10 is the first row of page 2, so its name shows that page 2 was appended after page
		// 1.
		assertEquals("柳如烟", name(a, 10));
	}

	@Test
	public void screenDialogFiltersByJobAndUnlimitedShowsAll() {
		Activity a = open(R.id.ll_main_seven, IllustratedBmjhActivity.class);
		a.findViewById(R.id.btn_illustrated_screen).performClick();
		// Picks option 1 of the job popup. The returned list holds every option the popup offered,
		// and the first option means no limit.
		assertEquals(Arrays.asList("不限定", "剑客", "刀客", "枪客", "医师"), pick(R.id.iv_screen_glx_job_arrow, 1));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_screen_glx).performClick();
		waitFor(() -> rows(a).getCount() == 7);
		assertEquals("剑客", param(last("illustrated?"), "job"));
		assertEquals(Arrays.asList("萧云", "白素", "苏晴", "秦川", "温如玉", "司徒剑", "南宫月"), names(a));

		a.findViewById(R.id.btn_illustrated_screen).performClick();
		// Option 0 lifts the job filter: the next request carries an empty job, and page 1 is back
		// at ten rows.
		pick(R.id.iv_screen_glx_job_arrow, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_screen_glx).performClick();
		waitFor(() -> rows(a).getCount() == 10);
		assertEquals("", param(last("illustrated?"), "job"));
		assertEquals("冷月", name(a, 1));
	}

	@Test
	public void eachSortButtonReloadsFirstPageByItsStat() {
		int[] buttons = { R.id.btn_sort_hp, R.id.btn_sort_atk, R.id.btn_sort_speed };
		String[] keys = { "hp", "atk", "sp" };
		String[] tops = { "燕南飞", "唐傲", "南宫月" };
		// Each button gets a fresh screen, so one sort cannot carry over into the next check.
		for (int i = 0; i < 3; i++) {
			Activity a = open(R.id.ll_main_seven, IllustratedBmjhActivity.class);
			a.findViewById(R.id.btn_illustrated_sort).performClick();
			// Idling lets the sort dialog show before getLatestDialog is asked for it.
			shadowOf(a.getMainLooper()).idle();
			ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
			String top = tops[i];
			// The wait ends when the expected top row arrives or when the list passes ten rows. An
			// appended page instead of a reload then fails the count assert below rather than
			// hanging.
			waitFor(() -> top.equals(name(a, 0)) || rows(a).getCount() > 10);
			String url = last("illustrated?");
			for (String key : keys) {
				// Only the chosen stat's key reads "desc", and the other two read "". For the atk
				// button, the URL must give atk=desc with hp and sp empty or absent, since param
				// returns "" for both.
				assertEquals(url, key.equals(keys[i]) ? "desc" : "", param(url, key));
			}
			assertEquals("1", param(url, "page"));
			assertEquals(10, rows(a).getCount());
			assertEquals(tops[i], name(a, 0));
		}
	}

	@Test
	public void restoredDialogsAnswerTheRecreatedScreen() {
		dialogsAnswerAfterRecreate(IllustratedBmjhActivity.class, "燕南飞", 7, R.id.iv_screen_glx_job_arrow);
	}

	@Test
	public void searchOpensRoleSearchAndEmptyTextToasts() {
		Activity a = open(R.id.ll_main_seven, IllustratedBmjhActivity.class);
		search(a, "");
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		search(a, "云");
		Intent intent = shadowOf(a).peekNextStartedActivity();
		assertEquals("云", intent.getStringExtra("search"));
		assertEquals(1, intent.getIntExtra("type", 0));
		assertEquals("", ((EditText) a.findViewById(R.id.et_sub_title_search)).getText().toString());
		Activity result = next(a, SearchResultActivity.class);
		assertEquals("角色图鉴", ((TextView) result.findViewById(R.id.tv_search_type)).getText().toString());
	}

	@Test
	public void otherKeysStayAndRowTapOpensDetailByPostId() {
		Activity a = open(R.id.ll_main_seven, IllustratedBmjhActivity.class);
		otherKeyStays(a);
		tap(a, 1);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(IllustratedDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(AppConfig.ILLUSTRATED_DETAIL_URL + "302", intent.getStringExtra(IllustratedDetailsActivity.DETAIL_URL_KEY));
	}

	@Test
	public void failedLoadShowsErrorAndRetryLoads() {
		server.setFailing(true);
		Activity a = start(IllustratedBmjhActivity.class, null);
		waitFor(() -> a.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
		assertEquals(0, rows(a).getCount());
		server.setFailing(false);
		a.findViewById(R.id.tv_error_refresh).performClick();
		waitFor(() -> rows(a).getCount() == 10);
		assertEquals(View.GONE, a.findViewById(R.id.rl_error).getVisibility());
	}

	// The helpers below serve WeaponListTest too.

	/** Opens the screen from its home menu entry and waits for page 1 and the screen options. */
	static Activity open(int menu, Class<? extends Activity> cls) {
		Activity a = openFromHome(menu, cls);
		// Both conditions are needed because the dialogs' popups build their options from
		// screenModel, so they must not open before it has arrived.
		waitFor(() -> rows(a).getCount() == 10 && hasOptions(a));
		return a;
	}

	/** Whether the screen's options (field screenModel, not shown before a tap) have come. */
	static boolean hasOptions(Activity a) throws Exception {
		// Reflection reads the private field by name, so renaming the field or its getJob getter
		// makes this throw.
		Field field = a.getClass().getDeclaredField("screenModel");
		field.setAccessible(true);
		Object model = field.get(a);
		// A model whose job list is empty still counts as not loaded.
		return model != null && !((List<?>) model.getClass().getMethod("getJob").invoke(model)).isEmpty();
	}

	/**
	 * Dialogs left open through a rotation answer the screen as it is now: the sort dialog's first
	 * button brings top first, and option 1 of each arrow given leaves count rows.
	 */
	static void dialogsAnswerAfterRecreate(Class<? extends Activity> cls, String top, int count, int... arrows) {
		// The controller is kept so that recreate can rebuild this same screen; setup carries the
		// activity far enough that its buttons can be clicked at once.
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
		screen.get().findViewById(R.id.btn_illustrated_sort).performClick();
		Activity a = recreate(screen);
		// This dialog was opened on the first instance. Its click must reach the recreated screen,
		// which the top row changing proves.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sort_hp).performClick();
		waitFor(() -> top.equals(name(a, 0)));

		a.findViewById(R.id.btn_illustrated_screen).performClick();
		Activity b = recreate(screen);
		for (int arrow : arrows) {
			// One pick per arrow, so a screen with several arrows is narrowed by all of them
			// before the dialog is confirmed.
			pick(arrow, 1);
		}
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_screen_glx).performClick();
		waitFor(() -> rows(b).getCount() == count);
	}

	/** Recreates the screen as a rotation does, the dialog just opened with it, and waits for page 1. */
	private static Activity recreate(ActivityController<? extends Activity> screen) {
		// Waiting for the options first means the instance being torn down had data behind its
		// dialog.
		waitFor(() -> hasOptions(screen.get()));
		// Pending main-looper work, such as showing the dialog just opened, runs before the
		// recreate.
		shadowOf(Looper.getMainLooper()).idle();
		Activity a = screen.recreate().get();
		waitFor(() -> rows(a).getCount() == 10 && hasOptions(a));
		return a;
	}

	static XListView list(Activity a) {
		return (XListView) a.findViewById(R.id.xlv_illustrated_list);
	}

	static Adapter rows(Activity a) {
		// The wrapped adapter counts data rows only, e.g. ten after page 1, with the header and
		// footer views left out.
		return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
	}

	static View row(Activity a, int i) {
		// A fresh row view is built on each call, so names can be read for rows that are not on
		// screen.
		return rows(a).getView(i, null, list(a));
	}

	static String name(Activity a, int i) {
		return ((TextView) row(a, i).findViewById(R.id.tv_item_illustrated_name)).getText().toString();
	}

	static List<String> names(Activity a) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows(a).getCount(); i++) {
			names.add(name(a, i));
		}
		return names;
	}

	static void tap(Activity a, int i) {
		row(a, i).findViewById(R.id.ll_item_illustrated).performClick();
	}

	static void search(Activity a, String text) {
		EditText edit = (EditText) a.findViewById(R.id.et_sub_title_search);
		edit.setText(text);
		// onEditorAction with the search action runs the editor listener the screen set, with no
		// keyboard needed.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** In the dialog now shown, opens the popup of the arrow, picks option i; gives all options. */
	static List<String> pick(int arrow, int i) {
		// Idling lets any pending dialog show finish, so getLatestDialog returns the dialog now on
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(arrow).performClick();
		// This is the popup most recently made in the application, which the arrow's click must
		// have created.
		ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
		List<String> options = new ArrayList<String>();
		for (int j = 0; j < popup.getListView().getAdapter().getCount(); j++) {
			options.add((String) popup.getListView().getAdapter().getItem(j));
		}
		// Picks by position and id i, which runs the popup's item listener without a row view.
		popup.getListView().performItemClick(null, i, i);
		return options;
	}

	/** The last request whose URL contains the API part given. */
	static String last(String api) {
		// Each match overwrites found, so the newest request wins. The result is null when no
		// request matched.
		String found = null;
		for (String url : server.requests()) {
			// The given part must directly follow "/api/", e.g. "illustrated?" matches only
			// requests to that API path.
			if (url.contains("/api/" + api)) {
				found = url;
			}
		}
		return found;
	}

	/** A query value of the URL; "" when it is absent or empty. */
	static String param(String url, String key) {
		// Splits the part after the first '?'. For "...illustrated?page=2&job=", key "page" gives
		// "2" and key "job" gives "". A URL without '?' is read whole, because indexOf returns -1.
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			// Including the '=' in the prefix stops a key from matching a longer key that merely
			// starts with it.
			if (pair.startsWith(key + "=")) {
				return pair.substring(key.length() + 1);
			}
		}
		return "";
	}
}
