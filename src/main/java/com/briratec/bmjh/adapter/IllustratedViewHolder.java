/*
 * Plain field holder for one IllustratedAdapter2 row: layout, icon, name, a type view and four
 * stat views, plus the divider. The adapter fills the fields when the row is inflated and reuses
 * them whenever the row is rebound.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IllustratedViewHolder {
    final IllustratedAdapter2 adapter;
    LinearLayout layout;
    ImageView icon;
    TextView name;
    TextView type;
    TextView maxHp;
    TextView maxLv;
    TextView maxAtk;
    TextView maxSpd;
    View line;

    public IllustratedViewHolder(IllustratedAdapter2 adapter) {
        this.adapter = adapter;
    }
}
