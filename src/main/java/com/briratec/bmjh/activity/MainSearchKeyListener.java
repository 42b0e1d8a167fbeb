/*
 * Handles the Enter key in MainActivity's search field: empty text shows a toast, anything else
 * hides the keyboard and opens SearchResultActivity with the text under the extra key search.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class MainSearchKeyListener implements View.OnKeyListener {
    private final MainActivity activity;

    MainSearchKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the key-down event acts, so one press does not search a second time on key-up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                MainActivity.HiddenKeyboard(activity.searchEdit);
                Intent intent = new Intent(activity, SearchResultActivity.class);
                intent.putExtra("search", activity.searchEdit.getText().toString());
                // The text is copied into the intent before the field is cleared, so the search
                // still gets it.
                activity.searchEdit.setText("");
                activity.startActivity(intent);
                handled = true;
            }
        }
        return handled;
    }
}
