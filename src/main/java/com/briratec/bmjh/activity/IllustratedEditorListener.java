/*
 * Lets the keyboard's search, go or done action on a text field trigger
 * IllustratedBmjhActivity.search(); other editor actions do nothing here.
 */
package com.briratec.bmjh.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class IllustratedEditorListener implements TextView.OnEditorActionListener {
    private final IllustratedBmjhActivity activity;

    IllustratedEditorListener(IllustratedBmjhActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH || id == EditorInfo.IME_ACTION_GO
                || id == EditorInfo.IME_ACTION_DONE) {
            activity.search();
        }
        // Returning false leaves the action unconsumed, so the TextView's own handling of it still
        // runs after search().
        return false;
    }
}
