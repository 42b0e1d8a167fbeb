/*
 * Maps a JSON object reply onto a single MomoModel for the callback. Unlike the list handlers, it
 * extends JsonHttpResponseHandler directly and overrides both failure forms. One receives a parsed
 * JSON error body and the other a raw text body, and each passes its body and status code to
 * onFailure.
 */
package com.briratec.bmjh.util;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.MomoModel;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class MomoResponseHandler extends JsonHttpResponseHandler {

	final ResultCallback callback;

	MomoResponseHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		callback.onFailure(errorResponse,statusCode);
		super.onFailure(statusCode, headers, error, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		callback.onFailure(responseString, statusCode);
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// An empty object {} has length 0 and yields onSuccess with null.
		if (response != null && response.length() > 0) {
			MomoModel momoModel = JSON.parseObject(response.toString(), MomoModel.class);
			callback.onSuccess(momoModel,statusCode);
		} else {
			callback.onSuccess(null,statusCode);
		}
	}
}
