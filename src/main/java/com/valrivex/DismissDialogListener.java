/*
 * Negative-button handler for StartActivity.showConfirmDialog. It only dismisses the dialog, so
 * declining opens nothing.
 */
package com.valrivex;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    DismissDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
