/*
 * Resets ScreenDialog's arrow to point down whenever the job popup closes, however it was closed.
 */
package com.briratec.bmjh.dialog;

import android.widget.PopupWindow;

import com.briratec.bmjh.R;

class ScreenDialogDismissListener implements PopupWindow.OnDismissListener {
    private final ScreenDialog dialog;

    ScreenDialogDismissListener(ScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.jobArrow.setImageResource(R.drawable.ic_arrow_down);
    }
}
