/*
 * Click handler for one role: it opens RoleDetailActivity with a "url" extra built from a fixed
 * address plus the role's ids, and a "type" extra read from the str_main_two string resource.
 */
package com.briratec.bmjh.adapter;

import android.content.Intent;
import android.view.View;

import com.briratec.bmjh.R;
import com.briratec.bmjh.activity.RoleDetailActivity;
import com.briratec.bmjh.model.RoleModel;

/**
 * 角色实体点击事件的处理类
 */
class RoleClickListener implements View.OnClickListener {

	final RoleAdapter adapter;

	final RoleModel role;

	RoleClickListener(RoleAdapter adapter, RoleModel role) {

		this.adapter = adapter;
		this.role = role;

	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, RoleDetailActivity.class);
		intent.putExtra("url", "http://mobile.gamewiki.example/wiki/bmjh/getRole?ids=" + role.getIds());
		intent.putExtra("type", adapter.context.getString(R.string.str_main_two));
		adapter.context.startActivity(intent);
	}

}
