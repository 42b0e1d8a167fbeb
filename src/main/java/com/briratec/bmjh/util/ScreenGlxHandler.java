/*
 * Loads a ScreenGlxModel from the "data" object of a reply, adds a fixed first entry to its job
 * list, caches the model and passes it to the callback. When the request fails, any model saved
 * earlier is delivered as a success instead.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.ScreenGlxModel;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ScreenGlxHandler extends TextFailureHandler {

	final ResultCallback callback;

	ScreenGlxHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getScreenGlxList--->onFailure ", " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
		ScreenGlxModel screenModel = new ScreenGlxModel();
		// The cache key is the data prefix plus "role"; onSuccess below must save under this same
		// key for the fallback to find anything.
		screenModel = (ScreenGlxModel) AppConfig.loadObject(AppConfig.dataCachePrefix+"role");
		if(screenModel!=null){
			callback.onSuccess(screenModel,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			Log.d("getScreenGlxList--->onSuccess ", " statusCode: " + statusCode + "  headers: " + headers.toString() + " response: " + response.toString());
			ScreenGlxModel screenModel = new ScreenGlxModel();
			JSONObject jsData = response.getJSONObject("data");
			if (jsData != null && jsData.length() > 0) {
				screenModel = JSON.parseObject(jsData.toString(), ScreenGlxModel.class);
				// The entry is added before saving, so both the cached and the delivered model
				// start with it. A model loaded from the cache already has it and is not changed
				// again.
				screenModel.getJob().add(0,"不限定");
				AppConfig.saveObject(screenModel,AppConfig.dataCachePrefix+"role");
				callback.onSuccess(screenModel, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onSuccess(null, statusCode);
		}
	}

}
