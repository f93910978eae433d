/*
 * A builder collects the layout, size, animation, outside-touch and dimming settings. create
 * inflates the layout, builds the popup from the builder's fields, and then passes the inflated
 * view to the ViewInterface so callers can bind its children. The popup sets the host activity's
 * window alpha when it is shown at a location or as a drop-down, and sets it back to fully opaque
 * on dismiss.
 */
package com.evvemex.smdroid.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由 Builder 指定布局、宽高、动画和背景变暗程度，
 * 布局中的控件交给 ViewInterface.getChildView 处理。
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * Alpha applied to the host window while the popup shows. At 1 the window is unchanged, and
     * lower values make it more transparent; 0.5 halves its opacity.
     */
    private final float backGroundLevel;

    private CommonPopupWindow(View contentView, Builder builder) {
        // The final true makes the popup focusable, so it receives key events such as back.
        super(contentView, builder.width, builder.height, true);
        this.context = builder.context;
        this.backGroundLevel = builder.backGroundLevel;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // An animation style of 0, the builder default, leaves the platform's default animation in
        // place.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dismiss restores full opacity, whatever level was used when showing.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Only an activity has a window whose alpha can be changed here; other contexts skip this
        // step.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId, Object data);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private Object data;
        private int width;
        private int height;
        private int animationStyle;
        private ViewInterface listener;
        private boolean outsideTouchable = true;
        private float backGroundLevel = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflating with a null root drops the root's layout params, so the popup's size comes
            // only from setWidthAndHeight.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, this);
            if (listener != null) {
                // Runs after the popup is built, so the callback gets the same view the popup
                // shows and can find its children by id.
                listener.getChildView(view, layoutResId, data);
            }
            return popupWindow;
        }
    }
}
