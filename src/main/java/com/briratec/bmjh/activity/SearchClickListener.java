/*
 * Forwards clicks on WeaponActivity's search icon to its search method, which checks the input.
 */
package com.briratec.bmjh.activity;

import android.view.View;

class SearchClickListener implements android.view.View.OnClickListener {

	final WeaponActivity activity;

	SearchClickListener(WeaponActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onClick(View view) {
		activity.search();
	}
}
