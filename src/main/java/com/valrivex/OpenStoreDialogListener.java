/*
 * Positive-button handler for StartActivity.showConfirmDialog. openShape picks the package handed
 * to AppUtils.openPlayStore: true selects the one ending in shape.photo.effect, and false the one
 * ending in photo.effect.magazine.
 */
package com.valrivex;

import android.content.DialogInterface;

import com.app.c.AppUtils;

class OpenStoreDialogListener implements DialogInterface.OnClickListener {

    final StartActivity activity;
    final boolean openShape;

    OpenStoreDialogListener(StartActivity activity, boolean openShape) {
        this.activity = activity;
        this.openShape = openShape;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (!openShape) {
            AppUtils.openPlayStore(activity,
                    "com.valrivex.photo.effect.magazine");
        } else {
            AppUtils.openPlayStore(activity, "com.valrivex.shape.photo.effect");
        }
    }
}
