/*
 * Positive-button listener of the update dialog: a tap starts DownloadHelper's download of the
 * model that VersionChecker built from the server reply.
 */
package com.briratec.bmjh.util;

import android.content.Context;
import android.content.DialogInterface;

import com.briratec.bmjh.download.DownloadHelper;
import com.briratec.bmjh.model.GameModel;

class VersionUpdateClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final GameModel model;

	VersionUpdateClickListener(Context contextparam, GameModel modelparam) {
		context = contextparam;
		model = modelparam;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// VersionChecker sets this listener only on the positive button, so which is not checked.
		DownloadHelper.startDownload(context, DownloadHelper.createDownloadData(model, 0));
	}
}
