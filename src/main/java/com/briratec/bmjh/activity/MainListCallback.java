/*
 * Stores a non-null banner list on MainActivity and calls initBanner() to build from it; a null
 * result or a failure leaves the banners unchanged.
 */
package com.briratec.bmjh.activity;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class MainListCallback implements ResultCallback {
    private final MainActivity activity;

    MainListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o, Object... params) {
        if (o != null) {
            activity.banners = (List) o;
            activity.initBanner();
        }
    }

    @Override
    public void onFailure(Object o, Object... params) {

    }
}
