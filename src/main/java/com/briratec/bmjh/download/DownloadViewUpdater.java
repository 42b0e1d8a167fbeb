/*
 * Holds the views of one list row, set by bind, and redraws them from DownloadHelper's state each
 * time update is called. bind must come before update, because update reads the bound views and
 * data.
 */
package com.briratec.bmjh.download;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one download's state in a list row: 下载, n% with the progress bar, 安装 or 打开.
 */
public class DownloadViewUpdater {

	private final Context context;
	private ProgressBar progressBar;
	private TextView status;
	private TextView subtitle;
	private DownloadData data;

	public DownloadViewUpdater(Context context) {
		this.context = context;
	}

	public void bind(ProgressBar progressBar, TextView status, TextView subtitle, DownloadData data) {
		this.progressBar = progressBar;
		this.status = status;
		this.subtitle = subtitle;
		this.data = data;
	}

	public void update() {
		// Looked up first so the downloading case can read its byte counts; that state only comes
		// from a record that exists.
		DownloadData record = DownloadHelper.findDownload(data);
		// Hidden up front; only the downloading case shows it again.
		progressBar.setVisibility(View.GONE);
		switch (DownloadHelper.getDownloadState(context, data)) {
			case DownloadHelper.STATE_INSTALLED:
				status.setText("打开");
				break;
			case DownloadHelper.STATE_DOWNLOADING: {
				// The product is a long, so large files do not overflow: 5242880 of 20971520 bytes
				// gives 25. totalBytes is -1 when no length was sent, which shows 0%.
				int percent = record.totalBytes > 0 ? (int) (record.downloadedBytes * 100 / record.totalBytes) : 0;
				progressBar.setMax(100);
				progressBar.setProgress(percent);
				progressBar.setVisibility(View.VISIBLE);
				status.setText(percent + "%");
				subtitle.setText("已下载 " + mb(record.downloadedBytes)
						+ (record.totalBytes > 0 ? "/" + mb(record.totalBytes) : ""));
				break;
			}
			case DownloadHelper.STATE_DOWNLOADED:
				status.setText("安装");
				break;
			// Covers the restart and none states. subtitle changes only for a failed record, so
			// other rows keep their earlier text.
			default:
				status.setText("下载");
				if (record != null && record.state == DownloadData.STATE_FAILED) {
					subtitle.setText("下载失败");
				}
				break;
		}
	}

	private static String mb(long bytes) {
		// 1572864 bytes gives 1.5M. The default locale picks the decimal sign.
		return String.format("%.1fM", bytes / 1048576f);
	}
}
