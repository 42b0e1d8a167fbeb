package com.briratec.bmjh.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.briratec.bmjh.download.DownloadHelper;
import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.model.VersionInfo;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Asks the server for the newest version; a newer one is offered in a dialog and downloaded
 * through DownloadHelper. With a handler, message 99 is sent when the check is over.
 */
public class VersionChecker {

	private final Context context;
	private final VersionInfo versionInfo;
	private final Handler handler;
	/** A check the user asked for: also tells when there is nothing newer. */
	private boolean manual;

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
		AppConfig.getClient().get(AppConfig.API_URL + "version", new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				done();
				if (response.optInt("versionCode") > versionInfo.getVersionCode()) {
					showUpdateDialog(response);
				} else if (manual) {
					Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				done();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				done();
			}
		});
	}

	private void done() {
		if (handler != null) {
			handler.sendEmptyMessage(99);
		}
	}

	private void showUpdateDialog(JSONObject reply) {
		final GameModel model = new GameModel();
		model.setId(context.getPackageName());
		model.setName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
		model.setUrl(reply.optString("url"));
		model.setVersionName(reply.optString("versionName"));
		model.setPackages(context.getPackageName());

		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + model.getVersionName())
				.setMessage(reply.optString("description"))
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DownloadHelper.startDownload(context, DownloadHelper.createDownloadData(model, 0));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
