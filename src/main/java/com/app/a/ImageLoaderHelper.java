/*
 * Sets up the shared image loader and checks connectivity. createImageLoader configures the
 * library's singleton ImageLoader with a disk cache and a weak memory cache. If that setup throws,
 * it tries again with a memory-only configuration. It returns that instance, or null when both
 * attempts fail. isNetworkAvailable is separate and reports whether a connected active network
 * exists.
 */
package com.app.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Helper for do the imageLoader task
 * 
 */
public class ImageLoaderHelper {

	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// There is no active network when this is null, so the null check comes first and the
		// result is false.
		NetworkInfo ni = manager.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	public static ImageLoader createImageLoader(Context ctx) {
		ImageLoader imageLoader = null;
		try {
			File cacheDir = StorageUtils.getOwnCacheDirectory(ctx,".pip/Cache");

			// RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory
			// of decoded images.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).build();

			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
					.defaultDisplayImageOptions(options)
					.diskCache(new UnlimitedDiskCache(cacheDir))
					.memoryCache(new WeakMemoryCache())
					.build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		} catch (Exception ex) {
			// Any failure in the cache folder lookup or the configuration lands here, and setup is
			// attempted once more.
			Log.e("Imageloader", "imageloader error cache " + ex.getMessage());
			// Retry without the disc cache
			try {
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
						.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
						.build();

				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
						.defaultDisplayImageOptions(options)
						.memoryCache(new WeakMemoryCache())
						.build();
				imageLoader = ImageLoader.getInstance();
				imageLoader.init(config);
			} catch (Exception e1) {
				Log.e("Imageloader",
						"imageloader without cache " + e1.getMessage());
			}
		}

		// Null only if both init attempts threw.
		return imageLoader;
	}
}
