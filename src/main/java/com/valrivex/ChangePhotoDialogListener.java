package com.valrivex;

import android.content.DialogInterface;

import com.app.a.ImageLoaderHelper;

class ChangePhotoDialogListener implements DialogInterface.OnClickListener {

    final ChangePhotoClickListener parent;

    ChangePhotoDialogListener(ChangePhotoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only selections made online count towards the ad; the picker opens either way.
        if (ImageLoaderHelper.isNetworkAvailable(parent.activity.getApplicationContext())) {
            parent.activity.photoChangeCount++;
            // On every fourth selection, photoChangeCount goes back to 0 and setupAds runs.
            if (parent.activity.photoChangeCount == 4) {
                parent.activity.photoChangeCount = 0;
                parent.activity.showProgress();
                parent.activity.hideProgress();
                parent.activity.setupAds();
            }
        }
        // The branch is chosen by option text, so renaming that entry in replaceOptions
        // changes which picker opens.
        if (PipPhotoActivity.replaceOptions[which].equals("Replace Background Image")) {
            parent.activity.pickBackgroundImage();
        } else {
            parent.activity.pickForegroundImage();
        }
    }
}
