/*
 * Callback interface with a single argument-free method, onReset.
 */
package com.app.pipview;

public interface ResetListener
{
	void onReset();
}
