/*
 * Callback that receives the new ScrollState when the scroll phase changes.
 */
package com.app.pipview;

public interface ScrollStateListener
{
	void onScrollStateChanged(ScrollState scrollState);
}
