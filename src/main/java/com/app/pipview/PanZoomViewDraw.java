package com.app.pipview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A seriously simplified implementation of a pan and zoom view
 */
public class PanZoomViewDraw extends View {
    public static final String TAG = PanZoomViewDraw.class.getName();
    float canvasHeight;
    float canvasWidth;

    /**
     * The bitmap we set for drawing
     */
    private Bitmap imageBitmap;

    private float lastTouchX;
    private float lastTouchY;

    /**
     * ID of the pointer for moving
     */
    private int activePointerId = INVALID_POINTER_ID;

    /**
     * The offset of the bitmap
     */
    private float offsetY;
    private float offsetX;

    /**
     * The scale factor of the bitmap (as a result of pinch zooming)
     */
    float scaleFactor = 1.f;
    private float viewHeight;
    private float viewWidth;
    /**
     * True until onDraw has computed the cover scale for the current bitmap. setImageBitmap sets
     * it again.
     */
    private boolean needsInitialFit = true;
    /**
     * The smallest scale at which the bitmap still covers the view in both directions. It stays 0
     * until the first fit.
     */
    private float minScaleFactor;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;

    /**
     * Detects pinch/zoom gesture
     */
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Invalid pointer ID
     */
    private static final int INVALID_POINTER_ID = -1;
    Bitmap mask = null;

    /**
     * Constructor to use when creating panzoomview from code
     * 
     * @param context
     */
    public PanZoomViewDraw(Context context) {
        super(context);
        initView();
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called when a view is being
     * constructed from an XML file, supplying attributes that were specified in the XML file. This
     * version uses a default style of 0, so the only attribute values applied are those in the
     * Context's Theme and the given AttributeSet.
     * 
     * @param context
     * @param attrs
     */
    public PanZoomViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Perform inflation from XML and apply a class-specific base style. This constructor of View
     * allows subclasses to use their own base style when they are inflating. For example, a Button
     * class's constructor would call this version of the super class constructor and supply
     * R.attr.buttonStyle for defStyle; this allows the theme's button style to modify all of the
     * base view attributes (in particular its background) as well as the Button class's attributes.
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PanZoomViewDraw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Initializes the view
     */
    private void initView() {
        // The pinch listener writes scaleFactor directly and invalidates. The software layer makes
        // the DST_IN mask pass in onDraw act on this view's own pixels.
        scaleGestureDetector = new ScaleGestureDetector(getContext(),
                new PanZoomViewDrawScaleListener(this));

        /**
         * Disable hardware acceleration
         */
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Crop the bitmap to the currently visible region and, if both output dimensions are
     * positive, scale the result to them
     * 
     * @param width The output width
     * @param height The output height
     * @return A cropped bitmap
     */
    public Bitmap cropBitmap(int width, int height) {
        // onDraw keeps offsets at or below zero, so negating gives non-negative origins. The
        // doubling matches the doubled offset in onDraw. For example, offsetX -12.7 truncates to
        // -12 and gives origX 24.
        int origX = (int) offsetX * -1 * 2;
        int origY = (int) offsetY * -1 * 2;
        // This is the visible extent in bitmap pixels. For example, a 1080-wide view at scale 2.0
        // shows 540 bitmap pixels.
        int cropWidth = (int) (viewWidth / scaleFactor);
        int cropHeight = (int) (viewHeight / scaleFactor);

        // This log reads getLayoutParams(), so the view must have layout params when cropping.
        Log.e(TAG, "origX: " + origX + " origY: " + origY + " width: " + cropWidth + " height: "
                + cropHeight + " outputWidth: " + width + " outputHeight: " + height
                + "getLayoutParams().width: " + getLayoutParams().width +
                " getLayoutParams().height: " + getLayoutParams().height);

        // Prepare a bitmap
        Bitmap croppedBitmap = Bitmap.createBitmap(imageBitmap, origX, origY, cropWidth, cropHeight);
        // A width or height of 0 or less keeps the crop at its native size. getCroppedBitmap
        // relies on this by passing 0, 0.
        if ((0 < width) && (0 < height)) {
            croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, width, height, true);
        }
        return croppedBitmap;
    }

    /**
     * Reset the scale factor to 1
     */
    public void resetScale() {
        scaleFactor = 1f;
    }

    /**
     * Reset the offset to 0
     */
    public void resetOffset() {
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * @return the bitmap associated with the view
     */
    public Bitmap getBitmap() {
        return getImageBitmap();
    }

    /**
     * @return Returns a bitmap that is cropped to match the currently visible bitmap region
     */
    public Bitmap getCroppedBitmap() {
        return cropBitmap(0, 0);
    }

    /**
     * @return The image drawable
     */
    public BitmapDrawable getDrawable() {
        return getImageDrawable();
    }

    /**
     * @return The image bitmap
     */
    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * @return The bitmap drawable
     */
    public BitmapDrawable getImageDrawable() {
        // A new drawable is built on every call, using the view's resources for density.
        return new BitmapDrawable(getContext().getResources(), imageBitmap);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if (imageBitmap == null) {
            Log.e(TAG, "nothing to draw - bitmap is null");
            super.onDraw(canvas);
            return;
        }

        // The fit is done once per bitmap. The larger ratio makes the bitmap cover the whole view.
        // For example, view 1080x1920 and bitmap 2000x2000 give factors 0.54 and 0.96, so the
        // scale is 0.96.
        if (needsInitialFit) {
            // A zero-sized bitmap skips the fit and leaves needsInitialFit set, so the fit is
            // retried on the next draw.
            if ((0 < imageBitmap.getHeight()) && (0 < imageBitmap.getWidth())) {
                final float widthFactor = viewWidth / imageBitmap.getWidth();
                final float heightFactor = viewHeight / imageBitmap.getHeight();
                minScaleFactor = Math.max(widthFactor, heightFactor);
                Log.e(TAG, "minScaleFactor: " + minScaleFactor);
                scaleFactor = minScaleFactor;
                offsetY = 0;
                offsetX = 0;
                needsInitialFit = false;
            }
        }

        // Pinch zoom only clamps to 0.1..5, so any zoom-out below the cover scale is raised back
        // here on each draw.
        scaleFactor = Math.max(scaleFactor, minScaleFactor);

        canvasHeight = canvas.getHeight();
        canvasWidth = canvas.getWidth();

        // The restore below undoes scale and translate before the mask pass, so the mask is drawn
        // in unscaled view coordinates.
        canvas.save();

        // Make sure that the image doesn't move outside of view
        final int minX = (int) (((viewWidth / scaleFactor) - imageBitmap.getWidth()) / 2);
        final int minY = (int) (((viewHeight / scaleFactor) - imageBitmap.getHeight()) / 2);
        Log.d(TAG, "minX: " + minX + " minY: " + minY);
        // An offset of 0 pins the left or top edge, and minX or minY pins the right or bottom
        // edge. For example, a 1080 view at scale 0.96 shows 1125 pixels, so a 2000 bitmap gives
        // minX (1125-2000)/2 = -437.
        if (offsetX > 0) {
            offsetX = 0;
        }

        if (offsetX < minX) {
            offsetX = minX;
        }

        if (offsetY > 0) {
            offsetY = 0;
        }

        if (offsetY < minY) {
            offsetY = minY;
        }

        // Apply zoom and pan
        canvas.scale(scaleFactor, scaleFactor);
        // The offset is applied twice, by this translate and by the drawBitmap position, so the
        // image shifts by 2x offset bitmap pixels. The /2 in minX, the x2 in cropBitmap and the
        // /(2 x scale) in panning all follow from this.
        canvas.translate(offsetX, offsetY);

        // Draw the bitmap
        super.onDraw(canvas);
        canvas.drawBitmap(imageBitmap, offsetX, offsetY, null);
        canvas.restore();
        // DST_IN keeps the drawn image only where the mask has alpha, scaled by that alpha. This
        // pass requires setMask to have been called before a bitmap is set.
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAntiAlias(true);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        Log.d(TAG, "finish");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is only recorded. A fit that was already done is not recomputed for the new
        // size.
        viewHeight = h;
        viewWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event before panning does. Panning then skips moves while a
        // pinch is in progress.
        if (zoomEnabled) {
            // Let the ScaleGestureDetector inspect all events.
            scaleGestureDetector.onTouchEvent(ev);
        }

        if (panEnabled) {
            final int action = ev.getAction();
            // Masking strips the pointer index, so ACTION_POINTER_UP matches for any finger.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = ev.getX();
                    final float y = ev.getY();

                    lastTouchX = x;
                    lastTouchY = y;

                    // Save the ID of this pointer
                    activePointerId = ev.getPointerId(0);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);

                    // Only move if the ScaleGestureDetector isn't processing a gesture.
                    if (!scaleGestureDetector.isInProgress()) {
                        // Dividing by scale converts view pixels to bitmap pixels, and dividing by
                        // 2 offsets the doubled offset. For example, a 100 px drag at scale 2 adds
                        // 25, which moves the image 2 x 2 x 25 = 100 px.
                        float dx = (x - lastTouchX) / (2 * scaleFactor);
                        float dy = (y - lastTouchY) / (2 * scaleFactor);

                        offsetX += dx;
                        offsetY += dy;

                        Log.v(TAG, "moving by " + dx + "," + dy + " mScaleFactor: " + scaleFactor);
                        invalidate();
                    }

                    // The last position updates even during a pinch, so panning resumes without a
                    // jump.
                    lastTouchX = x;
                    lastTouchY = y;
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    activePointerId = INVALID_POINTER_ID;
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = INVALID_POINTER_ID;
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = ev.getPointerId(pointerIndex);

                    // When the active finger lifts, tracking moves to pointer 0, or to 1 if 0
                    // lifted. The last position is reset to that pointer so the next move starts
                    // from it.
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = ev.getX(newPointerIndex);
                        lastTouchY = ev.getY(newPointerIndex);
                        activePointerId = ev.getPointerId(newPointerIndex);
                    }

                    break;
                }
            }
        }

        // The event is always consumed, even with pan and zoom off, so the view keeps receiving
        // the rest of each gesture.
        return true;
    }

    /**
     * Sets the bitmap to use
     * 
     * @param bitmap The bitmap to be set
     */
    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Set the bitmap to draw and reset scale and offset
     * 
     * @param bitmap
     */
    public void setImageBitmap(Bitmap bitmap) {
        // Scale and offset are reset, and a new cover fit runs on the next draw. A null bitmap
        // draws nothing.
        imageBitmap = bitmap;
        resetScale();
        resetOffset();
        needsInitialFit = true;
        invalidate();
    }

    /**
     * Set the bitmap to draw from a BitmapDrawable
     * 
     * @param drawable
     */
    public void setImageDrawable(Drawable drawable) {
        // Only a BitmapDrawable is accepted. Any other Drawable throws ClassCastException.
        setImageBitmap(((BitmapDrawable) drawable).getBitmap());
    }

    /**
     * Set the mask bitmap drawn over the image
     * 
     * @param mask Mask to show
     */
    public void setMask(Bitmap mask) {
        // There is no invalidate here, so the new mask shows on the next draw.
        this.mask = mask;
    }

    /**
     * Whether to allow panning of bitmap
     * 
     * @param enabled The panning setting
     */
    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    /**
     * Whether to allow zooming into bitmap
     * 
     * @param enabled The zooming setting
     */
    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

};
