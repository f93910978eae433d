/*
 * Draws its own text, moving it left 2 px per animation frame from the right edge until it has
 * fully left the view, then starting again. init captures the text, its width and the view width,
 * using the screen width when the view has not been laid out.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 从右向左循环滚动的单行文字。先 setText，再 init 测量，然后 startScroll。
 */
public class ScrollTextView extends AppCompatTextView {

    private static final float STEP = 2f;

    private String text = "";
    private float textLength;
    private float viewWidth;
    private float step;
    private boolean isStarting;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WindowManager windowManager) {
        text = getText().toString();
        textLength = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        step = 0;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until startScroll is called, the normal TextView drawing is used.
        if (!isStarting) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centers the text vertically. Font metrics top is negative, so subtracting top and bottom
        // places the glyph box in the middle.
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2;
        canvas.drawText(text, viewWidth - step, baseline, paint);
        step += STEP;
        // Example: a 1000 px view with 300 px of text restarts once step passes 1300, when the
        // text's right end is past the left edge.
        if (step > viewWidth + textLength) {
            step = 0;
        }
        postInvalidateOnAnimation();
    }
}
