/*
 * Click handler for one strategy post: it opens StrategyDetailsActivity with POST_DETAIL_URL plus
 * the post id, then logs a "strategy_id" StatService event labelled with the post name.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.StrategyDetailsActivity;
import com.briratec.bmjh.model.PostModel;
import com.briratec.bmjh.util.AppConfig;

/**
 * 攻略点击事件的处理类
 */
class PostClickListener implements View.OnClickListener {

	final PostAdapter adapter;

	final PostModel model;

	PostClickListener(PostAdapter adapter, PostModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, StrategyDetailsActivity.class);
		// No separator is inserted, so the base must already end where the id begins.
		intent.putExtra(StrategyDetailsActivity.EXTRA_DETAIL_URL, AppConfig.POST_DETAIL_URL + model.getPost_id());
		adapter.context.startActivity(intent);
		StatService.onEvent(adapter.context, "strategy_id", model.getName(), 1);
	}
}
