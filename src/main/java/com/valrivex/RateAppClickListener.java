package com.valrivex;

import android.view.View;

import com.app.c.AppUtils;

/**
 * Opens this app's own store page, found from the installed package name.
 */
class RateAppClickListener implements View.OnClickListener {

    final StartActivity activity;

    RateAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPlayStore(activity, activity.getPackageName());
    }
}
