/*
 * Turns a JSON array reply into BannerModel items for the callback and keeps a cached copy for
 * offline use. On success a non-empty list is saved under the banner cache key and passed on. On
 * failure the cached list, if any, is delivered through onSuccess instead, so callers can receive
 * stale data as a success.
 */
package com.briratec.bmjh.util;

import com.alibaba.fastjson.JSON;
import com.briratec.bmjh.model.BannerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

final class BannerListHandler extends TextFailureHandler {

	final ResultCallback callback;

	BannerListHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		List<BannerModel> bannerList = new ArrayList<BannerModel>();
		// The new ArrayList above is replaced by the cache result; a null or empty result falls
		// through to onFailure.
		bannerList = (List<BannerModel>) AppConfig.loadObject(AppConfig.bannerCachePrefix+"djlw");
		if(bannerList!=null&&bannerList.size()>0){
			callback.onSuccess(bannerList,statusCode);
		}else {
			callback.onFailure(responseString, statusCode);
		}
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONArray response) {
		List<BannerModel> bannerList = new ArrayList<BannerModel>();
		if (response != null && response.length() > 0) {
			bannerList = JSON.parseArray(response.toString(), BannerModel.class);
			if (bannerList!=null&&bannerList.size()>0){
				AppConfig.saveObject((Serializable)bannerList,AppConfig.bannerCachePrefix+"djlw");
			}
			callback.onSuccess(bannerList,statusCode);
		} else {
			// A null or empty array gives onSuccess with null, not onFailure, and leaves the cache
			// untouched.
			callback.onSuccess(null,statusCode);
		}
	}

}
