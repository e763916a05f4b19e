// Stand-in for the ad service's listener (ad services are not rebuilt here): b() means "loaded".
package com.google.android.gms.ads;

public abstract class a_2 {

	public void b() {
	}
}
