package com.briratec.bmjh.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {

	final WeaponActivity activity;

	SearchEditorActionListener(WeaponActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {

		// 3, 2 and 6 are the EditorInfo search, go and done actions. Returning false lets the
		// default handling run too.
		if (i == 3 || i == 2 || i == 6) {
			activity.search();
		}
		return false;
	}

}
