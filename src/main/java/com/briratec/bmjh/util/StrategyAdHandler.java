/*
 * Wraps the single GameModel found in a reply's "data" object in a one-item list, caches that list
 * under the ad information key and delivers it to the callback. If the request fails, a non-empty
 * cached list is delivered as a success; otherwise the failure text and status code go to
 * onFailure.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.GameModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class StrategyAdHandler extends TextFailureHandler {

	final ResultCallback callback;

	StrategyAdHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getStrategyADList---->onFailure", " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
		List<GameModel> gameList = new ArrayList<GameModel>();
		gameList = (List<GameModel>) AppConfig.loadObject(AppConfig.adCachePrefix+"information");
		if(gameList!=null&&gameList.size()>0){
			callback.onSuccess(gameList,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			Log.d("getStrategyADList---->onSuccess", " statusCode: " + statusCode + "  headers: " + headers.toString() + " response: " + response.toString());
			List<GameModel> gameList = new ArrayList<GameModel>();
			JSONObject jsData = response.getJSONObject("data");
			// An empty object {} has length 0 and gives onSuccess with null without touching the
			// cache.
			if (jsData != null && jsData.length() > 0) {
				GameModel game = JSON.parseObject(jsData.toString(), GameModel.class);
				// The list holds one element after this add, so each non-empty "data" object is
				// saved to the cache.
				gameList.add(game);
				if (gameList!=null&&gameList.size()>0){
					AppConfig.saveObject((Serializable)gameList,AppConfig.adCachePrefix+"information");
				}
				callback.onSuccess(gameList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onSuccess(null, statusCode);
		}
	}

}
