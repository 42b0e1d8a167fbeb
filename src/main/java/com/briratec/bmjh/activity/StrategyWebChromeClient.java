/*
 * Copies each page title the WebView reports into StrategyDetailsActivity's title text, after the
 * default WebChromeClient handling has run.
 */
package com.briratec.bmjh.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StrategyWebChromeClient extends WebChromeClient {

	final StrategyDetailsActivity activity;

	StrategyWebChromeClient(StrategyDetailsActivity activityparam) {
		super();
		activity = activityparam;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titleText.setText(title);
	}
}
