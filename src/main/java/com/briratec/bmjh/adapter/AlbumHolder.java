/*
 * Plain field holder for one row's layout, icon, three text views and divider, bound at
 * construction to the StrategyAdapter passed in; the fields are package-private so code in this
 * package can fill and read them.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlbumHolder {
    final StrategyAdapter albumAdapter;
    LinearLayout layout;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView detail;
    View divider;

    public AlbumHolder(StrategyAdapter albumAdapter) {
        this.albumAdapter = albumAdapter;
    }
}
