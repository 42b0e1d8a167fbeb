/*
 * Resets the rare arrow to its down image whenever the rare popup closes, however the close
 * happens.
 */
package com.briratec.bmjh.dialog;

import android.widget.PopupWindow;

import com.briratec.bmjh.R;

class RareDismissListener implements PopupWindow.OnDismissListener {

    final ScreenWeaponDialog dialog;

    RareDismissListener(ScreenWeaponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {

        dialog.rareArrow.setImageResource(R.drawable.ic_arrow_down);

    }

}
