/*
 * Hides WeaponActivity's search hint while the search input has focus, and shows it again once
 * focus leaves.
 */
package com.briratec.bmjh.activity;

import android.view.View;

class SearchFocusListener implements android.view.View.OnFocusChangeListener {

	final WeaponActivity activity;

	SearchFocusListener(WeaponActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.searchHint.setVisibility(View.GONE);
		} else {
			activity.searchHint.setVisibility(View.VISIBLE);
		}
	}
}
