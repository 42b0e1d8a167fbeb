/*
 * Opens IllustratedDetailsActivity for one IllustratedModel. The detail URL is built by appending
 * the model's name to AppConfig.NAME_DETAIL_URL. After the start call, an analytics event with id
 * "illustrated_glx_id" is logged through StatService, labelled with the name and counted once.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.model.IllustratedModel;
import com.briratec.bmjh.util.AppConfig;

class IllustratedClickListener2 implements View.OnClickListener {
    final IllustratedAdapter2 adapter;
    final IllustratedModel model;

    IllustratedClickListener2(IllustratedAdapter2 adapter, IllustratedModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IllustratedDetailsActivity.class);
        intent.putExtra(IllustratedDetailsActivity.DETAIL_URL_KEY, AppConfig.NAME_DETAIL_URL + model.getName());
        adapter.context.startActivity(intent);
        // Logged after startActivity returns, with the adapter's Context and a count of 1.
        StatService.onEvent(adapter.context, "illustrated_glx_id", model.getName(), 1);
    }
}
