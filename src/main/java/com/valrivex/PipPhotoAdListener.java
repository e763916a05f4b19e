/*
 * Calls PipPhotoActivity.showInterstitial once its interstitial finishes loading, so the ad
 * appears without further user action.
 */
package com.valrivex;

import com.google.android.gms.ads.AdListener;

class PipPhotoAdListener extends AdListener {

    final PipPhotoActivity activity;

    PipPhotoAdListener(PipPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
