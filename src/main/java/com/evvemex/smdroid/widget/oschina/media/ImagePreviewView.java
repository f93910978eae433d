/*
 * An image view that fits its drawable to the view and lets the user pinch-zoom, double-tap zoom
 * and drag it. Two matrices make up the drawn transform: baseMatrix fits and centres the image,
 * and zoomMatrix holds the user's zoom and pan on top of it. Every gesture edits zoomMatrix and
 * then calls update(), which clamps the pan so the image never leaves a gap at an edge it could
 * cover. update() also tells the border listener whether the image sits at a horizontal edge, so
 * an outer pager can decide whether to page.
 */
package com.evvemex.smdroid.widget.oschina.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、双击放大、拖动的图片预览控件。
 * 图片未放大或已拖到左右边缘时通过 OnReachBorderListener 告知外层可以翻页。
 */
public class ImagePreviewView extends AppCompatImageView {

    /**
     * Upper bound of the zoom relative to the fitted size; onScale keeps getScale() between 1 and
     * this value.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Holds the fit-centre transform from the drawable's intrinsic size to the view; it is
     * recomputed only by resetMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnReachBorderListener onReachBorderListener;

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the step so the resulting zoom stays within [1, MAX_SCALE]. For example,
                // at scale 3 a raw factor of 2 becomes min(2, 4/3) ≈ 1.33, which ends at 4; at
                // scale 1 a factor of 0.5 becomes max(1, 0.5) = 1.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                update();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed image goes back to the fitted size. Otherwise the image zooms 2x around
                // the tapped point.
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                update();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnReachBorderListener(OnReachBorderListener onReachBorderListener) {
        this.onReachBorderListener = onReachBorderListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Fits the image into the view again and drops any user zoom; both a new drawable and a new
     * view size need this. It stops early until there is a drawable and a laid-out width.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // The zoomMatrix check matters when the superclass constructor calls setImageDrawable
        // before this class's field initializers have run.
        if (drawable == null || getWidth() == 0 || zoomMatrix == null) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        update();
    }

    /**
     * Reads only the x scale of zoomMatrix, so 1 means the fitted size, whatever scaling
     * baseMatrix applies.
     */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Builds the drawn matrix as base followed by zoom, maps the drawable bounds through it, and
     * shifts the result so it stays in view. The same shift goes into zoomMatrix as well, so the
     * clamped pan carries over into the next gesture.
     */
    private void update() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // The horizontal and vertical corrections are computed independently, so one axis can be
        // centred while the other is pinned to an edge.
        float dx = offset(rect.left, rect.right, getWidth());
        float dy = offset(rect.top, rect.bottom, getHeight());
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        rect.offset(dx, dy);
        setImageMatrix(drawMatrix);
        if (onReachBorderListener != null) {
            // Reports true when the image is not zoomed, or when its left edge is at or right of
            // the view's left, or its right edge is at or left of the view's right. All of this is
            // measured after the clamp shift.
            onReachBorderListener.onReachBorder(getScale() <= 1f || rect.left >= 0 || rect.right <= getWidth());
        }
    }

    /**
     * Returns the shift along one axis. Content no larger than the view is centred: with size 1000
     * and content 100..700 the result is (1000-700-100)/2 = 100. Larger content closes any gap:
     * for -200..900 the result is 1000-900 = 100.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector gets no events, so the fingers'
        // movement is not also taken as a drag or a tap. Returning true keeps the rest of the
        // gesture coming to this view.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public interface OnReachBorderListener {
        void onReachBorder(boolean isReached);
    }
}
