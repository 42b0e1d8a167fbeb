/*
 * Turns a received MomoModel into the single entry of SettingActivity's momoList, displayed
 * through momoAdapter. A failure is ignored.
 */
package com.briratec.bmjh.activity;

import com.briratec.bmjh.R;
import com.briratec.bmjh.model.MomoModel;
import com.briratec.bmjh.util.ResultCallback;

class MomoCallback implements ResultCallback {

	final SettingActivity activity;

	MomoCallback(SettingActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onSuccess(Object obj, Object... params) {
		// A null result keeps the old entry. The id, name, description and package are replaced
		// with fixed values whatever the server sent.
		if (obj != null) {
			activity.currentMomo = (MomoModel) obj;
			activity.currentMomo.setId("111");
			activity.currentMomo.setName(activity.getString(R.string.momo_title));
			activity.currentMomo.setDescription(activity.getString(R.string.momo_sub_title));
			activity.currentMomo.setPackages("com.briratec.momo");
			activity.momoList.clear();
			activity.momoList.add(activity.currentMomo);
			activity.momoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Object obj, Object... params) {
	}
}
