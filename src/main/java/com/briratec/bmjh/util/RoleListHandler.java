/*
 * Parses the "data" array of a JSON object reply into RoleModel items and passes them to the
 * callback, with no caching. A failed request forwards the response text and status code to
 * onFailure.
 */
package com.briratec.bmjh.util;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.RoleModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RoleListHandler extends TextFailureHandler {

	final ResultCallback callback;

	RoleListHandler(ResultCallback callback) {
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
			List<RoleModel> rolesList = new ArrayList<RoleModel>();
			JSONArray jsData = response.getJSONArray("data");
			if (jsData != null && jsData.length() > 0) {
				rolesList = JSON.parseArray(jsData.toString(), RoleModel.class);
				callback.onSuccess(rolesList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing or non-array "data" field throws JSONException and is reported as
			// onSuccess with null, just like an empty array.
			callback.onSuccess(null, statusCode);
		}
	}

}
