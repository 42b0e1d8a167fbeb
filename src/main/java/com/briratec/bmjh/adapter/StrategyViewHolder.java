/*
 * Groups one row's layout, image, title and divider with the StrategyAdapter3 passed to its
 * constructor.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StrategyViewHolder {
    LinearLayout layout;
    ImageView image;
    TextView title;
    View divider;
    final StrategyAdapter3 adapter;

    public StrategyViewHolder(StrategyAdapter3 adapter) {
        this.adapter = adapter;
    }
}
