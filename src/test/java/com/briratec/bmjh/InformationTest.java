/*
 * Checks the InformationActivity strategy list. Page 1 shows ten strategies with a game row placed
 * at position 5. The footer appends page 2, a pull down on the list reloads page 1, and a failing
 * server shows the error layout, whose retry loads the list. A tapped strategy opens
 * InformationDetailsActivity with its URL. The fields activity and list are set by open, which
 * every test calls first, and adapter, row and text all read through them.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.briratec.bmjh.activity.InformationActivity;
import com.briratec.bmjh.activity.InformationDetailsActivity;
import com.briratec.bmjh.adapter.StrategyAdapter2;
import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

/** Menu 1: the paged strategy list with the recommended game row. */
public class InformationTest extends WikiTestBase {

	/**
	 * Titles are in server order: page 1 holds the first ten, and page 2 begins with the eleventh.
	 */
	private static final String[] TITLES = { "新手入门攻略：从零开始的侠客之路", "烽火江湖版本更新内容一览",
			"剑客连招攻略：三段斩的衔接技巧", "寒冰洞副本通关心得", "医师加点推荐与技能搭配", "神兵锻造全解析",
			"每日任务速刷攻略", "帮派战入门须知", "枪客PVP对战攻略", "落霞谷副本首领打法详解", "端午活动奖励汇总" };

	private InformationActivity activity;
	private XListView list;

	@Test
	public void strategiesShowWithTheGameRowAtItsPlace() {
		open();
		StrategyAdapter2 adapter = adapter();
		// Eleven is ten strategies plus the game row. Waiting for row 5's click listener as well
		// means the game row is fully bound.
		waitFor(() -> adapter.getCount() == 11 && row(5).hasOnClickListeners());
		// Opening asks for page 1 only, though the list's rows reach its end before the answer.
		assertFalse(server.requests().toString().contains("page=2"));
		for (int i = 0; i < 5; i++) {
			assertEquals(TITLES[i], text(i));
			// Row 5 is the game row, so every strategy after it shifts down by one. Title i sits
			// at row i for i below 5, and title i+5 sits at row i+6, e.g. TITLES[7] at row 8.
			assertEquals(TITLES[i + 5], text(i + 6));
		}
		assertEquals("2014-06-25", ((TextView) row(0).findViewById(R.id.tv_item_strategy_date)).getText().toString());
		assertEquals("侠客江湖", ((GameModel) adapter.getItem(5)).getName());
		assertTrue(row(5).findViewById(R.id.iv_firstItem_information) != null);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.rl_error).getVisibility());
	}

	@Test
	public void loadMoreAppendsPageTwoAndPullingDownReloadsPageOne() {
		open();
		StrategyAdapter2 adapter = adapter();
		waitFor(() -> adapter.getCount() == 11);
		list.getFooterView().performClick();
		// Twenty-one rows: page 2 adds ten strategies after the existing eleven.
		waitFor(() -> adapter.getCount() == 21);
		assertEquals(TITLES[9], text(10));
		assertEquals(TITLES[10], text(11));
		assertTrue(server.requests().toString().contains("page=2"));

		pullDown();
		// The count falling back to eleven shows the pull replaced both pages with page 1 rather
		// than adding to them.
		waitFor(() -> adapter.getCount() == 11);
		assertEquals(TITLES[0], text(0));
		assertEquals(TITLES[9], text(10));
	}

	@Test
	public void errorLayoutShowsAndItsRetryLoadsTheList() {
		server.setFailing(true);
		open();
		View error = activity.findViewById(R.id.rl_error);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());

		server.setFailing(false);
		activity.findViewById(R.id.tv_error_refresh).performClick();
		// The loading layout shows as soon as retry is tapped, before any answer arrives.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_loading).getVisibility());
		StrategyAdapter2 adapter = adapter();
		waitFor(() -> adapter.getCount() == 11 && row(5).hasOnClickListeners());
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(TITLES[0], text(0));
	}

	@Test
	public void aStrategyTapOpensItsDetailPage() {
		open();
		// More than two children means rows are laid out beyond the pull header, so the loop below
		// has real row views to search.
		waitFor(() -> adapter().getCount() == 11 && list.getChildCount() > 2);
		View row = null;
		// Scans laid-out children rather than adapter positions, so the click goes to a view the
		// list really shows. Children without the title view, such as the header, are skipped.
		for (int i = 0; i < list.getChildCount() && row == null; i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_item_strategy_content);
			if (title != null && TITLES[1].equals(title.getText().toString())) {
				row = list.getChildAt(i);
			}
		}
		row.findViewById(R.id.ll_item_strategy).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InformationDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://mobile.wiki-host.example/wiki/bmjh/1024",
				intent.getStringExtra(InformationDetailsActivity.DETAIL_URL_KEY));
	}

	/** Opens the screen as a finger on a touch screen uses it (the window in touch mode). */
	private void open() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		activity = start(InformationActivity.class, new Intent());
		list = (XListView) activity.findViewById(R.id.xlv_information_list);
	}

	private StrategyAdapter2 adapter() {
		return (StrategyAdapter2) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private View row(int position) {
		return adapter().getView(position, null, list);
	}

	private String text(int position) {
		return ((TextView) row(position).findViewById(R.id.tv_item_strategy_content)).getText().toString();
	}

	/** DOWN, a move of 200dp in steps, UP on the top of the list. */
	private void pullDown() {
		long down = SystemClock.uptimeMillis();
		// One step is 20dp in pixels, and ten moves add up to the 200dp pull. At density 1.5, for
		// example, each step is 30 px and the finger ends 300 px below y=10.
		float step = 20 * activity.getResources().getDisplayMetrics().density;
		// The gesture starts at y=10, near the top of the list.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, 10 + i * step, 0));
		}
		// UP comes at the last move's point, 120 ms after DOWN and 20 ms after the last move at
		// 100 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 50, 10 + 10 * step, 0));
	}
}
