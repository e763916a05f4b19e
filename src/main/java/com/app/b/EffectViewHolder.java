/*
 * Caches a row's ImageView so recycled rows skip findViewById.
 */
package com.app.b;

import android.widget.ImageView;

public class EffectViewHolder {
	final EffectAdapter adapter;
	ImageView imageView;
	public EffectViewHolder(EffectAdapter adap) {
		adapter = adap;
	}
}
