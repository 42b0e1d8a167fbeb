/*
 * Copies the tapped cost option into the cost field and closes the cost popup. The position
 * indexes costOptions, the list given to the cost adapter.
 */
package com.briratec.bmjh.dialog;

import android.view.View;
import android.widget.AdapterView;

class CostItemClickListener implements AdapterView.OnItemClickListener {

    final ScreenWeaponDialog dialog;

    CostItemClickListener(ScreenWeaponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick (AdapterView < ? > parent, View view,int position, long id) {

        dialog.costEdit.setText(dialog.costOptions.get(position));
        dialog.costPopup.dismiss();

    }

}
