/*
 * Copies the picked job option into ScreenDialog's field and closes the popup; position indexes
 * jobOptions, the same list the popup adapter shows.
 */
package com.briratec.bmjh.dialog;

import android.view.View;
import android.widget.AdapterView;

class ScreenDialogItemClickListener implements AdapterView.OnItemClickListener {
    private final ScreenDialog dialog;

    ScreenDialogItemClickListener(ScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.jobEdit.setText(dialog.jobOptions.get(position));
        dialog.jobPopup.dismiss();
    }
}
