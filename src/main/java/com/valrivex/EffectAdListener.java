/*
 * Shows PipPhotoEffectActivity's interstitial through showAd as soon as the ad request from loadAd
 * finishes loading.
 */
package com.valrivex;

import com.google.android.gms.ads.AdListener;

class EffectAdListener extends AdListener {

    final PipPhotoEffectActivity activity;

    EffectAdListener(PipPhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showAd();
    }
}
