package com.briratec.bmjh.util;

import android.content.Context;

import java.io.File;

/**
 * The app's folders under its external files folder, or its internal one when there is no
 * external storage.
 */
public class StorageHelper {

	private static File getRoot(Context ctx) {
		File root = ctx.getExternalFilesDir(null);
		return root != null ? root : ctx.getFilesDir();
	}

	private static File makeDir(Context ctx, String name) {
		File dir = new File(getRoot(ctx), name);
		dir.mkdirs();
		return dir;
	}

	public static void init(Context ctx) {
		makeDir(ctx, "cache/images");
		getDownloadDir(ctx);
	}

	/** Works before init: creates the folder when missing. */
	public static File getImageCacheDir(Context ctx) {
		return makeDir(ctx, "cache/images");
	}

	/** Where downloads are written; created when missing. */
	public static File getDownloadDir(Context ctx) {
		return makeDir(ctx, "download");
	}
}
