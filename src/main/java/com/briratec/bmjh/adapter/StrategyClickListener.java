/*
 * Click handler for one strategy article: it opens StrategyDetailsActivity with the article's own
 * detail URL and logs a "strategy_id" StatService event labelled with the title.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.StrategyDetailsActivity;
import com.briratec.bmjh.model.StrategyModel;

/**
 * 攻略点击事件的处理类
 */
class StrategyClickListener implements View.OnClickListener {

	final StrategyAdapter adapter;
	final StrategyModel model;

	StrategyClickListener(StrategyAdapter adapter, StrategyModel model) {

		this.adapter = adapter;
		this.model = model;

	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, StrategyDetailsActivity.class);
		// Unlike PostClickListener, no base URL is prepended; the model's value is passed
		// unchanged.
		intent.putExtra(StrategyDetailsActivity.EXTRA_DETAIL_URL, model.getDetail_url());
		adapter.context.startActivity(intent);
		StatService.onEvent(adapter.context, "strategy_id", model.getTitle(), 1);

	}
}
