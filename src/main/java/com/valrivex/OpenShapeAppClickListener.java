package com.valrivex;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.app.c.AppUtils;

class OpenShapeAppClickListener implements View.OnClickListener {

    final StartActivity activity;

    OpenShapeAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the shape app is installed, this starts its StartActivity with "from", which opens
        // photo picking, and closes this screen. Otherwise it asks before opening the store.
        if (AppUtils.isPackageInstalled("com.valrivex.shape.photo.effect",
                activity.getApplicationContext())) {
            Intent intent = new Intent();
            intent.putExtra("from", "from");
            intent.setComponent(new ComponentName("com.valrivex.shape.photo.effect",
                    "com.valrivex.StartActivity"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showConfirmDialog("Pip Shape Photo", "Are you sure you want to open Pip Shape Photo In Play Store?", true);
        }
    }
}
