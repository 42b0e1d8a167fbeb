package com.briratec.bmjh.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception and hands it on to the handler that was installed before.
 */
public class AppMonitor implements Thread.UncaughtExceptionHandler {

	private static final AppMonitor instance = new AppMonitor();

	private Thread.UncaughtExceptionHandler previous;
	private String packageName;

	public static AppMonitor getInstance() {
		return instance;
	}

	public void init(Context ctx) {
		packageName = ctx.getPackageName();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not chain this handler to itself.
		if (current != this) {
			previous = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("AppMonitor", packageName + " crashed in thread " + thread.getName(), ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
