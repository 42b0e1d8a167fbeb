package com.briratec.bmjh.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.model.VersionInfo;

import org.json.JSONObject;

/**
 * Asks the server for the newest version; a newer one is offered in a dialog and downloaded
 * through DownloadHelper. With a handler, message 99 is sent when the check is over.
 */
public class VersionChecker {

	final Context context;
	final VersionInfo versionInfo;
	private final Handler handler;
	/** A check the user asked for: also tells when there is nothing newer. */
	boolean manual;

	public VersionChecker(Context context, VersionInfo versionInfo) {
		this(context, versionInfo, null);
	}

	public VersionChecker(Context context, VersionInfo versionInfo, Handler handler) {
		this.context = context;
		this.versionInfo = versionInfo;
		this.handler = handler;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public void check() {
		AppConfig.getClient().get(AppConfig.API_URL + "version", new VersionCheckHandler(this));
	}

	void done() {
		if (handler != null) {
			handler.sendEmptyMessage(99);
		}
	}

	void showUpdateDialog(JSONObject reply) {
		GameModel model = new GameModel();
		model.setId(context.getPackageName());
		model.setName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
		model.setUrl(reply.optString("url"));
		model.setVersionName(reply.optString("versionName"));
		model.setPackages(context.getPackageName());

		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + model.getVersionName())
				.setMessage(reply.optString("description"))
				.setPositiveButton("立即更新", new VersionUpdateClickListener(context, model))
				.setNegativeButton("以后再说", null)
				.show();
	}
}
