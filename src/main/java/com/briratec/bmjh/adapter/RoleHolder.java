/*
 * Caches the four child views of a role row so RoleAdapter can reuse them; the adapter sets the
 * fields.
 */
package com.briratec.bmjh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 角色列表项的视图持有类
 */
public class RoleHolder {

	final RoleAdapter adapter;
	LinearLayout layout;
	ImageView icon;
	TextView text;
	View line;

	public RoleHolder(RoleAdapter adapter) {
		this.adapter = adapter;
	}

}
