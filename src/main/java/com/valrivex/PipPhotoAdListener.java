package com.valrivex;

import com.google.android.gms.ads.a_2;

/**
 * Ad callback that calls PipPhotoActivity.showInterstitial.
 */
class PipPhotoAdListener extends a_2 {

    final PipPhotoActivity activity;

    PipPhotoAdListener(PipPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        activity.showInterstitial();
    }
}
