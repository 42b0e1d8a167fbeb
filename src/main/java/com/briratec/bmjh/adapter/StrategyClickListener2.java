/*
 * Opens InformationDetailsActivity with the model's detail URL under DETAIL_URL_KEY, then reports
 * an "information_id" event to StatService labeled with the model's title.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.InformationDetailsActivity;
import com.briratec.bmjh.model.StrategyModel;

class StrategyClickListener2 implements View.OnClickListener {
    final StrategyModel model;
    final StrategyAdapter2 adapter;

    StrategyClickListener2(StrategyAdapter2 adapter, StrategyModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context,
                InformationDetailsActivity.class);
        intent.putExtra(InformationDetailsActivity.DETAIL_URL_KEY,
                model.getDetail_url());
        adapter.context.startActivity(intent);
        // The event is counted once per click, after the start request has been made.
        StatService.onEvent(adapter.context, "information_id",
                model.getTitle(), 1);
    }

}
