/*
 * Caches the four child views of a post row so PostAdapter can reuse them; the adapter writes the
 * fields directly.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 攻略列表项的视图持有类
 */
public class PostHolder {
	final PostAdapter adapter;
	LinearLayout layout;
	ImageView image;
	TextView title;
	View line;

	public PostHolder(PostAdapter adapter) {
		this.adapter = adapter;
	}
}
