/*
 * Copies the tapped job option into the job field and closes the job popup. The position indexes
 * jobOptions, the list given to the job adapter.
 */
package com.briratec.bmjh.dialog;

import android.view.View;
import android.widget.AdapterView;

class JobItemClickListener implements AdapterView.OnItemClickListener {

    final ScreenWeaponDialog dialog;

    JobItemClickListener(ScreenWeaponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        dialog.jobEdit.setText(dialog.jobOptions.get(position));
        dialog.jobPopup.dismiss();

    }

}
