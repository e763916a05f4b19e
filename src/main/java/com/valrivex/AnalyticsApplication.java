/*
 * Keeps one Google Analytics tracker for the app, built from R.xml.analytics on the first
 * getTracker call.
 */
package com.valrivex;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.valrivex.photo.effect.R;

public class AnalyticsApplication extends Application {

	private Tracker tracker;

	/**
	 * Synchronized, so two first calls cannot build two trackers.
	 */
	public synchronized Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker(R.xml.analytics);
		}

		return tracker;
	}
}
