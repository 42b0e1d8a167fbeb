package com.briratec.bmjh.download;

import java.io.Serializable;

/**
 * One download: what to fetch (downloadPath is the URL) and, once started, how far it has got.
 * downloadType 1 is a recommended game (counted and reported when finished).
 */
public class DownloadData implements Serializable {

	private static final long serialVersionUID = 1L;

	static final int STATE_DOWNLOADING = 1;
	static final int STATE_STOPPED = 2;
	static final int STATE_FINISHED = 3;
	static final int STATE_FAILED = 4;

	private final String downloadId;
	private final String downloadName;
	private final String downloadPath;
	private final String downloadImagePath;
	private final String downloadPackage;
	private final String downloadSize;
	private final String downloadVersionName;
	private final int downloadType;

	/** 0 while only described; one of the STATE_ values once DownloadManager has a record. */
	volatile int state;
	volatile long downloadedBytes;
	/** Content length from the server, -1 when it sent none. */
	volatile long totalBytes;
	String fileName;

	public DownloadData(String downloadId, String downloadName, String downloadPath, String downloadImagePath,
			String downloadPackage, String downloadSize, String downloadVersionName, int downloadType) {
		this.downloadId = downloadId;
		this.downloadName = downloadName;
		this.downloadPath = downloadPath;
		this.downloadImagePath = downloadImagePath;
		this.downloadPackage = downloadPackage;
		this.downloadSize = downloadSize;
		this.downloadVersionName = downloadVersionName;
		this.downloadType = downloadType;
	}

	public String getDownloadId() {
		return downloadId;
	}

	public String getDownloadName() {
		return downloadName;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public String getDownloadImagePath() {
		return downloadImagePath;
	}

	public String getDownloadPackage() {
		return downloadPackage;
	}

	public String getDownloadSize() {
		return downloadSize;
	}

	public String getDownloadVersionName() {
		return downloadVersionName;
	}

	public int getDownloadType() {
		return downloadType;
	}
}
