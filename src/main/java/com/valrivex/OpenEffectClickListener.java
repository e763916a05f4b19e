/*
 * Moves the composed frame to the effect screen. PipPhotoActivity's bitmaps, frame offsets and
 * target size are copied into AppUtils statics, PipPhotoEffectActivity is started, and this screen
 * is finished.
 */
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
        // setupImages reads these fields on the next screen, so they must be set before
        // startActivity.
        Intent i = new Intent(activity.getApplicationContext(),
                PipPhotoEffectActivity.class);
        AppUtils.backgroundBitmap = activity.backgroundBitmap;
        AppUtils.photoBitmap = activity.photoBitmap;
        AppUtils.maskBitmap = activity.maskBitmap;
        AppUtils.mobyBitmap = activity.mobyBitmap;
        AppUtils.frameInfo = activity.frameInfo;
        // targetHeight becomes frameHeight and targetWidth becomes frameWidth, the names the
        // effect screen uses in its margin math.
        AppUtils.frameHeight = activity.targetHeight;
        AppUtils.frameWidth = activity.targetWidth;
        activity.startActivity(i);
        activity.finish();
    }
}
