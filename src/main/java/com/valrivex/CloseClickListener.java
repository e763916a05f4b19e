/*
 * Closes PipPhotoActivity when its close control is tapped, leaving whatever screen started it.
 */
package com.valrivex;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PipPhotoActivity activity;

    CloseClickListener(PipPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
