package com.app.b;

import android.graphics.Bitmap;

/**
 * Model for each photo item in folder
 *
 */
public class PhotoItem {

	public Bitmap bitmap;
	/**
	 * Drives the white row background in ProfilePhotoAdapter; false by default.
	 */
	public boolean selected = false;

}
