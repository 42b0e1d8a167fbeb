package com.briratec.bmjh.download;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands download events to every registered listener on the main thread.
 */
public class DownloadEventHub {

	private static final DownloadEventHub instance = new DownloadEventHub();

	private final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();

	public static DownloadEventHub getInstance() {
		return instance;
	}

	public void register(DownloadListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregister(DownloadListener listener) {
		listeners.remove(listener);
	}

	public void addListener(DownloadListener listener) {
		register(listener);
	}

	public void removeListener(DownloadListener listener) {
		unregister(listener);
	}

	/** Queues onEvent(type, args) for every listener on the main looper, from any thread. */
	public void post(int type, Object... args) {
		new Handler(Looper.getMainLooper()).post(new DownloadEventRunnable(listeners, type, args));
	}
}
