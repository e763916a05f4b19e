package com.valrivex;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.app.c.AppUtils;

class OpenMagazineAppClickListener implements View.OnClickListener {

    final StartActivity activity;

    OpenMagazineAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the magazine app is installed, this starts its StartActivity with "from", which opens
        // photo picking, and closes this screen. Otherwise it asks before opening the store.
        if (AppUtils.isPackageInstalled("com.valrivex.photo.effect.magazine",
                activity.getApplicationContext())) {
            Intent intent = new Intent();
            intent.putExtra("from", "from");
            intent.setComponent(new ComponentName("com.valrivex.photo.effect.magazine",
                    "com.valrivex.StartActivity"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showConfirmDialog("Pip Magazine Photo", "Are you sure you want to open Pip Magazine Photo In Play Store?", false);
        }
    }
}
