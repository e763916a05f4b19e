// Stand-in for the ad service's interstitial: a load reports "loaded" to the listener through the
// main looper; showing it does nothing but log.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class k {

	private a_2 listener;
	private boolean loaded;

	public k(Context context) {
	}

	public void a(String adUnitId) {
		Log.d("AdStandIn", "interstitial unit " + adUnitId);
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(d_2 request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) {
				listener.b();
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		Log.d("AdStandIn", "interstitial shown");
	}
}
