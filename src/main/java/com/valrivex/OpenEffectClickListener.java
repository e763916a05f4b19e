package com.valrivex;

import android.content.Intent;
import android.view.View;

import com.app.c.AppUtils;

class OpenEffectClickListener implements View.OnClickListener {

    final PipPhotoActivity activity;

    OpenEffectClickListener(PipPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setupImages reads these fields on the next screen, and the names cross: width and height
        // swap, and maskBitmap goes into cachedBitmap. They must be set before startActivity.
        Intent i = new Intent(activity.getApplicationContext(),
                PipPhotoEffectActivity.class);
        AppUtils.cachedBitmap = activity.maskBitmap;
        AppUtils.previewBitmap = activity.backBitmap;
        AppUtils.thumbnailBitmap = activity.previewBitmap;
        AppUtils.blurredBitmap = activity.resultBitmap;
        AppUtils.pipView = activity.overlayView;
        AppUtils.previewWidth = activity.targetHeight;
        AppUtils.previewHeight = activity.targetWidth;
        activity.startActivity(i);
        // Finishing here means back from the effect screen does not return to this one.
        activity.finish();
    }
}
