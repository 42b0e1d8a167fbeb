/*
 * Application entry point: onCreate publishes the singleton, sets up the image loader, monitoring,
 * device info, storage and the download service, and registers itself on the download event hub.
 * When the hub reports an event of type 100 whose first argument is "action_download_finish",
 * onEvent looks up that download, passes the file to ApkInstaller.install and, for downloads of
 * type 1, reports completion and logs a StatService event. onTerminate removes the listener again.
 */
package com.briratec.bmjh;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mobstat.StatService;
import com.briratec.bmjh.download.DownloadData;
import com.briratec.bmjh.download.DownloadEventHub;
import com.briratec.bmjh.download.DownloadListener;
import com.briratec.bmjh.download.DownloadManager;
import com.briratec.bmjh.download.DownloadService;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.util.ApkInstaller;
import com.briratec.bmjh.util.AppMonitor;
import com.briratec.bmjh.util.DeviceInfo;
import com.briratec.bmjh.util.StorageHelper;
import com.briratec.bmjh.util.app.AppBootstrap;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class BaseApplication extends FrontiaApplication implements DownloadListener {

	/**
	 * Set in onCreate; getInstance returns null before the application has been created.
	 */
	private static BaseApplication instance;

	public static BaseApplication getInstance() {

		return instance;
	}

	/** 初始化ImageLoader */
	public static void initImageLoader(Context context) {

		File cacheDir = StorageHelper.getImageCacheDir(context);

		// Four loader threads at priority NORM_PRIORITY - 1 (5 - 1 = 4), a weak memory cache, an
		// unbounded disk cache in the helper's directory, newest request first, and 5000 ms
		// connect and 30000 ms read timeouts.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(4)
				.threadPriority(Thread.NORM_PRIORITY - 1).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()).diskCache(new UnlimitedDiscCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO).imageDownloader(new BaseImageDownloader(context, 5000, 30000))
				.build();

		ImageLoader.getInstance().init(config);

		// Clears both caches only while DeviceInfo reports they were not yet cleared, then sets
		// the flag so later starts skip it.
		if (!DeviceInfo.isCacheCleared()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			DeviceInfo.setCacheCleared(true);
		}

	}

	@Override
	public void onCreate() {

		super.onCreate();

		// Assigned first so anything reached from the rest of onCreate can already use
		// getInstance.
		instance = this;
		initImageLoader(this);
		AppMonitor.getInstance().init(this);

		DeviceInfo.loadChannel(this, "BaiduMobAd_CHANNEL");
		DeviceInfo.initDeviceId();
		DeviceInfo.initAppInfo(this);

		StorageHelper.init(this);

		// The listener is added before the service is started, so events raised once the service
		// runs reach onEvent.
		DownloadEventHub.getInstance().addListener(this);

		startService(new Intent(this, DownloadService.class));

		AppBootstrap.init(this);

	}

	@Override
	public void onTerminate() {

		DownloadEventHub.getInstance().removeListener(this);

		super.onTerminate();
	}

	@Override
	public void onEvent(int type, Object... args) {
		if (type == 100 && args.length > 0) {
			if (args[0].equals("action_download_finish")) {
				if (args[1] != null) {
					String downloadId = (String) args[1];
					DownloadManager dManager = DownloadService.getDownloadManager();
					DownloadData data = dManager.getDownloadData(downloadId);
					if(data != null){
						// The path is the download directory, a slash and the file name, e.g.
						// directory "/sdcard/dl" and name "a.apk" give "/sdcard/dl/a.apk".
						String downloadPath = dManager.getDownloadDir(downloadId)+"/"+dManager.getFileName(downloadId);
						File downloadFile = new File(downloadPath);
						// Installation is skipped when the file is missing, but the type check
						// below still runs.
						if (downloadFile.exists()) {
							ApkInstaller.install(getApplicationContext(), downloadFile);
						}
						
						if (data.getDownloadType() == 1) {
							Log.d("download_id", data.getDownloadName() + "统计");
							AppConfig.reportDownload(DeviceInfo.getDeviceId(), DeviceInfo.getChannel(), data.getDownloadId(), data.getDownloadPath(),data.getDownloadVersionName(), DeviceInfo.getAppVersion(BaseApplication.this),"complete");
							StatService.onEvent(BaseApplication.this, "download_id", data.getDownloadId() + "", 1);
						}
					}
				}
			}
		}
	}

}
