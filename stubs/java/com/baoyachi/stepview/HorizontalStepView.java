// Stand-in for StepView (not served by any registry): steps drawn left to right as icons joined by lines, each with its name underneath.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private List<StepBean> steps = new ArrayList<>();
    private float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.WHITE;
    private int unCompletedTextColor = Color.LTGRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps;
        invalidate();
        return this;
    }

    public HorizontalStepView setTextSize(int sp) {
        textSize = sp * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * density + textSize * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float cell = (float) getWidth() / count;
        float radius = 8 * density;
        float cy = 4 * density + radius;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i + 1 < count; i++) {
            paint.setColor(steps.get(i + 1).getState() == StepBean.STEP_UNDO ? unCompletedLineColor : completedLineColor);
            // Each connecting line is drawn solid in this stub, whatever the state; StepView draws
            // the lines leading to steps still to come as dashed.
            canvas.drawLine(cell * (i + 0.5f) + radius, cy, cell * (i + 1.5f) - radius, cy, paint);
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            StepBean step = steps.get(i);
            float cx = cell * (i + 0.5f);
            Drawable icon = step.getState() == StepBean.STEP_COMPLETED ? completeIcon
                    : step.getState() == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
            int lineColor = step.getState() == StepBean.STEP_UNDO ? unCompletedLineColor : completedLineColor;
            // With no icon set, this stub draws a plain filled circle, whereas StepView falls back
            // to icons bundled with the library.
            if (icon != null) {
                icon.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
                icon.draw(canvas);
            } else {
                paint.setColor(lineColor);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setColor(step.getState() == StepBean.STEP_UNDO ? unCompletedTextColor : completedTextColor);
            canvas.drawText(step.getName(), cx, cy + radius + 4 * density + textSize, paint);
        }
    }
}
