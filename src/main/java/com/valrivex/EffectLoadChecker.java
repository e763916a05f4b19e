package com.valrivex;

/**
 * Checks adLoader.loaded every 500 ms. Once true, it stops polling and adds the banner to
 * adLayout.
 */
class EffectLoadChecker implements Runnable {

    final PipPhotoActivity parent;

    EffectLoadChecker(PipPhotoActivity parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.adLoader.loaded) {
            parent.handler.removeCallbacks(parent.loadChecker);
            parent.runOnUiThread(new EffectAddViewTask(this));
        } else {
            parent.handler.postDelayed(parent.loadChecker, 500);
        }
    }
}
