/*
 * Binds CircleShareActivity to its layout. The title text view goes into the activity's field, and
 * the back, photo and WeChat rows each get a debounced listener that forwards taps to the
 * activity's click(View), which tells them apart by id. The rows are kept in this object's own
 * fields so that unbind can remove their listeners. unbind may run only once and throws on a
 * second call.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleShareActivity_ViewBinding implements Unbinder {
  private CircleShareActivity target;

  private View rlBackView;

  private View llPhotoView;

  private View llWeixinView;

  /**
   * Uses the window decor view, so the activity's content view must already be set.
   */
  public CircleShareActivity_ViewBinding(CircleShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleShareActivity_ViewBinding(final CircleShareActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails fast.
    this.target = null;

    target.tvTitle = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
  }
}
