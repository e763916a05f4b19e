// Stand-in for the ad service's ad size; g is the standard banner.
package com.google.android.gms.ads;

public class g {

	public static final g g = new g(320, 50);

	final int width;
	final int height;

	g(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
