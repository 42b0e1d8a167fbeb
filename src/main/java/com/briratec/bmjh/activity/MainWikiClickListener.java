/*
 * Opens WebViewActivity on a fixed wiki URL, passing the app's wiki string resource as the page
 * title, when the attached view is clicked.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.view.View;

import com.briratec.bmjh.R;

class MainWikiClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MainWikiClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_DETAIL_URL, "http://wiki.example");
        // The title is resolved at click time, so it follows the resources of the current
        // configuration.
        intent.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.wiki));
        activity.startActivity(intent);
    }
}
