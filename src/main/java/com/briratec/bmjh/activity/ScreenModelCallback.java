/*
 * Stores the filter options loaded for WeaponActivity in its screenModel, which is later handed to
 * the filter dialog. A null success stores null, and a failure keeps the old model.
 */
package com.briratec.bmjh.activity;

import com.briratec.bmjh.model.ScreenWeeaponModel;
import com.briratec.bmjh.util.ResultCallback;

class ScreenModelCallback implements ResultCallback {

	final WeaponActivity activity;

	ScreenModelCallback(WeaponActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {

		activity.screenModel = (ScreenWeeaponModel) obj;
	}

	@Override
	public void onFailure(Object obj, Object... params) {
	}
}
