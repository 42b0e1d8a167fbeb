/*
 * Plain field holder for one IllustratedGridAdapter cell: layout, icon, name, a type view and four
 * stat views, plus the divider. The adapter fills the fields when the cell is inflated and reads
 * them on every bind.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IllustratedGridViewHolder {
    final IllustratedGridAdapter adapter;
    LinearLayout layout;
    ImageView icon;
    TextView name;
    TextView type;
    TextView maxHp;
    TextView maxLv;
    TextView maxAtk;
    TextView maxSpd;
    View line;

    public IllustratedGridViewHolder(IllustratedGridAdapter adapter) {
        this.adapter = adapter;
    }
}
