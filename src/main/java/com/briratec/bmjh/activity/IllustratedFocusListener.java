/*
 * Hides the activity's search hint while the watched view has focus and shows it again as soon as
 * focus leaves.
 */
package com.briratec.bmjh.activity;

import android.view.View;

class IllustratedFocusListener implements View.OnFocusChangeListener {
    private final IllustratedBmjhActivity activity;

    IllustratedFocusListener(IllustratedBmjhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchHint.setVisibility(View.GONE);
        } else {
            activity.searchHint.setVisibility(View.VISIBLE);
        }
    }
}
