// Stand-in for the ad service's request builder.
package com.google.android.gms.ads;

public class f_2 {

	private String keyword = "";

	public f_2 b(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public d_2 a() {
		return new d_2(keyword);
	}
}
