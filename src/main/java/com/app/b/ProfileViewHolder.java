/*
 * Keeps a profile row's thumbnail ImageView and background LinearLayout, stored as the row tag for
 * reuse.
 */
package com.app.b;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holder class for profile adapter
 * 
 * 
 */
public class ProfileViewHolder {
	final ProfilePhotoAdapter adapter;
	ImageView imageView;
	LinearLayout layout;

	public ProfileViewHolder(ProfilePhotoAdapter adap) {
		adapter = adap;
	}
}
