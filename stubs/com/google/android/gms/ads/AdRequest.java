// Stand-in for the ad service's request and its builder: it only carries the keyword it was
// built with.
package com.google.android.gms.ads;

public class AdRequest {

	final String keyword;

	AdRequest(String keyword) {
		this.keyword = keyword;
	}

	public static class Builder {

		private String keyword = "";

		public Builder addKeyword(String keyword) {
			this.keyword = keyword;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(keyword);
		}
	}
}
