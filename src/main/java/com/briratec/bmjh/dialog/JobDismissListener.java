/*
 * Resets the job arrow to its down image whenever the job popup closes, however the close happens.
 */
package com.briratec.bmjh.dialog;

import android.widget.PopupWindow;

import com.briratec.bmjh.R;

class JobDismissListener implements PopupWindow.OnDismissListener {

    final ScreenWeaponDialog dialog;

    JobDismissListener(ScreenWeaponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {

        dialog.jobArrow.setImageResource(R.drawable.ic_arrow_down);

    }

}
