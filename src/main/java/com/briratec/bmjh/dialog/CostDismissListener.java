/*
 * Resets the cost arrow to its down image whenever the cost popup closes, however the close
 * happens.
 */
package com.briratec.bmjh.dialog;

import android.widget.PopupWindow;

import com.briratec.bmjh.R;

class CostDismissListener implements PopupWindow.OnDismissListener {

    final ScreenWeaponDialog dialog;

    CostDismissListener(ScreenWeaponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {

        dialog.costArrow.setImageResource(R.drawable.ic_arrow_down);

    }

}
