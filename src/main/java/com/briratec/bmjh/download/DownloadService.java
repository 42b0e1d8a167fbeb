package com.briratec.bmjh.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.briratec.bmjh.BaseApplication;

import java.util.List;

/**
 * Carries out the operations sent in the intent extra "download_operation": OPERATION_START
 * (with the DownloadData in "download_data") and OPERATION_EXIT (stops the running downloads,
 * keeps their records, stops the service). The records live in the shared DownloadManager.
 */
public class DownloadService extends Service {

	public static final String EXTRA_OPERATION = "download_operation";
	public static final String EXTRA_DATA = "download_data";
	public static final int OPERATION_START = 100;
	public static final int OPERATION_EXIT = 106;

	private static DownloadService instance;

	private static DownloadManager downloadManager;

	/** The running service, or, before it was created, a plain instance that reads the same records. */
	public static synchronized DownloadService getInstance() {
		if (instance == null) {
			instance = new DownloadService();
		}
		return instance;
	}

	/** The records of the current application, made on first use. */
	public static synchronized DownloadManager getDownloadManager() {
		BaseApplication app = BaseApplication.getInstance();
		if (downloadManager == null || downloadManager.context != app) {
			downloadManager = new DownloadManager(app);
		}
		return downloadManager;
	}

	public List<DownloadData> getDownloadList(int type) {
		return getDownloadManager().getDownloadList(type);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		synchronized (DownloadService.class) {
			instance = this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int operation = intent == null ? 0 : intent.getIntExtra(EXTRA_OPERATION, 0);
		if (operation == OPERATION_START) {
			DownloadData data = (DownloadData) intent.getSerializableExtra(EXTRA_DATA);
			if (data != null) {
				getDownloadManager().start(data);
			}
		} else if (operation == OPERATION_EXIT) {
			getDownloadManager().stopAll();
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		synchronized (DownloadService.class) {
			if (instance == this) {
				instance = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
