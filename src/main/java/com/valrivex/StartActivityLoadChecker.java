/*
 * Checks on StartActivity's handler whether the banner has loaded. If it has not, the checker
 * re-posts itself with no delay. Once it has, the checker cancels pending posts and attaches the
 * banner through StartActivityAddViewTask.
 */
package com.valrivex;

import android.util.Log;

class StartActivityLoadChecker implements Runnable {

    final StartActivity activity;

    StartActivityLoadChecker(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("", "Runnable");
        if (activity.adLoader.loaded) {
            Log.e("", "Load");
            activity.handler.removeCallbacks(activity.loadChecker);
            activity.runOnUiThread(new StartActivityAddViewTask(this));
        } else {
            Log.e("", "Not Load");
            activity.handler.post(activity.loadChecker);
        }
    }
}
