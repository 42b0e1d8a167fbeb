/*
 * Reads the person list from the "data" array of a JSON object reply, caches every non-empty
 * result, and serves that cache when the request fails. Unlike similar handlers, it saves without
 * a refresh flag, so each successful non-empty reply overwrites the cached list.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.PersonModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PersonListHandler extends TextFailureHandler {

	final ResultCallback callback;

	PersonListHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getScreenGlxList--->onFailure ", " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
        List<PersonModel> personList = new ArrayList<>();
		personList = (List<PersonModel>) AppConfig.loadObject(AppConfig.dataCachePrefix+"person");
		// Only null is checked here, so a cached empty list would still be delivered as a success.
		if(personList!=null){
			callback.onSuccess(personList,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			List<PersonModel> personList = new ArrayList<PersonModel>();
			JSONArray jsData = response.getJSONArray("data");
			if (jsData != null && jsData.length() > 0) {
				personList = JSON.parseArray(jsData.toString(), PersonModel.class);
				// The save happens before the callback runs, so the cache is already current even
				// if the callback throws.
				AppConfig.saveObject((Serializable)personList,AppConfig.dataCachePrefix+"person");
				callback.onSuccess(personList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply without "data" ends up here and is reported as a success with null.
			callback.onSuccess(null, statusCode);
		}
	}

}
