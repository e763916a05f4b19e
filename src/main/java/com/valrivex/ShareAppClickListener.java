package com.valrivex;

import android.view.View;

/**
 * Delegates to StartActivity.shareApp, which offers the store link through a chooser.
 */
class ShareAppClickListener implements View.OnClickListener {

    final StartActivity activity;

    ShareAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
