/*
 * Static helpers with no shared state: intents that install an apk or start another app, a lookup
 * of this app's own PackageInfo, push tags built from the channel and the app version, and
 * ImageLoader display options. The version in formatTags comes from DeviceInfo, which reads it
 * through getPackageInfo here.
 */
package com.briratec.bmjh.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkInstaller {

	/** Opens the package installer for the downloaded apk. */
	public static void install(Context ctx, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK is needed because ctx may be a non-Activity context, such as the application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/** Starts the launcher activity of an installed package; nothing when it has none. */
	public static void launchApp(Context ctx, String packageName) {
		// This is null when the package is not installed or has no launcher activity, hence the
		// check below.
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		}
	}

	/**
	 * Flags 0 fill only the basic fields, such as versionName. A missing package throws
	 * NameNotFoundException, which DeviceInfo.initAppInfo catches.
	 */
	public static PackageInfo getPackageInfo(Context ctx) throws PackageManager.NameNotFoundException {
		return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
	}

	/** Push tags: the channel and the app version. */
	public static List<String> formatTags(String channel) {
		List<String> tags = new ArrayList<String>();
		// Null or empty values are skipped, so the list holds 0, 1 or 2 tags. For example, a null
		// channel and version "1.2" give ["1.2"].
		if (channel != null && channel.length() > 0) {
			tags.add(channel);
		}
		String version = DeviceInfo.getAppVersion();
		if (version != null && version.length() > 0) {
			tags.add(version);
		}
		return tags;
	}

	/** Placeholder for loading, empty URL and failure; cornerRadius &gt; 0 rounds the corners. */
	public static DisplayImageOptions imageOptions(int placeholderRes, int cornerRadius) {
		// One placeholder serves the loading, empty and failed states. RGB_565 drops alpha and
		// uses 2 bytes per pixel. A cornerRadius of 0 or less selects the plain displayer.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholderRes)
				.showImageForEmptyUri(placeholderRes)
				.showImageOnFail(placeholderRes)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(cornerRadius > 0 ? new RoundedBitmapDisplayer(cornerRadius) : new SimpleBitmapDisplayer())
				.build();
	}

	public static DisplayImageOptions scaledImageOptions(ImageScaleType scaleType) {
		// Starts from a copy of ImageLoaderUtil's default options and changes only the scale type,
		// so the defaults themselves stay as they are.
		return new DisplayImageOptions.Builder().cloneFrom(ImageLoaderUtil.defaultDisplayOptions())
				.imageScaleType(scaleType).build();
	}
}
