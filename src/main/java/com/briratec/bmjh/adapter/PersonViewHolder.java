/*
 * Plain field holder for one PersonAdapter row, holding its layout, image and title; the adapter
 * fills it once per inflated row.
 */
package com.briratec.bmjh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PersonViewHolder {
    final PersonAdapter adapter;
    LinearLayout layout;
    ImageView icon;
    TextView title;

    public PersonViewHolder(PersonAdapter adapter) {
        this.adapter = adapter;
    }
}
