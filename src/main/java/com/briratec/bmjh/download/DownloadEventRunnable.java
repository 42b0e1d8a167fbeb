/*
 * Delivers one posted event: calls onEvent with the same type and arguments on each listener of
 * the given list, in list order.
 */
package com.briratec.bmjh.download;

import java.util.List;

class DownloadEventRunnable implements Runnable {

	final List<DownloadListener> listeners;
	final int type;
	final Object[] args;

	DownloadEventRunnable(List<DownloadListener> listenersparam, int typeparam, Object[] argsparam) {
		listeners = listenersparam;
		type = typeparam;
		args = argsparam;
	}

	@Override
	public void run() {
		// DownloadEventHub passes its copy-on-write list, so a listener that registers or
		// unregisters during onEvent does not disturb this loop.
		for (DownloadListener listener : listeners) {
			listener.onEvent(type, args);
		}
	}
}
