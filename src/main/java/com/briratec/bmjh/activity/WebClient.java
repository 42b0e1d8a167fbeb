package com.briratec.bmjh.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briratec.bmjh.R;

/**
 * WebViewClient of the web screens: links open in the same WebView, a load error shows the
 * screen's error layout, and a page that then loads hides it again.
 */
class WebClient extends WebViewClient {
	private final Activity activity;
	private boolean failed;

	WebClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		failed = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		failed = true;
		activity.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (!failed) {
			activity.findViewById(R.id.rl_error).setVisibility(View.GONE);
		}
		super.onPageFinished(view, url);
	}
}
