/*
 * Parses the "data" array of a JSON object reply into IllustratedModel items and hands them to the
 * callback, falling back to a cached list when the request fails. The refresh flag set at
 * construction decides whether a successful result overwrites the cache. Only refresh equal to 1
 * saves; for example, a handler built with refresh 0 passes the data on but leaves the cached list
 * as it was.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.IllustratedModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class IllustratedListHandler extends TextFailureHandler {

	final ResultCallback callback;
	/**
	 * Compared only with 1; any other value, such as 0 or 2, skips saving.
	 */
	final int refresh;

	IllustratedListHandler(int refresh, ResultCallback callback) {
		this.refresh =refresh;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getIllustratedGlxList--->onFailure ", " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
		List<IllustratedModel> illustrateds = new ArrayList<IllustratedModel>();
		// A non-empty cached list is reported through onSuccess with the failure status code, so
		// only that code argument tells it apart from fresh data.
		illustrateds = (List<IllustratedModel>) AppConfig.loadObject(AppConfig.cachePrefix+"illustrated");
		if(illustrateds!=null&&illustrateds.size()>0){
			callback.onSuccess(illustrateds,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			Log.d("getIllustratedGlxList--->onSuccess ", " statusCode: " + statusCode + "  headers: " + headers.toString() + " response: " + response.toString());
			List<IllustratedModel> illustratedsList = new ArrayList<IllustratedModel>();
			JSONArray jsData = response.getJSONArray("data");
			if (jsData != null && jsData.length() > 0) {
				illustratedsList = JSON.parseArray(jsData.toString(), IllustratedModel.class);
				if (illustratedsList!=null&&illustratedsList.size()>0){
					if (refresh==1){
						AppConfig.saveObject((Serializable)illustratedsList,AppConfig.cachePrefix+"illustrated");
					}
				}
				callback.onSuccess(illustratedsList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			// A missing "data" key makes getJSONArray throw JSONException; this is reported as
			// onSuccess with null, the same as an empty array.
			e.printStackTrace();
			callback.onSuccess(null, statusCode);
		}
	}

}
