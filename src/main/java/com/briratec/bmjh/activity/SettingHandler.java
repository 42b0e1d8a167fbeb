/*
 * Applies message codes on the Looper of the thread that created this Handler. Code 99 dismisses
 * SettingActivity's progress dialog, and 97 hides the divider and download list. Code 98 does the
 * same as 97 and also reports true to the activity's callback.
 */
package com.briratec.bmjh.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SettingHandler extends Handler {

	final SettingActivity activity;

	SettingHandler(SettingActivity activityparam) {
		super();
		activity = activityparam;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if(message.what ==99)
        {
        	activity.dismissProgressDialog();
        }
        if(message.what==98)
        {
        	activity.divider.setVisibility(View.GONE);
        	activity.downloadListView.setVisibility(View.GONE);
			activity.callback.onStateChanged(true);
        	
        }
        if(message.what==97)
        {
        	activity.divider.setVisibility(View.GONE);
        	activity.downloadListView.setVisibility(View.GONE);
        }
	}

}
