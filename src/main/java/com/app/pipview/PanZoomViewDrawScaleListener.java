package com.app.pipview;

import android.view.ScaleGestureDetector;

/**
 * Listener for pinch/zoom gesture
 */
class PanZoomViewDrawScaleListener
        extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final PanZoomViewDraw view;

    PanZoomViewDrawScaleListener(PanZoomViewDraw view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Factors compound per event. onDraw raises the 0.1 floor again to the cover scale, so
        // zooming out stops there.
        view.scaleFactor *= detector.getScaleFactor();

        // Don't let the object get too small or too large.
        view.scaleFactor = Math.max(0.1f, Math.min(view.scaleFactor, 5.0f));

        view.invalidate();
        return true;
    }
};
