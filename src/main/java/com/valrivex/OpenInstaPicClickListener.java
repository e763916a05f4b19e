/*
 * A tap on StartActivity's new-app button passes a fixed package name to AppUtils.openPlayStore,
 * with no check first for whether that package is installed.
 */
package com.valrivex;

import android.view.View;

import com.app.c.AppUtils;

class OpenInstaPicClickListener implements View.OnClickListener {

    final StartActivity activity;

    OpenInstaPicClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPlayStore(activity, "rockyouphotos.photoeditorforinstapic");
    }
}
