/*
 * Connects CircleCodeSetActivity to its layout with ButterKnife. The constructor looks up each
 * view by id, assigns the two TextView fields and attaches debouncing click listeners to three
 * views. Each listener forwards to the activity's click(View). The clickable views are kept in
 * fields so that unbind can detach their listeners and clear all references.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleCodeSetActivity_ViewBinding implements Unbinder {
  private CircleCodeSetActivity target;

  private View rlBackView;

  private View btnFlashView;

  private View btnCopyView;

  /**
   * When given only the activity, the window's decor view is used as the root for the id lookups.
   */
  public CircleCodeSetActivity_ViewBinding(CircleCodeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleCodeSetActivity_ViewBinding(final CircleCodeSetActivity target, View source) {
    this.target = target;

    // The description string names the field or method in the error raised when a required id is
    // missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the event to
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash, "method 'click'");
    btnFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'click'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first call. The views' listeners are
   * detached so they no longer point at the activity.
   */
  @Override
  public void unbind() {
    CircleCodeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCode = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnFlashView.setOnClickListener(null);
    btnFlashView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
