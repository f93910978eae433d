/*
 * Binds the JZVideoPlayerStandard of a VideoAdapter.ViewHolder from an item view, and nulls it
 * again on unbind. Calling unbind a second time throws IllegalStateException, because the target
 * has already been cleared.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.evvemex.smdroid.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup: a missing videoplayer id, or a view of another type, fails the binding.
    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideoPlayer = null;
  }
}
