/*
 * Copies each page title the WebView reports into ActionDetailsActivity's title text, after the
 * base WebChromeClient handling has run.
 */
package com.briratec.bmjh.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ActionWebChromeClient extends WebChromeClient {

	final ActionDetailsActivity activity;

	ActionWebChromeClient(ActionDetailsActivity activityparam) {
		super();
		activity = activityparam;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titleText.setText(title);
	}
}
