// Stand-in for the analytics service (not rebuilt here): it hands out trackers and logs the
// activity starts and stops that it is told of.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class l {

	private static l instance;

	public static synchronized l a(Context context) {
		if (instance == null) {
			instance = new l();
		}
		return instance;
	}

	public u a(int configResId) {
		return new u();
	}

	public void a(Activity activity) {
		Log.d("AnalyticsStandIn", "start " + activity.getClass().getSimpleName());
	}

	public void c(Activity activity) {
		Log.d("AnalyticsStandIn", "stop " + activity.getClass().getSimpleName());
	}
}
