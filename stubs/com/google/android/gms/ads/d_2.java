// Stand-in for the ad service's request: it only carries the keyword it was built with.
package com.google.android.gms.ads;

public class d_2 {

	final String keyword;

	d_2(String keyword) {
		this.keyword = keyword;
	}
}
