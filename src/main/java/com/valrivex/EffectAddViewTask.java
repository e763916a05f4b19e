package com.valrivex;

/**
 * Adds adLoader's banner to PipPhotoActivity's adLayout once.
 */
class EffectAddViewTask implements Runnable {

    final EffectLoadChecker parent;

    EffectAddViewTask(EffectLoadChecker parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.adLayout.addView(parent.parent.adLoader.getAdView());
    }
}
