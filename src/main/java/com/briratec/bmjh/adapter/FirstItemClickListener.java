/*
 * Handles a click on the single promoted game row of StrategyAdapter2. It reports a click event
 * for the game, builds its download record, then starts or restarts the download depending on the
 * state DownloadHelper reports. Whatever that state is, it finishes by opening SettingActivity
 * with extras for the result. Every call here uses the Context held by the adapter, so the adapter
 * must have been built with a Context that can start activities.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.briratec.bmjh.activity.SettingActivity;
import com.briratec.bmjh.download.DownloadData;
import com.briratec.bmjh.download.DownloadHelper;
import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.util.DeviceInfo;

class FirstItemClickListener implements View.OnClickListener {

    final StrategyAdapter2 adapter;
    final GameModel model;

    FirstItemClickListener(StrategyAdapter2 adapter, GameModel model) {
        this.adapter = adapter;
        this.model = model;

    }

    @Override
    public void onClick(View v) {
        // Default for every state except installed; only the STATE_INSTALLED case below changes
        // it.
        boolean hasApk = false;
        System.out.println("====== click firstItem ======");
        // Sends the device id, device model and channel together with the game's id, URL and
        // version name, with the action label "click". This runs before any download work, so the
        // event is sent even when no download starts.
        AppConfig.reportAdEvent(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), model.getId(), model.getUrl(),
                model.getVersionName(), DeviceInfo.getChannel(adapter.context), "click");
        // The value 1 is passed to createDownloadData as is. The same record is then used for the
        // task lookups, the state query and any removal or start below.
        DownloadData modelData = DownloadHelper.createDownloadData(model, 1);
        // The task and path lookups only choose a branch, and only the last branch logs. None of
        // them change what the switch below does.
        if (DownloadHelper.getTask(modelData) != null) {

        } else if (DownloadHelper.getTaskByPath(modelData.getDownloadPath()) != null) {

        } else {
            Log.d("adDownload", "addownload was started");
        }


        // STATE_INSTALLED only sets hasApk. STATE_RESTART removes the entry and starts again,
        // STATE_NONE just starts, and any other state starts nothing.
        switch (DownloadHelper.getDownloadState(adapter.context, modelData)) {
            case DownloadHelper.STATE_INSTALLED:
                hasApk = true;
                break;

            case DownloadHelper.STATE_RESTART:
                DownloadHelper.removeDownload(adapter.context, modelData);
                DownloadHelper.startDownload(adapter.context,
                        modelData);
                break;

            case DownloadHelper.STATE_NONE:
                DownloadHelper.startDownload(adapter.context,
                        modelData);
                break;

            default:
                break;
        }

        // Always opened, whatever the state. "flag" is always true, and "flags" tells whether the
        // state was STATE_INSTALLED.
        Intent downloadIntent = new Intent(adapter.context,
                SettingActivity.class);
        downloadIntent.putExtra("flag", true);
        downloadIntent.putExtra("flags", hasApk);
        adapter.context.startActivity(downloadIntent);
    }
}
