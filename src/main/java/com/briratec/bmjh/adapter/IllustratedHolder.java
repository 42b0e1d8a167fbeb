/*
 * Caches the four child views of an illustrated row so getView avoids repeated findViewById
 * lookups; the adapter fills the fields.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IllustratedHolder {
	final IllustratedAdapter adapter;
	LinearLayout layout;
	ImageView image;
	TextView title;
	View line;

	public IllustratedHolder(IllustratedAdapter adapter) {
		this.adapter = adapter;
	}
}
