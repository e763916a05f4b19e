package com.app.c;

import java.util.ArrayList;

/**
 * Model for photo item json
 *
 */
public class PhotoList {
@com.google.b.a.b(a="AddActivity")
public ArrayList items = new ArrayList();
}
