/*
 * Handles the detail list load for KcDetailActivity: both outcomes hide the loading view, success
 * also hides the error view, and failure shows it instead.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class KcDetailCallback implements ResultCallback {
    private final KcDetailActivity activity;

    KcDetailCallback(KcDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        if (o != null) {
            List detailList = (List) o;
            // Results are appended without clearing first, so a second successful load adds to the
            // items already listed.
            activity.items.addAll(detailList);
            activity.adapter.notifyDataSetChanged();
        }
        if (o == null) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
