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
	public void onReceivedTitle(WebView webview, String s) {
		// Shows each page's own title in the title bar as it arrives.
		super.onReceivedTitle(webview, s);
		activity.titleText.setText(s);
	}
}
