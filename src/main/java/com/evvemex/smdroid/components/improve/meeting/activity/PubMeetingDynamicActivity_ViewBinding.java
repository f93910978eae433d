/*
 * Connects PubMeetingDynamicActivity's annotated fields to the views in its layout and routes taps
 * on four views to its click(View) method. The constructor looks up each required view by id and
 * casts it. unbind() clears those fields and listeners; it may run once, and a second call throws
 * IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;

import sj.keyboard.widget.EmoticonsEditText;

public class PubMeetingDynamicActivity_ViewBinding implements Unbinder {
  private PubMeetingDynamicActivity target;

  /**
   * Holds the iv_video_thumb view so unbind can remove its listener; the next three fields do the
   * same for back, publish and video delete.
   */
  private View view7f08034a;

  private View view7f0800e5;

  private View view7f08010e;

  private View view7f080349;

  public PubMeetingDynamicActivity_ViewBinding(PubMeetingDynamicActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PubMeetingDynamicActivity_ViewBinding(final PubMeetingDynamicActivity target,
      View source) {
    this.target = target;

    View view;
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_thumb, "field 'ivVideoThumb' and method 'click'");
    target.ivVideoThumb = Utils.castView(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    view7f08034a = view;
    // Debounced listener that passes the view to the activity's click switch, which branches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBtnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'mBtnPhoto'", ImageView.class);
    target.mBtnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'mBtnVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
    view7f08010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "method 'click'");
    view7f080349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubMeetingDynamicActivity target = this.target;
    // Clearing target first marks the binding as released, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gw = null;
    target.mContent = null;
    target.rlVideo = null;
    target.ivVideoThumb = null;
    target.mBtnPhoto = null;
    target.mBtnVideo = null;

    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f08010e.setOnClickListener(null);
    view7f08010e = null;
    view7f080349.setOnClickListener(null);
    view7f080349 = null;
  }
}
