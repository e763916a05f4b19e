/*
 * Posted to the UI thread by EffectLoadChecker2 once the banner has loaded, and attaches the
 * AdBanner view to adContainer.
 */
package com.valrivex;

class EffectAddViewTask2 implements Runnable {

    final EffectLoadChecker2 parent;

    EffectAddViewTask2(EffectLoadChecker2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.adContainer.addView(parent.activity.adLoader.getAdView());
    }
}
