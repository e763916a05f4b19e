package com.app.c;

import com.google.android.gms.ads.AdListener;

/**
 * Banner callback, registered in AdBanner.loadAd, that marks the banner as loaded.
 */
class AdBannerListener extends AdListener {

    final AdBanner banner;

    AdBannerListener(AdBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        banner.loaded = true;
    }
}
