package com.app.c;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.h;
import com.valrivex.photo.effect.R;

public class AdBanner {

	private h adView;
	public boolean loaded = false;
	private d_2 adRequest;

	/**
	 * Valid only after loadAd has created adView. Detaching from the old parent lets the same
	 * banner join another layout without an IllegalStateException.
	 */
	public View getAdView() {
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		return adView;
	}

	public void loadAd(Activity activity) {

		this.adView = new h(activity);
		adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
		adView.setAdSize(com.google.android.gms.ads.g.g);

		adRequest = new f_2()
				.b(AppConstants.folderName)
				.a();

		this.adView.a(adRequest);
		adView.setAdListener(new AdBannerListener(this));

	}
}
