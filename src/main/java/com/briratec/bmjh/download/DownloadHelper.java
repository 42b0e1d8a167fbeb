package com.briratec.bmjh.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.model.MomoModel;

import java.io.File;

/**
 * Builds DownloadData from the models, asks DownloadService to run it and tells its state.
 */
public class DownloadHelper {

	public static final int STATE_INSTALLED = 0;
	public static final int STATE_RESTART = 1;
	public static final int STATE_NONE = 2;
	public static final int STATE_DOWNLOADING = 3;
	public static final int STATE_DOWNLOADED = 4;

	/** Type of the Momo download (type 1 is a recommended game). */
	public static final int TYPE_MOMO = 2;

	public static DownloadData createDownloadData(GameModel model, int type) {
		return new DownloadData(model.getId(), model.getName(), model.getUrl(), model.getIcon(), model.getPackages(),
				model.getSize(), model.getVersionName(), type);
	}

	public static DownloadData createMomoDownloadData(MomoModel model) {
		return new DownloadData(model.getId(), model.getName(), model.getUrl(), null, model.getPackages(),
				model.getSize(), model.getVersionName(), TYPE_MOMO);
	}

	/** The record of data's id, or null. */
	public static DownloadData findDownload(DownloadData data) {
		return DownloadService.getDownloadManager().getDownloadData(data.getDownloadId());
	}

	/** The record of data's id while it downloads, else null. */
	public static DownloadData getTask(DownloadData data) {
		DownloadData record = findDownload(data);
		return record != null && record.state == DownloadData.STATE_DOWNLOADING ? record : null;
	}

	/** The running download of url, or null. */
	public static DownloadData getTaskByPath(String url) {
		return DownloadService.getDownloadManager().findRunning(url);
	}

	public static void startDownload(Context context, DownloadData data) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra(DownloadService.EXTRA_OPERATION, DownloadService.OPERATION_START);
		intent.putExtra(DownloadService.EXTRA_DATA, data);
		context.startService(intent);
	}

	/** Stops data's download if it runs and forgets its record and file (at once, not through the service). */
	public static void removeDownload(Context context, DownloadData data) {
		DownloadService.getDownloadManager().remove(data.getDownloadId());
	}

	public static void clearDownload(Context context, DownloadData data) {
		removeDownload(context, data);
	}

	/**
	 * 0 the package is installed, 1 a record that failed, was stopped or whose file is gone,
	 * 2 no record, 3 downloading, 4 downloaded and not installed.
	 */
	public static int getDownloadState(Context context, DownloadData data) {
		if (isInstalled(context, data.getDownloadPackage())) {
			return STATE_INSTALLED;
		}
		DownloadManager manager = DownloadService.getDownloadManager();
		DownloadData record = manager.getDownloadData(data.getDownloadId());
		if (record == null) {
			return STATE_NONE;
		}
		if (record.state == DownloadData.STATE_DOWNLOADING) {
			return STATE_DOWNLOADING;
		}
		if (record.state == DownloadData.STATE_FINISHED
				&& new File(manager.getDownloadDir(record.getDownloadId()), record.fileName).exists()) {
			return STATE_DOWNLOADED;
		}
		return STATE_RESTART;
	}

	public static int getState(Context context, DownloadData data) {
		return getDownloadState(context, data);
	}

	private static boolean isInstalled(Context context, String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
