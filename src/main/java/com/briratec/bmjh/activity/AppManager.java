package com.briratec.bmjh.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every activity the app creates, so that a screen can ask whether one of a class is still
 * open and the exit can finish them all.
 */
public class AppManager {

	private static final AppManager instance = new AppManager();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** True when an activity of this class is open: created and not finishing or destroyed. */
	public boolean hasActivity(Class<?> cls) {
		for (Activity activity : activities) {
			if (activity.getClass() == cls && !activity.isFinishing() && !activity.isDestroyed()) {
				return true;
			}
		}
		return false;
	}

	public boolean containsActivity(Class<?> cls) {
		return hasActivity(cls);
	}

	public void finishAllActivities() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
