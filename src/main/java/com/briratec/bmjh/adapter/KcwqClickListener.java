/*
 * Opens KcDetailActivity for one KcwqModel. The "url" extra holds a fixed address with the model's
 * nick appended, and the "type" extra holds the str_main_third string. The activity is started
 * from the adapter's context.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.briratec.bmjh.R;
import com.briratec.bmjh.activity.KcDetailActivity;
import com.briratec.bmjh.model.KcwqModel;

class KcwqClickListener implements View.OnClickListener {

    final KcwqAdapter adapter;
    final KcwqModel model;

    KcwqClickListener(KcwqAdapter adapter, KcwqModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, KcDetailActivity.class);
        // The nick is appended unchanged; for example, nick "abc" gives "…getKcwq?nick=abc".
        intent.putExtra("url", "http://mobile.example/wiki/bmjh/getKcwq?nick=" + model.getNick());
        intent.putExtra("type", adapter.context.getString(R.string.str_main_third));
        adapter.context.startActivity(intent);
    }
}
