/*
 * Starts each web detail screen with its address under the "detail_url" extra, as its callers do,
 * and drives its WebView through the chrome and view clients that ShadowWebView holds. The check
 * method confirms the loaded address, the title bar text, and the error layout through a failed
 * load, a refresh and a good load. The back method then uses the back key or the title bar arrow,
 * one way to go back one page in the history and the other way to close the screen. The action
 * screen is checked separately: it opens the home screen when none is open.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briratec.bmjh.activity.ActionDetailsActivity;
import com.briratec.bmjh.activity.AppManager;
import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.activity.InformationDetailsActivity;
import com.briratec.bmjh.activity.MainActivity;
import com.briratec.bmjh.activity.StrategyDetailsActivity;
import com.briratec.bmjh.activity.WebViewActivity;
import com.briratec.bmjh.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web screens, each started as its callers start it, with a page title, a load error and back. */
public class WebScreensTest extends WikiTestBase {

	@Test
	public void webViewShowsItsTitleExtraAndProgress() {
		String url = AppConfig.BASE_URL + "6739";
		// The title extra must override the page's own title in the title bar.
		String title = RuntimeEnvironment.getApplication().getString(R.string.str_main_four);
		Intent intent = intent(WebViewActivity.class, url);
		intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
		WebViewActivity screen = start(WebViewActivity.class, intent);
		WebView web = check(screen, R.id.wv_strategy_details, url, title);
		View progress = screen.findViewById(R.id.progress);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		// The progress view is shown while a load is under way and hidden once it reports 100.
		assertEquals(View.GONE, progress.getVisibility());
		back(screen, web, true);
	}

	@Test
	public void informationShowsThePageTitle() {
		String url = AppConfig.BASE_URL + "2001";
		InformationDetailsActivity screen = start(InformationDetailsActivity.class, intent(InformationDetailsActivity.class, url));
		back(screen, check(screen, R.id.wv_information_details, url, null), true);
	}

	@Test
	public void illustratedShowsThePageTitle() {
		String url = AppConfig.NAME_DETAIL_URL + "青锋剑";
		IllustratedDetailsActivity screen = start(IllustratedDetailsActivity.class, intent(IllustratedDetailsActivity.class, url));
		// For this screen the arrow goes back in the history and the back key closes it, the
		// reverse of the other screens.
		back(screen, check(screen, R.id.wv_illustrated_details, url, null), false);
	}

	@Test
	public void strategyShowsThePageTitle() {
		String url = AppConfig.BASE_URL + "1025";
		StrategyDetailsActivity screen = start(StrategyDetailsActivity.class, intent(StrategyDetailsActivity.class, url));
		back(screen, check(screen, R.id.wv_strategy_details, url, null), true);
	}

	@Test
	public void actionBackOpensHomeWhenNoneIsOpen() {
		// Clearing the tracked activities leaves no home screen open for the back step.
		AppManager.getInstance().finishAllActivities();
		String url = AppConfig.BASE_URL + "daysc";
		ActionDetailsActivity screen = start(ActionDetailsActivity.class, intent(ActionDetailsActivity.class, url));
		WebView web = check(screen, R.id.wv_action_details, url, null);
		otherKeyStays(screen);
		walkHistory(screen, web, false);
		screen.findViewById(R.id.iv_title_bar_left).performClick();
		// With no home screen open, the arrow starts MainActivity instead of finishing the screen.
		assertFalse(screen.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Once a home screen exists, the back key only finishes the screen and starts nothing.
		Robolectric.buildActivity(MainActivity.class).setup();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	private static Intent intent(Class<? extends Activity> cls, String url) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("detail_url", url);
	}

	/**
	 * The address loaded, the title bar after the page reports its title (the page's own, or
	 * the given title extra), and the error layout through a failed load, its refresh and a good load.
	 */
	private static WebView check(Activity screen, int webId, String url, String titleExtra) {
		WebView web = (WebView) screen.findViewById(webId);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(url, shadow.getLastLoadedUrl());
		shadow.getWebChromeClient().onReceivedTitle(web, "页面标题");
		TextView title = (TextView) screen.findViewById(R.id.tv_title_bar_center);
		// With no title extra, the page's reported title is shown.
		assertEquals(titleExtra == null ? "页面标题" : titleExtra, title.getText().toString());

		WebViewClient client = shadow.getWebViewClient();
		View error = screen.findViewById(R.id.rl_error);
		assertEquals(View.GONE, error.getVisibility());
		client.onPageStarted(web, url, null);
		// The error arrives between the start and the finish of the page, and the finish then
		// shows the error layout.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
		client.onPageFinished(web, url);
		assertEquals(View.VISIBLE, error.getVisibility());
		screen.findViewById(R.id.tv_error_refresh).performClick();
		// Refresh must reload the page exactly once; a clean start and finish then hides the error
		// layout again.
		assertEquals(1, shadow.getReloadInvocations());
		client.onPageStarted(web, url, null);
		client.onPageFinished(web, url);
		assertEquals(View.GONE, error.getVisibility());
		return web;
	}

	/** A link followed: back (the title bar arrow, or the back key) returns to the page before. */
	private static void walkHistory(Activity screen, WebView web, boolean key) {
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// Two history entries give the WebView a page to go back to, so the first back goes back
		// instead of closing.
		shadowOf(web).pushEntryToHistory(AppConfig.BASE_URL + "1001");
		goBack(screen, key);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(screen.isFinishing());
	}

	/** Other keys keep their action; back walks the history first, then closes the screen. */
	private static void back(Activity screen, WebView web, boolean key) {
		otherKeyStays(screen);
		walkHistory(screen, web, key);
		goBack(screen, !key);
		// The count is still one, so the second back closed the screen instead of going back
		// again.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(screen.isFinishing());
	}

	private static void goBack(Activity screen, boolean key) {
		if (key) {
			// true sends a back key press; false taps the title bar arrow.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			screen.findViewById(R.id.iv_title_bar_left).performClick();
		}
	}
}
