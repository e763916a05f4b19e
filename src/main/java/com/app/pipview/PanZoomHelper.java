/*
 * Empty class with no members; it holds no state or behavior.
 */
package com.app.pipview;

class PanZoomHelper {

}
