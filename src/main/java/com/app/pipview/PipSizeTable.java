/*
 * Builds a fixed table of twenty width and height pairs in a static list.
 */
package com.app.pipview;

import java.util.ArrayList;

public class PipSizeTable {

    /**
     * The list is static and shared by all instances. It stays null until the first construction,
     * and each new instance replaces it with a fresh list.
     */
    public static ArrayList<Size> sizes;

    public PipSizeTable() {
        sizes = new ArrayList<>();
        sizes.add(new Size(97, 100));
        sizes.add(new Size(320, 184));
        sizes.add(new Size(238, 159));
        sizes.add(new Size(187, 191));
        sizes.add(new Size(150, 271));
        sizes.add(new Size(197, 233));
        sizes.add(new Size(174, 339));
        sizes.add(new Size(128, 124));
        sizes.add(new Size(232, 239));
        sizes.add(new Size(189, 311));
        sizes.add(new Size(78, 97));
        sizes.add(new Size(338, 241));
        sizes.add(new Size(293, 152));
        sizes.add(new Size(144, 105));
        sizes.add(new Size(197, 213));
        sizes.add(new Size(193, 134));
        sizes.add(new Size(139, 161));
        sizes.add(new Size(89, 208));
        sizes.add(new Size(249, 139));
        sizes.add(new Size(114, 181));
    }



}
