/*
 * Polls adLoader.loaded every 500 ms on PipPhotoEffectActivity's handler until the banner is
 * ready. It then cancels pending checks and attaches the banner through EffectAddViewTask2. The
 * activity's onCreate posts the first check.
 */
package com.valrivex;

import android.util.Log;

class EffectLoadChecker2 implements Runnable {

    final PipPhotoEffectActivity activity;

    EffectLoadChecker2(PipPhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("", "Runnable");
        if (activity.adLoader.loaded) {
            Log.e("", "Load");
            activity.handler.removeCallbacks(activity.loadChecker);
            activity.runOnUiThread(new EffectAddViewTask2(this));
        } else {
            Log.e("", "Not Load");
            activity.handler.postDelayed(activity.loadChecker, 500);
        }
    }
}
