/*
 * Shows a dialog listing PipPhotoActivity.replaceOptions. ChangePhotoDialogListener receives the
 * choice and reaches the activity through this listener's activity field.
 */
package com.valrivex;

import android.app.AlertDialog;
import android.view.View;

class ChangePhotoClickListener implements View.OnClickListener {

    final PipPhotoActivity activity;

    ChangePhotoClickListener(PipPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Chnage Photo");
        // The dialog listener keeps a reference to this object rather than to the activity.
        builder.setItems(PipPhotoActivity.replaceOptions, new ChangePhotoDialogListener(this));
        builder.create().show();
    }
}
