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
	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {

		// Returning false lets the default handling run too.
		if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_GO
				|| i == EditorInfo.IME_ACTION_DONE) {
			activity.search();
		}
		return false;
	}

}
