/*
 * Reads the version once, in the constructor, through ApkInstaller.getPackageInfo. The getters
 * only return what was read then.
 */
package com.briratec.bmjh.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.briratec.bmjh.util.ApkInstaller;

import java.io.Serializable;

/**
 * The installed app's versionCode and versionName, read from the package manager.
 */
public class VersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int versionCode;
	private String versionName;

	public VersionInfo(Context context) {
		try {
			PackageInfo info = ApkInstaller.getPackageInfo(context);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}
}
