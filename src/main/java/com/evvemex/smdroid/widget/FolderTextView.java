/*
 * Shows text cut to foldLine lines, ending in an ellipsis and a clickable expand label, and shows
 * the full text once that label is tapped. setText keeps the caller's text in fullText. onMeasure
 * rebuilds the displayed text whenever the content width differs from the width it was last built
 * for. Every setter and every tail tap clears that width, so the next measure rebuilds. The tail
 * span flips folded and sets isexclick, so an outer click handler can tell the tail was hit.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evvemex.smdroid.R;

/**
 * 可折叠的文本：超过 foldLine 行时截断并在末尾显示“展开”，展开后可显示“收起”。
 * 点击末尾文字时 isexclick 置为 true，供外层点击事件区分。
 */
public class FolderTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";

    private CharSequence fullText;
    private String foldText;
    private String unFoldText;
    private int foldLine = 2;
    private int tailColor;
    private boolean canFoldAgain;
    private boolean isexclick;
    private boolean folded = true;
    /**
     * True only while onMeasure pushes the built text, so setText does not mistake it for new text
     * from the caller and reset fullText.
     */
    private boolean inner;
    /**
     * Content width the current display text was built for; -1 forces a rebuild on the next
     * measure.
     */
    private int builtWidth = -1;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        foldText = context.getString(R.string.widget_fold);
        unFoldText = context.getString(R.string.widget_unfold);
        tailColor = ContextCompat.getColor(context, R.color.widget_tail);
        // LinkMovementMethod is what delivers taps to the ClickableSpan tail.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!inner) {
            fullText = text;
            folded = true;
            builtWidth = -1;
        }
        super.setText(text, type);
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
        refresh();
    }

    public void setUnFoldText(String unFoldText) {
        this.unFoldText = unFoldText;
        refresh();
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        refresh();
    }

    public void setTailColor(int tailColor) {
        this.tailColor = tailColor;
        refresh();
    }

    public void setCanFoldAgain(boolean canFoldAgain) {
        this.canFoldAgain = canFoldAgain;
        refresh();
    }

    public boolean isIsexclick() {
        return isexclick;
    }

    public void setIsexclick(boolean isexclick) {
        this.isexclick = isexclick;
    }

    private void refresh() {
        builtWidth = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (fullText != null && width > 0 && width != builtWidth) {
            builtWidth = width;
            inner = true;
            setText(buildText(width));
            inner = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence buildText(int width) {
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(fullText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text that fits in foldLine lines is shown as is, with no tail in either state.
        if (layout.getLineCount() <= foldLine) {
            return fullText;
        }
        if (!folded) {
            // Unfolded text gets the fold label only when canFoldAgain is set; otherwise it has no
            // tail and cannot be folded back.
            return canFoldAgain ? appendTail(new SpannableStringBuilder(fullText), foldText) : fullText;
        }
        int start = layout.getLineStart(foldLine - 1);
        int end = layout.getLineEnd(foldLine - 1);
        float tailWidth = paint.measureText(ELLIPSIS + unFoldText);
        // Drops trailing newlines, then characters, from the last kept line until that line plus
        // the ellipsis and expand label fits the width. Example: at width 300 with a 60 px tail, a
        // 280 px line is trimmed until it is at most 240 px.
        while (end > start && (fullText.charAt(end - 1) == '\n'
                || paint.measureText(fullText, start, end) + tailWidth > width)) {
            end--;
        }
        return appendTail(new SpannableStringBuilder(fullText, 0, end).append(ELLIPSIS), unFoldText);
    }

    private CharSequence appendTail(SpannableStringBuilder builder, String tail) {
        int start = builder.length();
        builder.append(tail);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isexclick = true;
                folded = !folded;
                refresh();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(tailColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
