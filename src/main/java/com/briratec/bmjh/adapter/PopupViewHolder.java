/*
 * Caches a popup row's text view together with the PopupAdapter passed to its constructor.
 */
package com.briratec.bmjh.adapter;

import android.widget.TextView;

/**
 * PopupWindow的Adapter中元素的ViewHolder
 *
 */
class PopupViewHolder {
    final PopupAdapter adapter;

    PopupViewHolder(PopupAdapter adapter) {
        this.adapter = adapter;
    }

    TextView text;
}
