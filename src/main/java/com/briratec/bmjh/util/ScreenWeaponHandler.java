/*
 * Loads a ScreenWeeaponModel from the "data" object of a reply, prepends a fixed entry to its job,
 * type and rare lists, caches the result and passes it to the callback. When the request fails,
 * the model cached by an earlier success is delivered through onSuccess. Only when no cached model
 * exists does the callback get onFailure with the response text.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.ScreenWeeaponModel;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ScreenWeaponHandler extends TextFailureHandler {

	final ResultCallback callback;

	ScreenWeaponHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getScreenGlxList--->onFailure ", " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
		ScreenWeeaponModel screenWeeaponModel = new ScreenWeeaponModel();
		// This key must match the one used by the save in onSuccess below; both use the data
		// prefix plus "WEAPON".
		screenWeeaponModel = (ScreenWeeaponModel) AppConfig.loadObject(AppConfig.dataCachePrefix+"WEAPON");
		if(screenWeeaponModel!=null){
			callback.onSuccess(screenWeeaponModel,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			Log.d("getScreenGlxList--->onSuccess ", " statusCode: " + statusCode + "  headers: " + headers.toString() + " response: " + response.toString());
			ScreenWeeaponModel screenWeeaponModel = new ScreenWeeaponModel();
			JSONObject jsData = response.getJSONObject("data");
			if (jsData != null && jsData.length() > 0) {
				screenWeeaponModel = JSON.parseObject(jsData.toString(), ScreenWeeaponModel.class);
				// Job, type and rare each gain the same entry at index 0, so a list of 3 values
				// becomes 4, with the real values at indexes 1 to 3.
				screenWeeaponModel.getJob().add(0,"不限定");
				screenWeeaponModel.getType().add(0,"不限定");
				screenWeeaponModel.getRare().add(0, "不限定");
				// Saved after the prepends, so the cached copy already carries the extra entries
				// and must not be prefixed again when it is read back.
				AppConfig.saveObject(screenWeeaponModel,AppConfig.dataCachePrefix+"WEAPON");
				callback.onSuccess(screenWeeaponModel, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onSuccess(null, statusCode);
		}
	}

}
