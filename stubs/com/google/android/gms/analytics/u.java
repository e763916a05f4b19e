// Stand-in for the analytics tracker: it logs each hit with the current screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class u {

	private String screenName;

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.d("AnalyticsStandIn", "hit " + hit + " screen " + screenName);
	}
}
