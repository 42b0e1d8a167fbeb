/*
 * Stand-in for the Baidu push SDK, which cannot be had here: no push server is reached. It keeps
 * whether push works, its api key and its tags in the SharedPreferences file "push_service", as
 * the SDK keeps its own state, and remembers the notification builders it is given.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.List;

public class PushManager {

	private static final SparseArray<CustomPushNotificationBuilder> builders = new SparseArray<CustomPushNotificationBuilder>();

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
	}

	public static void startWork(Context context, int loginType, String apiKey) {
		prefs(context).edit().putBoolean("working", true).putString("api_key", apiKey).commit();
	}

	public static void stopWork(Context context) {
		prefs(context).edit().putBoolean("working", false).commit();
	}

	public static void setTags(Context context, List<String> tags) {
		prefs(context).edit().putStringSet("tags", new HashSet<String>(tags)).commit();
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		builders.put(id, builder);
	}
}
