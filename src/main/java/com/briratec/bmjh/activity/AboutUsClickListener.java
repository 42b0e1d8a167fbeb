/*
 * Click handler for an AboutUsActivity. When AppManager already tracks a SettingActivity, it
 * finishes the current screen; otherwise it starts a new SettingActivity.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements android.view.View.OnClickListener {

	final AboutUsActivity activity;

	AboutUsClickListener(AboutUsActivity activityparam) {
		activity = activityparam;
	}

	@Override
	public void onClick(View view) {
		if (AppManager.getInstance().hasActivity(
				SettingActivity.class))
			activity.finish();
		else
			activity.startActivity(new Intent(activity, SettingActivity.class));
	}
}
