/*
 * Run on the UI thread by StartActivityLoadChecker after the banner loads, and adds the banner
 * view to StartActivity.adContainer.
 */
package com.valrivex;

class StartActivityAddViewTask implements Runnable {

    final StartActivityLoadChecker parent;

    StartActivityAddViewTask(StartActivityLoadChecker parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.adContainer.addView(parent.activity.adLoader.getAdView());
    }
}
