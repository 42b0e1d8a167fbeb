/*
 * The channel and appVersion are cached in static fields after the first lookup. The other values
 * go through the default SharedPreferences of BaseApplication's instance, which must exist before
 * they are called.
 */
package com.briratec.bmjh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.briratec.bmjh.BaseApplication;

import java.util.UUID;

/**
 * Device and app facts: the channel and version read once, the rest kept in the app's
 * SharedPreferences so it survives restarts.
 */
public class DeviceInfo {

	/**
	 * Preference keys: renaming one loses the value stored under the old key.
	 */
	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_PUSH_SKIPPED = "push_skipped";
	private static final String KEY_CACHE_CLEARED = "cache_cleared";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_TOKEN = "token";

	/**
	 * Null means not read yet. The channel stays null when its meta-data is missing, so each
	 * getChannel call then reads the manifest again.
	 */
	private static String channel;
	private static String appVersion;

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
	}

	/** Reads the channel from the manifest meta-data named metaKey. */
	public static void loadChannel(Context ctx, String metaKey) {
		channel = getMetaData(ctx, metaKey);
	}

	public static String getChannel() {
		return getChannel(BaseApplication.getInstance());
	}

	public static String getChannel(Context ctx) {
		if (channel == null) {
			// This default meta-data key is used when loadChannel was not called first.
			loadChannel(ctx, "BaiduMobAd_CHANNEL");
		}
		return channel;
	}

	/** Creates the device id on the first start and keeps it. */
	public static void initDeviceId() {
		getDeviceId();
	}

	public static String getDeviceId() {
		SharedPreferences sp = prefs();
		String id = sp.getString(KEY_DEVICE_ID, null);
		// The id is generated once and committed synchronously, so later calls and later runs read
		// the same id. Clearing the app's data creates a new one.
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString(KEY_DEVICE_ID, id).commit();
		}
		return id;
	}

	public static void initAppInfo(Context ctx) {
		try {
			appVersion = ApkInstaller.getPackageInfo(ctx).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Storing "" rather than null keeps getAppVersion from retrying the lookup.
			appVersion = "";
		}
	}

	public static String getAppVersion() {
		return getAppVersion(BaseApplication.getInstance());
	}

	public static String getAppVersion(Context ctx) {
		if (appVersion == null) {
			initAppInfo(ctx);
		}
		return appVersion;
	}

	public static String getVersionName() {
		return getAppVersion();
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/** A manifest &lt;meta-data&gt; value as a String, null when absent. */
	public static String getMetaData(Context ctx, String key) {
		try {
			Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (meta != null && meta.get(key) != null) {
				// meta.get returns any type, for example an Integer for a numeric value.
				// String.valueOf turns it into text, so 123 becomes "123".
				return String.valueOf(meta.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getString(Context ctx, String key) {
		return getMetaData(ctx, key);
	}

	/** True once push was turned off (SettingActivity stores true on stop). */
	public static boolean getPushFlag() {
		return prefs().getBoolean(KEY_PUSH_SKIPPED, false);
	}

	public static void setPushFlag(boolean flag) {
		// commit writes synchronously, so the flag is stored when this returns.
		prefs().edit().putBoolean(KEY_PUSH_SKIPPED, flag).commit();
	}

	public static boolean isPushSkipped() {
		return getPushFlag();
	}

	public static boolean isLocalBuild() {
		// FLAG_DEBUGGABLE follows the manifest's debuggable attribute, which debug builds set.
		return (BaseApplication.getInstance().getApplicationInfo().flags
				& ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static boolean isCacheCleared() {
		return prefs().getBoolean(KEY_CACHE_CLEARED, false);
	}

	public static void setCacheCleared(boolean cleared) {
		prefs().edit().putBoolean(KEY_CACHE_CLEARED, cleared).commit();
	}

	/** Stored sign-in values; empty when nobody signed in. */
	public static String getUserId() {
		// The default is "" rather than null, so callers can test the length without a null check.
		return prefs().getString(KEY_USER_ID, "");
	}

	public static String getToken() {
		return prefs().getString(KEY_TOKEN, "");
	}
}
