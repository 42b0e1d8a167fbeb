/*
 * Click handler for one illustrated-guide row: it opens WebViewActivity with ILLUSTRATED_URL plus
 * the post id and the post name as title, then records a StatService event labelled with the name.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.WebViewActivity;
import com.briratec.bmjh.model.PostModel;
import com.briratec.bmjh.util.AppConfig;

/**
 * 图鉴点击事件的处理类
 */
class IllustratedClickListener implements View.OnClickListener {

	/**
	 * Its context field is the Context used both to start the activity and to log the event.
	 */
	final IllustratedAdapter adapter;

	final PostModel model;

	IllustratedClickListener(IllustratedAdapter adapter, PostModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, WebViewActivity.class);
		intent.putExtra(WebViewActivity.EXTRA_DETAIL_URL, AppConfig.ILLUSTRATED_URL + model.getPost_id());
		intent.putExtra(WebViewActivity.EXTRA_TITLE, model.getName());
		adapter.context.startActivity(intent);
		StatService.onEvent(adapter.context, "illustrated_bmjh_id", model.getName(), 1);
	}
}
