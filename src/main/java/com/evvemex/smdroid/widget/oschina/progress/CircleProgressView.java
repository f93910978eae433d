/*
 * A circular progress ring. A full track circle is drawn first, then an arc for the clamped 0–100
 * progress in the same stroke width, with round caps.
 */
package com.evvemex.smdroid.widget.oschina.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvemex.smdroid.R;

/**
 * 圆环进度条，进度 0-100。可在非主线程调用 setProgress。
 */
public class CircleProgressView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDimension(R.dimen.widget_progress_stroke);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.widget_progress_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.widget_progress));
    }

    /**
     * Clamps to 0..100, so -5 shows as 0 and 150 as 100. postInvalidate queues the redraw, so this
     * can be called from a worker thread.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, MAX));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke width, so the stroke stays inside the padded area and
        // is not clipped.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc starts at -90°, the top of the circle, and runs clockwise; progress 25 sweeps
        // 360 × 25 / 100 = 90°.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    }
}
