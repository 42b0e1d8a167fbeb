/*
 * Opens IllustratedDetailsActivity for one IllustratedModel. The detail URL is
 * AppConfig.ILLUSTRATED_DETAIL_URL followed by the model's post id. It then logs the StatService
 * event "illustrated_bmjh_id", labelled with the model's name rather than its post id and counted
 * once.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.model.IllustratedModel;
import com.briratec.bmjh.util.AppConfig;

class IllustratedGridClickListener implements View.OnClickListener {
    final IllustratedGridAdapter adapter;
    final IllustratedModel model;

    IllustratedGridClickListener(IllustratedGridAdapter adapter, IllustratedModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IllustratedDetailsActivity.class);
        // Keyed by post id here, unlike IllustratedClickListener2, which appends the name to a
        // different base URL.
        intent.putExtra(IllustratedDetailsActivity.DETAIL_URL_KEY, AppConfig.ILLUSTRATED_DETAIL_URL + model.getPost_id());
        adapter.context.startActivity(intent);
        StatService.onEvent(adapter.context, "illustrated_bmjh_id", model.getName(), 1);
    }
}
