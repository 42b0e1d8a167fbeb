/*
 * Carries sort and filter choices into WeaponActivity and reloads. Codes 0, 1 and 2 set atkOrder,
 * crtOrder and defOrder from message.obj. Code 4 reads job, type and rare from the message bundle.
 * Any other code only reaches the base handler.
 */
package com.briratec.bmjh.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class WeaponHandler extends Handler {

	final WeaponActivity activity;

	WeaponHandler(WeaponActivity activityparam) {
		super();
		activity = activityparam;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0: // 排序方式
		{
			activity.loadingView.setVisibility(View.GONE);
			// Each choice restarts at page 1, so the callback replaces the list instead of
			// appending to it.
			activity.page = 1;
			activity.atkOrder = (String) message.obj;
			activity.loadData();
		}
			break;

		case 1: // 排序字段
		{
			activity.loadingView.setVisibility(View.GONE);
			activity.page = 1;
			activity.crtOrder = (String) message.obj;
			activity.loadData();
		}
			break;

		case 2: // 排序方式
		{
			activity.loadingView.setVisibility(View.GONE);
			activity.page = 1;
			activity.defOrder = (String) message.obj;
			activity.loadData();
		}
			break;

		case 4: // 筛选
		{
			activity.loadingView.setVisibility(View.GONE);
			activity.page = 1;
			activity.job = message.getData().getString(
					WeaponActivity.EXTRA_JOB);
			activity.type = message.getData().getString(
					WeaponActivity.EXTRA_TYPE);
			activity.rare = message.getData().getString(
					WeaponActivity.EXTRA_RARE);
			// A value of 不限定 becomes an empty string before the request. Null and other values
			// pass through unchanged.
			if (!TextUtils.isEmpty(activity.job) && activity.job.equals("不限定"))
				activity.job = "";
			if (!TextUtils.isEmpty(activity.type)
					&& activity.type.equals("不限定"))
				activity.type = "";
			if (!TextUtils.isEmpty(activity.rare)
					&& activity.rare.equals("不限定"))
				activity.rare = "";
			activity.loadData();
		}
		break;
		default:
			break;
		}
		super.handleMessage(message);
	}

}
