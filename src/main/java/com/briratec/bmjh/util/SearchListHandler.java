/*
 * Extracts search results from the "dataList" array inside the "data" object and hands them to the
 * callback as StrategyModel items. Nothing is cached. An empty or missing list yields onSuccess
 * with null.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.StrategyModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchListHandler extends TextFailureHandler {

	final ResultCallback callback;

	SearchListHandler(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * There is no cached fallback, so the failure and its body pass straight to the callback.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getSearchList---->onFailure", " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
		callback.onFailure(responseString, statusCode);
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			Log.d("getSearchList---->onSuccess ", " statusCode: " + statusCode + "  headers: " + headers.toString() + " response: " + response.toString());
			List<StrategyModel> searchList = new ArrayList<StrategyModel>();
			JSONObject jsData = response.getJSONObject("data");
			// Two lookups must succeed: "data" must be an object, and it must hold a "dataList"
			// array. If either is missing, JSONException is thrown and caught below.
			JSONArray jsdatalist=jsData.getJSONArray("dataList");
			if (jsdatalist != null && jsdatalist.length() > 0) {
				searchList = JSON.parseArray(jsdatalist.toString(), StrategyModel.class);
				callback.onSuccess(searchList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// So a reply whose shape differs from data.dataList looks, to the callback, like a
			// search with no results.
			callback.onSuccess(null, statusCode);
		}
	}

}
