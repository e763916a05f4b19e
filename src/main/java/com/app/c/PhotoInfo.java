package com.app.c;

/**
 * Model for each photo item in json
 *
 */

public class PhotoInfo {
/**
 * All fields are null until assigned.
 */
public String path;
public String title;
public String label;
}
