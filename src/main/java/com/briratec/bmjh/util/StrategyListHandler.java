/*
 * Parses the "dataList" array inside the "data" object of a reply into StrategyModel items and
 * caches them under a key supplied at construction. Different keys keep separate cache entries,
 * and the refresh flag decides whether a result is saved. On failure, the list cached under the
 * same key, if non-empty, is delivered as a success.
 */
package com.briratec.bmjh.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.StrategyModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StrategyListHandler extends TextFailureHandler {

	final ResultCallback callback;
	final int refresh;
	/**
	 * Appended to cachePrefix for both load and save, so a handler built with key K reads only
	 * what a handler built with K wrote.
	 */
	final String cacheKey;

	StrategyListHandler(int refresh,String cacheKey, ResultCallback callback) {
		this.refresh = refresh;
		this.cacheKey = cacheKey;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.d("getStrategyList---->onFailure",  " statusCode: " + statusCode + "  headers: " + headers + " response: " + responseString);
		List<StrategyModel> strategyList = new ArrayList<StrategyModel>();
		strategyList = (List<StrategyModel>) AppConfig.loadObject(AppConfig.cachePrefix+cacheKey);
		if(strategyList!=null&&strategyList.size()>0){
			callback.onSuccess(strategyList,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		try {
			Log.d("getStrategyList---->onSuccess ", " statusCode: " + statusCode + "  headers: " + headers.toString() + " response: " + response.toString());
			List<StrategyModel> strategyList = new ArrayList<StrategyModel>();
			JSONObject jsData = response.getJSONObject("data");
			JSONArray jsdatalist=jsData.getJSONArray("dataList");
			if (jsdatalist != null && jsdatalist.length() > 0) {
				strategyList = JSON.parseArray(jsdatalist.toString(), StrategyModel.class);
				if (strategyList!=null&&strategyList.size()>0){
					// Only refresh 1 writes. With refresh 2 the list still reaches the callback,
					// but the cache keeps its older copy.
					if (refresh==1){
						AppConfig.saveObject((Serializable)strategyList,AppConfig.cachePrefix+cacheKey);
					}
				}
				callback.onSuccess(strategyList, statusCode);
			} else {
				callback.onSuccess(null, statusCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onSuccess(null, statusCode);
		}
	}

}
