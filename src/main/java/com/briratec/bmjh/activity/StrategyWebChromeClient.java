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
	public void onReceivedTitle(WebView webview, String s) {
		super.onReceivedTitle(webview, s);
		activity.titleText.setText(s);
	}
}
