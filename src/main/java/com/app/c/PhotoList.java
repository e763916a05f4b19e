package com.app.c;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model for photo item json
 *
 */
public class PhotoList {
@SerializedName("AddActivity")
public ArrayList<PhotoInfo> items = new ArrayList<PhotoInfo>();
}
