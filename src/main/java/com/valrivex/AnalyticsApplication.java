package com.valrivex;

import android.app.Application;
import android.content.Context;

import com.valrivex.photo.effect.R;

public class AnalyticsApplication extends Application {

	private com.google.android.gms.analytics.u tracker;

	/**
	 * Synchronized so concurrent callers build at most one tracker from R.xml.analytics and then
	 * all share it.
	 */
	public synchronized com.google.android.gms.analytics.u getTracker() {
		if (tracker == null) {
			com.google.android.gms.analytics.l analytics = com.google.android.gms.analytics.l.a((Context) this);
			tracker = analytics.a(R.xml.analytics);
		}

		return tracker;
	}
}
