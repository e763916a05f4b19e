/*
 * Mutable holder for an integer width and height, both public.
 */
package com.app.pipview;

public class Size {

    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
