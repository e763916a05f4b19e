package com.valrivex;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.app.c.AppUtils;

class OpenShapeAppClickListener implements View.OnClickListener {

    final StartActivity activity;
    private final String packageName;
    private final String appName;
    private final boolean openShape;

    OpenShapeAppClickListener(StartActivity activity) {
        this(activity, "com.valrivex.shape.photo.effect", "Pip Shape Photo", true);
    }

    /**
     * For another of the maker's apps: its package, the name the dialog shows, and the
     * showConfirmDialog flag that picks its store page.
     */
    OpenShapeAppClickListener(StartActivity activity, String packageName, String appName, boolean openShape) {
        this.activity = activity;
        this.packageName = packageName;
        this.appName = appName;
        this.openShape = openShape;
    }

    @Override
    public void onClick(View v) {
        // If the app is installed, this starts its StartActivity with "from", which opens
        // photo picking, and closes this screen. Otherwise it asks before opening the store.
        if (AppUtils.isPackageInstalled(packageName, activity.getApplicationContext())) {
            Intent intent = new Intent();
            intent.putExtra("from", "from");
            intent.setComponent(new ComponentName(packageName, "com.valrivex.StartActivity"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showConfirmDialog(appName, "Are you sure you want to open " + appName + " In Play Store?", openShape);
        }
    }
}
