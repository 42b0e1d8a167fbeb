/*
 * Opens SettingActivity from MainActivity when the attached view is clicked, whichever view that
 * is.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.view.View;

class MainSettingClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MainSettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
