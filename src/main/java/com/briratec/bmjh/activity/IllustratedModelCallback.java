/*
 * Stores the loaded ScreenGlxModel on IllustratedBmjhActivity; a failed load is ignored, so
 * screenModel keeps whatever value it held before.
 */
package com.briratec.bmjh.activity;

import com.briratec.bmjh.model.ScreenGlxModel;
import com.briratec.bmjh.util.ResultCallback;

class IllustratedModelCallback implements ResultCallback {
    private final IllustratedBmjhActivity activity;

    IllustratedModelCallback(IllustratedBmjhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o, Object... params) {
        activity.screenModel = (ScreenGlxModel) o;
    }

    @Override
    public void onFailure(Object o, Object... params) {

    }
}
