/*
 * Opens IllustratedDetailsActivity with a URL made from AppConfig.PERSON_DETAIL_URL followed by
 * the model's post id. It then logs the StatService event "illustrated_bmjh_id" with the post id
 * as its label and a count of 1.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.model.PersonModel;
import com.briratec.bmjh.util.AppConfig;

class PersonClickListener implements View.OnClickListener {
    final PersonAdapter adapter;
    final PersonModel model;

    PersonClickListener(PersonAdapter adapter, PersonModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IllustratedDetailsActivity.class);
        intent.putExtra(IllustratedDetailsActivity.DETAIL_URL_KEY, AppConfig.PERSON_DETAIL_URL + model.getPost_id());
        adapter.context.startActivity(intent);
        // Unlike the weapon and grid listeners, which use the same event id, this one labels the
        // event with the post id rather than a name.
        StatService.onEvent(adapter.context, "illustrated_bmjh_id", model.getPost_id(), 1);
    }
}
