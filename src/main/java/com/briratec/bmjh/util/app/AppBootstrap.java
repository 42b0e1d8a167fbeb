package com.briratec.bmjh.util.app;

import android.content.Context;

import com.briratec.bmjh.util.AppConfig;

/**
 * Last start-up step: readies AppConfig's client and cache folder.
 */
public class AppBootstrap {

	public static void init(Context context) {
		AppConfig.init(context);
	}
}
