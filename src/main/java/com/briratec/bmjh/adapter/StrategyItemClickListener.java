/*
 * Opens WebViewActivity for one title and reports an "illustrated_bmjh_id" event to StatService
 * labeled with that title.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.WebViewActivity;
import com.briratec.bmjh.util.AppConfig;

class StrategyItemClickListener implements View.OnClickListener {

    final StrategyAdapter3 adapter;
    final String title;

    StrategyItemClickListener(StrategyAdapter3 adapter, String title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_DETAIL_URL,
                AppConfig.ILLUSTRATED_URL + title);
        // The same title is also passed as the page title.
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        this.adapter.context.startActivity(intent);
        StatService.onEvent(adapter.context, "illustrated_bmjh_id",
                title, 1);
    }

}
