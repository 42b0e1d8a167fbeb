/*
 * Groups one row's layout, image, three text views and divider with the StrategyAdapter2 passed to
 * its constructor.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InfoViewHolder {
    LinearLayout layout;
    ImageView image;
    TextView title;
    TextView subtitle;
    TextView extra;
    View divider;
    final StrategyAdapter2 adapter;

    public InfoViewHolder(StrategyAdapter2 adapter) {
        this.adapter = adapter;
    }
}
