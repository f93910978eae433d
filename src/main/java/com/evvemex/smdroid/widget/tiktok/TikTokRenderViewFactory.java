/*
 * A render view factory whose texture view fills the measured box with portrait videos. Landscape,
 * square and not-yet-sized videos are left to the default TextureRenderView measuring.
 */
package com.evvemex.smdroid.widget.tiktok;

import android.content.Context;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

/**
 * 抖音式全屏播放的画面：竖屏视频铺满屏幕（居中裁剪），横屏视频按比例完整显示。
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(context);
    }

    private static class TikTokRenderView extends TextureRenderView {

        TikTokRenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A zero or unknown width, and any video that is not taller than it is wide, use the
            // superclass measuring.
            if (videoWidth <= 0 || videoHeight <= videoWidth) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // The long casts keep the cross products from overflowing int. With a 1080x1920 box
            // and a 720x1440 video, 720×1920 is not greater than 1080×1440, so the height becomes
            // 1080×1440/720 = 2160, which overflows the box vertically.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                width = (int) ((long) height * videoWidth / videoHeight);
            } else {
                height = (int) ((long) width * videoHeight / videoWidth);
            }
            setMeasuredDimension(width, height);
        }
    }
}
