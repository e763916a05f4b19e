/*
 * Forwards every touch event on the list view to its gesture detector, which drives the gesture
 * listener's callbacks; the detector's result tells the framework whether the event was consumed.
 */
package com.app.pipview;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    /**
     * Initialize touch listener.
     * 
     * @param listView
     *            Pointer to list view object.
     */
    HorizontalListViewTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
