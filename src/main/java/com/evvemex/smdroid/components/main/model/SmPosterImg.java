/*
 * Wraps one Image under imageInfo; it is not a BaseModel, so it has no code or message.
 */
package com.evvemex.smdroid.components.main.model;

import com.evvemex.smdroid.components.improve.model.Image;

public class SmPosterImg {
    private Image imageInfo;

    public Image getImageInfo() {
        return imageInfo;
    }
}
