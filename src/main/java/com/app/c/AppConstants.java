/*
 * Shared static settings: size limits, folder names, the mutable folderName used as an ad keyword,
 * and two external storage paths used by the file creators in AppUtils.
 */
package com.app.c;

import android.os.Environment;

import java.io.File;

/**
 * Constants for app
 * 
 *
 */
public class AppConstants {
	public static int maxWidth = 700;
	public static int maxHeight = 700;
	public static String folderName = "";
	public static String appFolder = "pip";
	public static String thumbFolder = "thumb";
	public static final String dcimPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ File.separator + ".pip/DCIM";
	public static final String photoPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ File.separator + "Pip Camera Photo"+File.separator;

}
