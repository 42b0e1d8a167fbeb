/*
 * Parses the "data" array of a JSON object reply into PostModel items and passes them to the
 * callback, without reading or writing any cache. A failed request goes to onFailure with the
 * response text and status code.
 */
package com.briratec.bmjh.util;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.PostModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PostListHandler extends TextFailureHandler {

	final ResultCallback callback;

	PostListHandler(ResultCallback callback) {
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
			List<PostModel> postsList = new ArrayList<PostModel>();
			JSONArray jsData = response.getJSONArray("data");
			if (jsData != null && jsData.length() > 0) {
				postsList = JSON.parseArray(jsData.toString(), PostModel.class);
				callback.onSuccess(postsList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing or non-array "data" field throws JSONException, which ends as onSuccess
			// with null, the same as an empty array.
			callback.onSuccess(null, statusCode);
		}
	}

}
