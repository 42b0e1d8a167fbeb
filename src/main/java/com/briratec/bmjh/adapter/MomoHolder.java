/*
 * Holds the six child views of an app row so the adapter fills and reuses them without repeated
 * lookups; it also keeps its adapter.
 */
package com.briratec.bmjh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MomoHolder {

	LinearLayout layout;
	ImageView image;
	TextView name;
	TextView introduce;
	ProgressBar progressBar;
	TextView download;

	final MomoAdapter adapter;

	public MomoHolder(MomoAdapter adapter) {

		this.adapter = adapter;

	}

}
