/*
 * Starts MainActivity and checks the home screen. The banner pager is filled from the server, or
 * from the earlier load when the server fails, and a banner tap opens InformationDetailsActivity
 * with that banner's URL. The search field starts SearchResultActivity on Enter, and its clear
 * icon empties the field. The helpers pull the ViewPager out of the CycleViewPager fragment, find
 * the page actually scrolled into view, and send a down/up Enter pair.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briratec.bmjh.activity.InformationDetailsActivity;
import com.briratec.bmjh.activity.MainActivity;
import com.briratec.bmjh.activity.SearchResultActivity;
import com.briratec.bmjh.view.CycleViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home screen: the banner pager and the search bar. */
public class HomeTest extends WikiTestBase {

	@Test
	public void bannersArriveAndATapOpensTheTappedBanner() {
		MainActivity main = start(MainActivity.class, new Intent());
		final ViewPager pager = bannerPager(main);
		waitFor(() -> pager.getAdapter() != null);
		// The count is three banners plus two extra pages. The pager starts at item 1, not 0, and
		// the first tap shows that item 1 is the first banner.
		assertEquals(3 + 2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		currentPage(pager).performClick();
		assertDetail(main, "http://mobile.wiki-host.example/wiki/bmjh/2001");

		// The pager turns by itself every 4 s: the next tap opens the second banner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		// The extra 700 ms lets the scroll begun by the 4 s turn finish, so currentPage finds a
		// page whose left edge matches the new scroll position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(2, pager.getCurrentItem());
		currentPage(pager).performClick();
		assertDetail(main, "http://mobile.wiki-host.example/wiki/bmjh/2002");
	}

	@Test
	public void whileTheServerFailsTheCachedBannersComeBack() {
		final ViewPager first = bannerPager(start(MainActivity.class, new Intent()));
		waitFor(() -> first.getAdapter() != null);

		// The first start has already loaded the banners. With the server failing now, the second
		// start can only show what that earlier load left behind.
		server.setFailing(true);
		MainActivity again = start(MainActivity.class, new Intent());
		final ViewPager pager = bannerPager(again);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(3 + 2, pager.getAdapter().getCount());
		currentPage(pager).performClick();
		assertDetail(again, "http://mobile.wiki-host.example/wiki/bmjh/2001");
	}

	@Test
	public void enterSearchesTheTextAndClearsTheField() {
		MainActivity main = start(MainActivity.class, new Intent());
		EditText search = (EditText) main.findViewById(R.id.edit_title_search);
		search.setText("副本");
		// Enter both starts the search and empties the field, which in turn hides the clear icon,
		// as the last two asserts check.
		enter(search);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("副本", intent.getStringExtra("search"));
		assertEquals("", search.getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.iv_title_clean).getVisibility());
	}

	@Test
	public void enterOnAnEmptyFieldOnlyAsksForText() {
		MainActivity main = start(MainActivity.class, new Intent());
		EditText search = (EditText) main.findViewById(R.id.edit_title_search);
		enter(search);
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		// A null next intent proves that the empty field started no screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theClearIconShowsWithTextAndEmptiesTheField() {
		MainActivity main = start(MainActivity.class, new Intent());
		EditText search = (EditText) main.findViewById(R.id.edit_title_search);
		View clean = main.findViewById(R.id.iv_title_clean);
		assertEquals(View.GONE, clean.getVisibility());
		search.setText("剑");
		assertEquals(View.VISIBLE, clean.getVisibility());
		clean.performClick();
		assertEquals("", search.getText().toString());
		assertEquals(View.GONE, clean.getVisibility());
		// The clear tap works only on the field: it starts no screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	private static ViewPager bannerPager(MainActivity main) {
		CycleViewPager fragment = (CycleViewPager) main.getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);
		// The pager is taken as child 0 of the fragment's root view. The cast fails if the layout
		// puts another view first.
		return (ViewPager) ((ViewGroup) fragment.getView()).getChildAt(0);
	}

	/** The page the user sees: the one laid out where the pager has scrolled to. */
	private static View currentPage(ViewPager pager) {
		// Idling first runs pending layout and scroll work, so the child positions agree with the
		// pager's scrollX.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// Pages sit side by side, and the visible one starts exactly at scrollX. For example,
			// with 1080 px pages and item 1 current, the page laid out at left 1080 is returned.
			if (page.getLeft() == pager.getScrollX()) {
				return page;
			}
		}
		throw new AssertionError("no page in view");
	}

	private static void assertDetail(MainActivity main, String url) {
		// getNextStartedActivity takes the intent off the queue, so each launch is seen by one
		// call only.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(InformationDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra(InformationDetailsActivity.DETAIL_URL_KEY));
	}

	private static void enter(EditText search) {
		// Both ACTION_DOWN and ACTION_UP are sent, so a key listener that acts on either one sees
		// the key.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}
}
