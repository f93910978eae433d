/*
 * One cloud video entry: server id and video info, plus a checked flag that VideoCloudAdapter uses
 * to keep a single selection. Only the flag can be changed.
 */
package com.evvemex.smdroid.components.improve.article.model;

import com.evvemex.smdroid.components.improve.model.Video;

public class MyVideo {
    private boolean checked;
    private Video videoInfo;
    private String id;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public String getId() {
        return id;
    }
}
