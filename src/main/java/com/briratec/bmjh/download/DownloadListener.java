package com.briratec.bmjh.download;

/**
 * Receives the events DownloadEventHub posts, always on the main thread. Type 100 carries
 * "action_update_all_data" on progress and "action_download_finish" plus the download id at the end.
 */
public interface DownloadListener {
	void onEvent(int type, Object... args);
}
