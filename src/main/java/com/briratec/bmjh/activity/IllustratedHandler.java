/*
 * Applies sort and filter choices posted by the dialogs to IllustratedBmjhActivity: each handled
 * message hides the loading layout, resets paging to the first page, stores one order or the job
 * filter, and reloads the list. Messages with what 0, 1 and 2 carry the new hp, atk or sp order as
 * a String in obj; what 4 carries the job in its data bundle; any other code is passed through
 * untouched.
 */
package com.briratec.bmjh.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class IllustratedHandler extends Handler {
    private final IllustratedBmjhActivity activity;

    IllustratedHandler(IllustratedBmjhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.loadingLayout.setVisibility(View.GONE);
                // Page 1 makes the list callback replace the shown items instead of appending to
                // them.
                activity.page = 1;
                activity.hpOrder = (String) msg.obj;
                activity.loadList();
                break;
            case 1:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.page = 1;
                activity.atkOrder = (String) msg.obj;
                activity.loadList();
                break;
            case 2:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.page = 1;
                activity.spOrder = (String) msg.obj;
                activity.loadList();
                break;
            case 4:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.page = 1;
                // What 4 comes from ScreenDialog's confirm button, which puts the job field's text
                // under JOB_KEY.
                activity.job = msg.getData().getString(IllustratedBmjhActivity.JOB_KEY);
                // the "不限定" option means no job filter
                if (!TextUtils.isEmpty(activity.job) && activity.job.equals("不限定")) {
                    activity.job = "";
                }
                activity.loadList();
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
