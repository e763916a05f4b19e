package com.app.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decoder for resizing bitmap
 * 
 *
 */
public class BitmapDecoder {
	/**
	 * Note height comes before width. Returns null when the file is missing or cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmap(File file, int reqHeight,
			int reqWidth) {
		int inSampleSize = 1;
		Bitmap bitmap = null;

		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();

			// First decode with inJustDecodeBounds=true to check dimensions
			options.inJustDecodeBounds = true;
			// This pass returns no bitmap; it only fills outWidth and outHeight.
			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();

			// Largest power of 2 that keeps both sides at least the requested size
			while ((options.outWidth / inSampleSize) / 2 >= reqWidth
					&& ((options.outHeight / inSampleSize) / 2 >= reqHeight)) {
				// For 4000x3000 with 700x700 requested: 2 gives 2000x1500, 4 gives 1000x750, and 8
				// would give 500, so 4 is used.
				inSampleSize *= 2;
			}

			// Decode bitmap with inSampleSize set
			final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = inSampleSize;
			FileInputStream stream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
			stream.close();
		} catch (IOException e) {

		}

		return bitmap;
	}

}
