package com.briratec.bmjh.download;

import android.content.Context;
import android.util.Log;

import com.briratec.bmjh.util.StorageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps the download records (serialized to a file in the app's files folder, so they survive
 * restarts) and runs each download on its own thread.
 */
public class DownloadManager {

	private static final String STORE_FILE = "downloads.dat";

	final Context context;

	private LinkedHashMap<String, DownloadData> records;

	DownloadManager(Context context) {
		this.context = context;
		load();
	}

	public synchronized DownloadData getDownloadData(String id) {
		return records.get(id);
	}

	/** The folder all downloads are written to (the same for every id). */
	public String getDownloadDir(String id) {
		return StorageHelper.getDownloadDir(context).getPath();
	}

	public synchronized String getFileName(String id) {
		DownloadData data = records.get(id);
		return data == null ? null : data.fileName;
	}

	synchronized List<DownloadData> getDownloadList(int type) {
		List<DownloadData> list = new ArrayList<DownloadData>();
		for (DownloadData data : records.values()) {
			if (data.getDownloadType() == type) {
				list.add(data);
			}
		}
		return list;
	}

	/** The running download fetching url, or null. */
	synchronized DownloadData findRunning(String url) {
		for (DownloadData data : records.values()) {
			if (data.state == DownloadData.STATE_DOWNLOADING && data.getDownloadPath() != null
					&& data.getDownloadPath().equals(url)) {
				return data;
			}
		}
		return null;
	}

	/** Records data and fetches it on a new thread; a download of that id already running is left alone. */
	synchronized void start(DownloadData data) {
		DownloadData old = records.get(data.getDownloadId());
		if (old != null && old.state == DownloadData.STATE_DOWNLOADING) {
			return;
		}
		data.state = DownloadData.STATE_DOWNLOADING;
		data.downloadedBytes = 0;
		data.totalBytes = -1;
		data.fileName = data.getDownloadId().replaceAll("[^\\w.-]", "_") + ".apk";
		records.put(data.getDownloadId(), data);
		save();
		new Thread(new DownloadManagerRunnable(this, data), "download-" + data.getDownloadId()).start();
		DownloadEventHub.getInstance().post(100, "action_update_all_data");
	}

	/** Stops the download of id if it runs, forgets its record and deletes its file. */
	synchronized void remove(String id) {
		DownloadData data = records.remove(id);
		if (data != null) {
			data.state = DownloadData.STATE_STOPPED;
			if (data.fileName != null) {
				new File(getDownloadDir(id), data.fileName).delete();
			}
			save();
		}
	}

	/** Stops every running download; their records stay (as stopped). */
	synchronized void stopAll() {
		for (DownloadData data : records.values()) {
			if (data.state == DownloadData.STATE_DOWNLOADING) {
				data.state = DownloadData.STATE_STOPPED;
			}
		}
		save();
	}

	void download(DownloadData data) {
		// Each run writes its own part file, renamed to fileName only when complete.
		File part = new File(getDownloadDir(data.getDownloadId()), data.fileName + "." + System.nanoTime() + ".part");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		boolean ok = false;
		try {
			// HttpURLConnection follows the http.proxyHost / http.proxyPort settings by itself.
			conn = (HttpURLConnection) new URL(data.getDownloadPath()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			data.totalBytes = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			long lastPost = 0;
			int n;
			while (data.state == DownloadData.STATE_DOWNLOADING && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				data.downloadedBytes += n;
				long now = System.currentTimeMillis();
				if (now - lastPost > 300) {
					lastPost = now;
					DownloadEventHub.getInstance().post(100, "action_update_all_data");
				}
			}
			ok = data.state == DownloadData.STATE_DOWNLOADING;
		} catch (Exception e) {
			Log.w("DownloadManager", "download " + data.getDownloadId() + " failed: " + e);
		} finally {
			close(in);
			close(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
		finish(data, part, ok);
	}

	private synchronized void finish(DownloadData data, File part, boolean ok) {
		boolean current = records.get(data.getDownloadId()) == data;
		if (ok && current && part.renameTo(new File(part.getParentFile(), data.fileName))) {
			data.state = DownloadData.STATE_FINISHED;
			save();
			DownloadEventHub.getInstance().post(100, "action_update_all_data");
			DownloadEventHub.getInstance().post(100, "action_download_finish", data.getDownloadId());
			return;
		}
		part.delete();
		if (current) {
			// Not posted: GameAdapter restarts a failed download each time its row is bound.
			if (data.state == DownloadData.STATE_DOWNLOADING) {
				data.state = DownloadData.STATE_FAILED;
			}
			save();
		}
	}

	@SuppressWarnings("unchecked")
	private void load() {
		records = new LinkedHashMap<String, DownloadData>();
		File file = new File(context.getFilesDir(), STORE_FILE);
		if (!file.exists()) {
			return;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			records = (LinkedHashMap<String, DownloadData>) in.readObject();
		} catch (Exception e) {
			Log.w("DownloadManager", "cannot read " + file + ": " + e);
		} finally {
			close(in);
		}
		// A download that was running when the app ended is no longer running.
		for (DownloadData data : records.values()) {
			if (data.state == DownloadData.STATE_DOWNLOADING) {
				data.state = DownloadData.STATE_STOPPED;
			}
		}
	}

	private void save() {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), STORE_FILE)));
			out.writeObject(records);
		} catch (IOException e) {
			Log.w("DownloadManager", "cannot save records: " + e);
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
