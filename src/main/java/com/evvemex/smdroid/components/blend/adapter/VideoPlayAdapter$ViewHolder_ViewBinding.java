/*
 * Binds and releases the videoplayer view of a VideoPlayAdapter.ViewHolder. The constructor finds
 * it in the source as a JZVideoPlayerStandard, failing if it is missing or of another type, and
 * unbind nulls that field and the stored target.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.evvemex.smdroid.R;

public class VideoPlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoPlayAdapter.ViewHolder target;

  public VideoPlayAdapter$ViewHolder_ViewBinding(VideoPlayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    VideoPlayAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideoPlayer = null;
  }
}
