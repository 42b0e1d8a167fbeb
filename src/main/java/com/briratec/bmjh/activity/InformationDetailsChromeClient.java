/*
 * Copies each page title the WebView reports into the owning InformationDetailsActivity's title
 * text, after the default WebChromeClient handling has run.
 */
package com.briratec.bmjh.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InformationDetailsChromeClient extends WebChromeClient {
    private final InformationDetailsActivity activity;

    InformationDetailsChromeClient(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleText.setText(title);
    }
}
