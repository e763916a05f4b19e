package com.app.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.b.a.a.a.a.b;
import com.b.a.a.b.a.c;
import com.b.a.b.a.e;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.j;
import com.b.a.c.h;

import java.io.File;

/**
 * Helper for do the imageLoader task
 * 
 */
public class ImageLoaderHelper {

	/**
	 * Returns false both when there is no active network and when one exists but is not connected.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which counts as unavailable.
		NetworkInfo ni = manager.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * Returns null if both the cached and the uncached setup throw, so callers must handle a null
	 * loader.
	 */
	public static g_2 createImageLoader(Context ctx) {
		g_2 imageLoader = null;
		try {
			File cacheDir = h.a(ctx,".pip/Cache");

			d_2 options = new f_2().b(true)
					.a(e.EXACTLY)
					.a(Bitmap.Config.RGB_565).a(true).a();

			com.b.a.b.h config = new j(ctx)
					.a(options)
					.a(new b(cacheDir))
					.a(new c())
					.a();
			imageLoader = g_2.a();
			imageLoader.a(config);
		} catch (Exception ex) {
			Log.e("Imageloader", "imageloader error cache " + ex.getMessage());
			// Retry without the disc cache
			try {
				d_2 options = new f_2().b(true)
						.a(e.EXACTLY).a(Bitmap.Config.RGB_565).a(true)
						.a();

				com.b.a.b.h config = new j(ctx)
						.a(options)
						.a(new c())
						.a();
				imageLoader = g_2.a();
				imageLoader.a(config);
			} catch (Exception e1) {
				Log.e("Imageloader",
						"imageloader without cache " + e1.getMessage());
			}
		}

		return imageLoader;
	}
}
