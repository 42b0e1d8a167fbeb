/*
 * Empties MainActivity's search field when the view this is attached to is clicked.
 */
package com.briratec.bmjh.activity;

import android.view.View;

class MainClearClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MainClearClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
