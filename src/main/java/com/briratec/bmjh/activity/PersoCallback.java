/*
 * Fills PersoActivity's person list from a load result, hiding the loading view on either outcome
 * and showing the error view only on failure.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class PersoCallback implements ResultCallback {
    private final PersoActivity activity;

    PersoCallback(PersoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        if (o != null) {
            List models = (List) o;
            // Clearing before adding makes each successful load replace the list; a null result
            // keeps the old entries.
            activity.persons.clear();
            activity.persons.addAll(models);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
