/*
 * Parses the "data" array of a JSON object reply into a list of strings for the callback, with no
 * caching. A failure forwards the response text and status code, and an empty or missing array
 * reaches onSuccess as null.
 */
package com.briratec.bmjh.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StringListHandler extends TextFailureHandler {

	final ResultCallback callback;

	StringListHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		callback.onFailure(responseString,statusCode);
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			List<String> stringsList = new ArrayList<>();
			JSONArray jsData = response.getJSONArray("data");
			if (jsData != null && jsData.length() > 0) {
				// Each element of "data" is read as a String; for example, ["a","b"] becomes a
				// two-item list.
				stringsList = JSON.parseArray(jsData.toString(), String.class);
				callback.onSuccess(stringsList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onSuccess(null, statusCode);
		}
	}

}
