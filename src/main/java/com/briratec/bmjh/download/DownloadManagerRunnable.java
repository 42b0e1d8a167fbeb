/*
 * Body of each thread DownloadManager.start creates: it runs the blocking download of one record
 * there, off the thread that called start.
 */
package com.briratec.bmjh.download;

class DownloadManagerRunnable implements Runnable {

	final DownloadManager manager;
	final DownloadData data;

	DownloadManagerRunnable(DownloadManager managerparam, DownloadData dataparam) {
		manager = managerparam;
		data = dataparam;
	}

	@Override
	public void run() {
		manager.download(data);
	}
}
