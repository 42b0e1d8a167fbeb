/*
 * Opens IllustratedDetailsActivity with a URL made from AppConfig.NAME_DETAIL_URL followed by the
 * weapon's name. It then logs the StatService event "illustrated_bmjh_id" with the name as its
 * label and a count of 1.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.activity.IllustratedDetailsActivity;
import com.briratec.bmjh.model.WeaponModel;
import com.briratec.bmjh.util.AppConfig;

class WeaponClickListener implements View.OnClickListener {
    final WeaponAdapter adapter;
    final WeaponModel model;

    WeaponClickListener(WeaponAdapter adapter, WeaponModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IllustratedDetailsActivity.class);
        // Uses the same base URL and name key as IllustratedClickListener2, not a weapon-specific
        // URL.
        intent.putExtra(IllustratedDetailsActivity.DETAIL_URL_KEY, AppConfig.NAME_DETAIL_URL + model.getName());
        adapter.context.startActivity(intent);
        StatService.onEvent(adapter.context, "illustrated_bmjh_id", model.getName(), 1);
    }
}
