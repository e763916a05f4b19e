package com.valrivex;

import com.google.android.gms.ads.a_2;

/**
 * Ad callback, registered in loadAd, that calls PipPhotoEffectActivity.showAd.
 */
class EffectAdListener extends a_2 {

    final PipPhotoEffectActivity activity;

    EffectAdListener(PipPhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        activity.showAd();
    }
}
