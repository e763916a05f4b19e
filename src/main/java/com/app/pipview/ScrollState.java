/*
 * Scroll phases; the list gesture listener reports TOUCH_SCROLL on each drag.
 */
package com.app.pipview;

public enum ScrollState
{
	SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
}
