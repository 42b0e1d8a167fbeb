/*
 * Parses the "data" array of a JSON object reply into WeaponModel items, saves them under the
 * weapon cache key when the refresh flag is 1, and serves that cache when the request fails. A
 * non-empty cached list reaches the callback through onSuccess with the failure's status code. An
 * empty or absent cache leads to onFailure with the response text.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.WeaponModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WeaponListHandler extends TextFailureHandler {

	final ResultCallback callback;
	/**
	 * Only the value 1 enables saving; for example, refresh 0 delivers fresh data but leaves the
	 * cached list unchanged.
	 */
	final int refresh;

	WeaponListHandler(int refresh, ResultCallback callback) {
		this.refresh =refresh;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getIllustratedGlxList--->onFailure ", " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
		List<WeaponModel> weapons = new ArrayList<WeaponModel>();
		weapons = (List<WeaponModel>) AppConfig.loadObject(AppConfig.cachePrefix+"weapon");
		if(weapons!=null&&weapons.size()>0){
			callback.onSuccess(weapons,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			Log.d("getIllustratedGlxList--->onSuccess ", " statusCode: " + statusCode + "  headers: " + headers.toString() + " response: " + response.toString());
			List<WeaponModel> weaponsList = new ArrayList<WeaponModel>();
			JSONArray jsData = response.getJSONArray("data");
			if (jsData != null && jsData.length() > 0) {
				weaponsList = JSON.parseArray(jsData.toString(), WeaponModel.class);
				if (weaponsList!=null&&weaponsList.size()>0){
					if (refresh==1){
						AppConfig.saveObject((Serializable)weaponsList,AppConfig.cachePrefix+"weapon");
					}
				}
				callback.onSuccess(weaponsList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing "data" key or a non-array value lands here and is reported as success with
			// null, like an empty array.
			callback.onSuccess(null, statusCode);
		}
	}
}
