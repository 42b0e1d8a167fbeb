/*
 * Groups one row's layout, image, title and divider with the KcwqAdapter passed to its
 * constructor.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KcwqViewHolder {

    LinearLayout layout;
    ImageView image;
    TextView title;
    View divider;
    final KcwqAdapter adapter;

    public KcwqViewHolder(KcwqAdapter adapter) {
        this.adapter = adapter;
    }
}
