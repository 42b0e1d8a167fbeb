/*
 * Fills RoleDetailActivity's postList from a load result. Success hides the loading and error
 * views and refreshes the adapter, while failure hides loading and shows the error view.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class RoleDetailCallback implements ResultCallback {

	final RoleDetailActivity activity;

	RoleDetailCallback(RoleDetailActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		if (obj != null) {
			List list = (List) obj;
			activity.postList.addAll(list);
			activity.postAdapter.notifyDataSetChanged();
		}
		// A null success result means there are no posts, so the no-data layout is shown. A
		// non-null list never hides that layout here.
		if (obj == null)
			activity.noDataLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object obj, Object... params) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}
}
