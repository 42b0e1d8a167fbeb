/*
 * Reply handler for VersionChecker.check. Each outcome calls done first. A successful reply with a
 * higher versionCode then opens the update dialog, and a manual check with nothing newer shows a
 * short toast.
 */
package com.briratec.bmjh.util;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class VersionCheckHandler extends JsonHttpResponseHandler {

	final VersionChecker checker;

	VersionCheckHandler(VersionChecker checkerparam) {
		checker = checkerparam;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		checker.done();
		// optInt gives 0 when versionCode is missing, so such a reply never counts as newer than a
		// positive local code.
		if (response.optInt("versionCode") > checker.versionInfo.getVersionCode()) {
			checker.showUpdateDialog(response);
		} else if (checker.manual) {
			Toast.makeText(checker.context, "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		checker.done();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		checker.done();
	}
}
