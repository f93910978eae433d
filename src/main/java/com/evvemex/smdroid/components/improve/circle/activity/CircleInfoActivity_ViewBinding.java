/*
 * Generated ButterKnife binder for the circle info screen. The constructor finds the title, name,
 * introduction, edit button and photo under the source view and assigns them to the activity. It
 * attaches debounced click listeners to the edit button and the back view, both routed to the
 * activity's click method. unbind nulls the fields and removes the listeners, and a second call
 * throws.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. unbind uses it to detect that the bindings were already cleared.
   */
  private CircleInfoActivity target;

  private View btnEnterView;

  private View rlBackView;

  public CircleInfoActivity_ViewBinding(CircleInfoActivity target) {
    // The window's decor view is the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public CircleInfoActivity_ViewBinding(final CircleInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvTvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvTvCircleInfo'", TextView.class);
    // The edit button is both a field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    // The back view has no activity field; only the local reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleInfoActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCircleName = null;
    target.tvTvCircleInfo = null;
    target.btnEnter = null;
    target.ivPhoto = null;

    // Removing the listeners drops the views' hold on the activity captured by the listeners.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
