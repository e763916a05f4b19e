/*
 * Static helpers for RenderScript blurring, sharing an image file, opening a store page, storage
 * and package checks, and creating timestamp-named JPEG files. The public static bitmaps, frame
 * size and pendingPath are global state that other classes set and read. blurBitmap relies on
 * copyBitmap for a 4-byte-per-pixel input. Both file creators call isExternalStorageAvailable to
 * choose their folder.
 */
package com.app.c;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.app.pipview.Size;

import java.io.File;
import java.util.Date;

/**
 * Utils class for app
 * 
 *
 */
public class AppUtils {

	public static Bitmap photoBitmap = null, backgroundBitmap = null, maskBitmap = null,
			mobyBitmap = null;
	public static Size frameInfo = null;

	public static int frameHeight;
	public static int frameWidth;
	public static String pendingPath = "";

	@TargetApi(17)
	public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurAmount) {
		try {
			// Copying converts the input to ARGB_8888 to match the script's U8_4 element. If the
			// copy throws, the original bitmap is used as is.
			bitmap = copyBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		RenderScript rs = RenderScript.create(context);
		Allocation in = Allocation.createFromBitmap(rs, bitmap);
		Allocation out = Allocation.createFromBitmap(rs, dest);
		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));
		theIntrinsic.setInput(in);
		// ScriptIntrinsicBlur accepts a radius above 0 and up to 25, and other values throw.
		theIntrinsic.setRadius(blurAmount);
		theIntrinsic.forEach(out);
		out.copyTo(dest);

		// Destroying the context frees its native resources, and dest already holds the blurred
		// pixels from copyTo.
		rs.destroy();

		return dest;
	}

	private static Bitmap copyBitmap(Bitmap source) {
		// One int per pixel, so a 1000 x 800 source needs an 800,000-element array, about 3.2 MB,
		// on top of both bitmaps.
		int[] pixels = new int[source.getWidth() * source.getHeight()];
		source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(),
				source.getHeight());

		Bitmap destination = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		destination.setPixels(pixels, 0, destination.getWidth(), 0, 0,
				destination.getWidth(), destination.getHeight());

		return destination;
	}
	/**
	 * Method to share image
	 * @param activity current activity
	 * @param file file to share
	 */
	public static void shareImage(Activity activity,File file){

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		Uri uri = Uri.fromFile(file);
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
	}
	/**
	 * open paly store
	 * @param activity current activity 
	 * @param packname package name
	 */
	public static void openPlayStore(Activity activity,String packname){
		try {
			// The market scheme opens the store app. When no activity handles it, the same package
			// opens as a web page instead.
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packname)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ packname)));
		}
	}
	/**
	 * check if external storage available or not
	 * 
	 * @return boolean available or not
	 */
	public static boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		// True only for MEDIA_MOUNTED, which means the storage is mounted with read and write
		// access.
		if (state.equals(Environment.MEDIA_MOUNTED)
				&& !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * check given package is in device or not
	 * 
	 * @param packageName
	 * @param context
	 * @return boolean installed or not
	 */
	public static boolean isPackageInstalled(String packageName,
			Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// Only whether the lookup succeeds matters, and NameNotFoundException means the
			// package is absent.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Create photo file for jpeg image
	 * 
	 * @return Created file object
	 */
	public static File createPipFile() {
		File file = null;
		try {
			File folder = null;
			if (isExternalStorageAvailable()) {
				folder = new File(AppConstants.dcimPath);
			} else {
				// Without writable external storage, the folder falls back to .pip under the
				// system root directory.
				folder = new File(Environment.getRootDirectory(), ".pip");
			}

			if (folder.exists() || folder.mkdirs()) {
				// The name is the current time in milliseconds plus .jpg. If that file already
				// exists, createNewFile leaves it alone and the path is still returned.
				File photoFile = new File(folder.getPath() + File.separator
						+ new Date().getTime() + ".jpg");
				photoFile.createNewFile();
				file = photoFile;
			}
		} catch (Exception e) {
		}
		// Null when the folder can't be created or any step throws.
		return file;
	}
	/**
	 * Create photo file for jpeg image
	 * 
	 * @return Created file object
	 */
	public static File createPhotoFile() {
		File file = null;
		try {
			File folder = null;
			if (isExternalStorageAvailable()) {
				folder = new File(AppConstants.photoPath);
			} else {
				// Same scheme as createPipFile, but for the visible photo folder.
				folder = new File(Environment.getRootDirectory(), "Pip Camera Photo");
			}

			if (folder.exists() || folder.mkdirs()) {
				File photoFile = new File(folder.getPath() + File.separator
						+ new Date().getTime() + ".jpg");
				photoFile.createNewFile();
				file = photoFile;
			}
		} catch (Exception e) {
		}
		return file;
	}

}
