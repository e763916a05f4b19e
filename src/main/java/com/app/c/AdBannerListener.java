package com.app.c;

import com.google.android.gms.ads.a_2;

/**
 * Banner callback, registered in AdBanner.loadAd, that marks the banner as loaded.
 */
class AdBannerListener extends a_2 {

    final AdBanner banner;

    AdBannerListener(AdBanner banner) {
        this.banner = banner;
    }

    @Override
    public void b() {
        banner.loaded = true;
    }
}
