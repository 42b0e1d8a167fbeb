package com.briratec.bmjh.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.briratec.bmjh.download.DownloadService;

class MainDownloadClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    MainDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts DownloadService with the exit operation. Every activity tracked by AppManager is
        // finished after the start request is sent.
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra(DownloadService.EXTRA_OPERATION, DownloadService.OPERATION_EXIT);
        activity.startService(intent);
        AppManager.getInstance().finishAllActivities();
    }
}
