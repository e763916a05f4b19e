/*
 * Applies pinch-zoom gestures to a PanZoomView by multiplying its scaleFactor by each step's
 * ratio, clamped to 0.1–5.0, so 2.0 × 1.1 gives 2.2 and 4.8 × 1.1 caps at 5.0.
 */
package com.app.pipview;

import android.view.ScaleGestureDetector;

class PanZoomViewScaleListener
        extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final PanZoomView view;

    PanZoomViewScaleListener(PanZoomView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleFactor *= detector.getScaleFactor();

        // Don't let the object get too small or too large.
        view.scaleFactor = Math.max(0.1f, Math.min(view.scaleFactor, 5.0f));

        view.invalidate();
        // Returning true marks the step as handled, so the detector's next ratio is measured from
        // this point.
        return true;
    }
}
