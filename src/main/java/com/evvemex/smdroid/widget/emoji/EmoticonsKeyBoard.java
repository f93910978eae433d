/*
 * Extends the library's emoticon keyboard with a tool bar, inflated from a layout and inserted
 * before the library's own content. The constructor looks up the bar's location row, checkbox, and
 * photo, video and link buttons, and exposes them as public fields for the host screen to wire up.
 * The face button is the only one handled here: it toggles the emoticon function panel.
 */
package com.evvemex.smdroid.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvemex.smdroid.R;

import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * 发布页底部的输入工具条：地点、供需、同步到圈外，表情/图片/视频/链接按钮，下方为表情面板。
 */
public class EmoticonsKeyBoard extends XhsEmoticonsKeyBoard {

    public ImageView mBtnPhoto;
    public ImageView mBtnVideo;
    public ImageView mBtnLink;
    public LinearLayout llLocation;
    public ImageView ivLocation;
    public TextView tvLocation;
    public LinearLayout llGx;
    public LinearLayout llCheck;
    public CheckBox checkBox;

    public EmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added at index 0, so the bar comes before the
        // children the superclass constructor created.
        View bar = LayoutInflater.from(context).inflate(R.layout.widget_emoticons_keyboard, this, false);
        addView(bar, 0);
        mBtnPhoto = bar.findViewById(R.id.widget_btn_photo);
        mBtnVideo = bar.findViewById(R.id.widget_btn_video);
        mBtnLink = bar.findViewById(R.id.widget_btn_link);
        llLocation = bar.findViewById(R.id.widget_ll_location);
        ivLocation = bar.findViewById(R.id.widget_iv_location);
        tvLocation = bar.findViewById(R.id.widget_tv_location);
        llGx = bar.findViewById(R.id.widget_ll_gx);
        llCheck = bar.findViewById(R.id.widget_ll_check);
        checkBox = bar.findViewById(R.id.widget_cb_outside);
        bar.findViewById(R.id.widget_btn_face).setOnClickListener(v -> toggleFuncView(FUNC_TYPE_EMOTION));
    }

    public ImageView getmBtnPhoto() {
        return mBtnPhoto;
    }

    public ImageView getmBtnVideo() {
        return mBtnVideo;
    }

    public ImageView getmBtnLink() {
        return mBtnLink;
    }
}
