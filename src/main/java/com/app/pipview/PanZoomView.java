package com.app.pipview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a bitmap that covers the whole view, pans on a drag and zooms on a pinch. PanZoomViewDraw
 * is the same kind of view, drawn through a mask.
 */
public class PanZoomView extends View {

    /**
     * The pinch zoom on top of the scale at which the bitmap just covers the view. Zooming out
     * stops at 1, where the bitmap still covers the view.
     */
    float scaleFactor = 1.f;

    private Bitmap imageBitmap;

    /**
     * Where the bitmap's top-left corner lies in the view; onDraw keeps it so that the bitmap
     * covers the view.
     */
    private float offsetX;
    private float offsetY;

    private float lastTouchX;
    private float lastTouchY;

    private final ScaleGestureDetector scaleGestureDetector;

    public PanZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleGestureDetector = new ScaleGestureDetector(context, new PanZoomViewScaleListener(this));
    }

    /**
     * Shows the bitmap at its cover scale, top-left aligned.
     */
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        scaleFactor = 1f;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null) {
            return;
        }
        float scale = Math.max(scaleFactor, 1f) * Math.max(getWidth() / (float) imageBitmap.getWidth(),
                getHeight() / (float) imageBitmap.getHeight());
        // Keep the bitmap's edges outside the view.
        offsetX = Math.max(Math.min(offsetX, 0), getWidth() - imageBitmap.getWidth() * scale);
        offsetY = Math.max(Math.min(offsetY, 0), getHeight() - imageBitmap.getHeight() * scale);
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(imageBitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleGestureDetector.onTouchEvent(ev);
        // Panning follows the first pointer; when it lifts, the next one takes over where it is.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleGestureDetector.isInProgress()) {
                    offsetX += ev.getX() - lastTouchX;
                    offsetY += ev.getY() - lastTouchY;
                    invalidate();
                }
                // falls through to remember the position
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (ev.getActionIndex() == 0) {
                    lastTouchX = ev.getX(1);
                    lastTouchY = ev.getY(1);
                }
                break;
        }
        return true;
    }
}
