/*
 * Builds text in which each tag is drawn as a small pill before the content. Every tag gets its
 * own TagSpan with a new background drawable and is followed by a space. TagSpan replaces the
 * tag's glyphs, drawing the background across the full line height and the tag in white at 80%
 * size.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 正文前带标签（如“供应”“采购”）的文字，标签以指定背景绘制。
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentAndTag(int tagBackground, String content, List<String> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags) {
            int start = builder.length();
            builder.append(tag);
            // A separate Drawable per span, since each span sets its own bounds when drawn.
            builder.setSpan(new TagSpan(ContextCompat.getDrawable(getContext(), tagBackground)), start,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        builder.append(content);
        setText(builder);
    }

    private static class TagSpan extends ReplacementSpan {

        private static final float TEXT_SCALE = 0.8f;
        private final Drawable background;

        TagSpan(Drawable background) {
            this.background = background;
        }

        private float padding(Paint paint) {
            return paint.getTextSize() / 3;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float size = paint.getTextSize();
            // Measures at the reduced size, then restores it, because this paint is shared with
            // the rest of the line.
            paint.setTextSize(size * TEXT_SCALE);
            float width = paint.measureText(text, start, end);
            paint.setTextSize(size);
            // Padding is a third of the full text size on each side; at 30 px text, 24 px tag
            // glyphs get 10 px on either side.
            return Math.round(width + padding(paint) * 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            float size = paint.getTextSize();
            int color = paint.getColor();
            float padding = padding(paint);
            background.setBounds((int) x, top, (int) x + getSize(paint, text, start, end, null), bottom);
            background.draw(canvas);
            paint.setTextSize(size * TEXT_SCALE);
            paint.setColor(Color.WHITE);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Centers the smaller text between the line's top and bottom using its own font
            // metrics.
            float baseline = (top + bottom - metrics.top - metrics.bottom) / 2;
            canvas.drawText(text, start, end, x + padding, baseline, paint);
            // Size and color are restored so the text after the tag draws normally.
            paint.setTextSize(size);
            paint.setColor(color);
        }
    }
}
