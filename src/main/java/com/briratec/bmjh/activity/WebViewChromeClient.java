/*
 * Drives WebViewActivity's progress bar from load progress, and keeps its title text set to the
 * title passed in the intent rather than the page's own title.
 */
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
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress 100 hides the bar. Any lower value, such as 45, shows the bar set to that
		// value.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titleText.setText(activity.title);
	}
}
