/*
 * Parses the "data" array of a JSON object reply into KcwqModel items for the callback, with no
 * caching. A failure forwards the response text and status code. An empty array, or a reply
 * lacking "data", reaches onSuccess as null.
 */
package com.briratec.bmjh.util;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.KcwqModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class KcwqListHandler extends TextFailureHandler {

	final ResultCallback callback;

	KcwqListHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// The callback is told first; the superclass onFailure runs only after it returns.
		callback.onFailure(responseString,statusCode);
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			List<KcwqModel> kcwqList = new ArrayList<>();
			JSONArray jsData = response.getJSONArray("data");
			if (jsData != null && jsData.length() > 0) {
				kcwqList = JSON.parseArray(jsData.toString(), KcwqModel.class);
				callback.onSuccess(kcwqList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onSuccess(null, statusCode);
		}
	}

}
