package com.briratec.bmjh.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {

	final WebViewActivity activity;

	WebViewChromeClient(WebViewActivity activityparam) {
		super();
		activity = activityparam;
	}

	@Override
	public void onProgressChanged(WebView webview, int i) {
		// At 100 the bar hides. Any lower value shows it again, so a reload brings it back.
		if (i == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(i);
		}
		super.onProgressChanged(webview, i);
	}

	@Override
	public void onReceivedTitle(WebView webview, String s) {
		super.onReceivedTitle(webview, s);
		// Ignores the page title and always shows the title extra.
		activity.titleText.setText(activity.title);
	}
}
