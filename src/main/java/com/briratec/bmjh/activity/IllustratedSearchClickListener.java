/*
 * Runs IllustratedBmjhActivity.search() when the view this is attached to is clicked, whichever
 * view that is.
 */
package com.briratec.bmjh.activity;

import android.view.View;

class IllustratedSearchClickListener implements View.OnClickListener {
    private final IllustratedBmjhActivity activity;

    IllustratedSearchClickListener(IllustratedBmjhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search();
    }
}
