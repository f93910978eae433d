package com.evvemex.smdroid.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for swapping two rows: "in" comes from the left, "out" from the right.
 */
public class AnimationUtil {

    private static final long DURATION = 300L;

    public static Animation makeInAnimation() {
        return slideFrom(-1f);
    }

    public static Animation makeOutAnimation() {
        return slideFrom(1f);
    }

    private static Animation slideFrom(float fromX) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
