/*
 * Starts WeaponActivity's search when the keyboard sends a search, go or done action from the
 * search input. Other actions, such as next, trigger nothing here.
 */
package com.briratec.bmjh.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {

	final WeaponActivity activity;

	SearchEditorActionListener(WeaponActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public boolean onEditorAction(TextView view, int id, KeyEvent event) {

		// Returning false lets the default handling run too.
		if (id == EditorInfo.IME_ACTION_SEARCH || id == EditorInfo.IME_ACTION_GO
				|| id == EditorInfo.IME_ACTION_DONE) {
			activity.search();
		}
		return false;
	}

}
