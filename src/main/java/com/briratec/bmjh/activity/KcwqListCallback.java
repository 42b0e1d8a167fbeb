/*
 * Handles the list load for KcwqListActivity, hiding the loading view on either outcome and
 * showing the error view only on failure.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class KcwqListCallback implements ResultCallback {
    private final KcwqListActivity activity;

    KcwqListCallback(KcwqListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        if (o != null) {
            List models = (List) o;
            // Items are appended without clearing, and a null result changes nothing beyond hiding
            // the loading and error views.
            activity.items.addAll(models);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
