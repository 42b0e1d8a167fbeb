/*
 * Copies the tapped rare option into the rare field and closes the rare popup. The position
 * indexes rareOptions, the list given to the rare adapter.
 */
package com.briratec.bmjh.dialog;

import android.view.View;
import android.widget.AdapterView;

class RareItemClickListener implements AdapterView.OnItemClickListener {

    final ScreenWeaponDialog dialog;

    RareItemClickListener(ScreenWeaponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        dialog.rareEdit.setText(dialog.rareOptions.get(position));
        dialog.rarePopup.dismiss();

    }

}
