/*
 * Plain field holder for one row's layout, icon, title, subtitle, status text and progress bar,
 * bound at construction to the GameAdapter passed in; the fields are package-private so code in
 * this package can fill and read them.
 */
package com.briratec.bmjh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadItemHolder {
    final GameAdapter downloadAdapter;
    LinearLayout layout;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView status;
    ProgressBar progress;

    public DownloadItemHolder(GameAdapter downloadAdapter) {
        this.downloadAdapter = downloadAdapter;
    }
}
