/*
 * Vertical, centered container that inflates an image and a message line into itself; callers set
 * the text and the image's visibility.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvemex.smdroid.R;

/**
 * 空数据视图：一张图和一行提示文字，居中显示。
 */
public class EmptyLayout extends LinearLayout {

    /**
     * Protected so subclasses such as StateView can replace the image after the layout is
     * inflated.
     */
    protected ImageView ivEmpty;
    private TextView tvMsg;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_empty_layout, this, true);
        ivEmpty = findViewById(R.id.widget_iv_empty);
        tvMsg = findViewById(R.id.widget_tv_msg);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setEemptyVisible(int visibility) {
        ivEmpty.setVisibility(visibility);
    }
}
