/*
 * Builds a banner AdView, requests an ad keyed on the current folder name, and hands the view out
 * for placement.
 */
package com.app.c;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valrivex.photo.effect.R;

public class AdBanner {

	private AdView adView;
	public boolean loaded = false;
	private AdRequest adRequest;

	public View getAdView() {
		// loadAd must run first, because adView is assigned only there. Detaching it from any old
		// parent lets it join a new layout.
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		return adView;
	}

	public void loadAd(Activity activity) {

		this.adView = new AdView(activity);
		adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
		adView.setAdSize(AdSize.BANNER);

		adRequest = new AdRequest.Builder()
				.addKeyword(AppConstants.folderName)
				.build();

		this.adView.loadAd(adRequest);
		adView.setAdListener(new AdBannerListener(this));

	}
}
