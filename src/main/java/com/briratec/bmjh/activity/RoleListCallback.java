/*
 * Handles a RoleListActivity load. Success hides the loading and error views and appends any
 * returned list to roleList before notifying roleAdapter. Failure hides loading and shows the
 * error view.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class RoleListCallback implements ResultCallback {

	final RoleListActivity activity;

	RoleListCallback(RoleListActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		if (obj != null) {
			List list = (List) obj;
			activity.roleList.addAll(list);
			activity.roleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}
}
