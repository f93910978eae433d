/*
 * Connects GoodsRecommendActivity's annotated fields and click handler to the views in its layout,
 * and undoes that in unbind. The constructors look up toolbar_title and content_layout as required
 * views. They attach a DebouncingOnClickListener to rl_back, rl_menu and float_btn_car that passes
 * each click to target.click. The clickable views are kept in fields so unbind can remove their
 * listeners; unbind clears target first, so a second call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class GoodsRecommendActivity_ViewBinding implements Unbinder {
  private GoodsRecommendActivity target;

  private View view7f0805a9;

  private View view7f0805cb;

  private View view7f08023a;

  public GoodsRecommendActivity_ViewBinding(GoodsRecommendActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsRecommendActivity_ViewBinding(final GoodsRecommendActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the binding in the exception raised when the id is missing or
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view7f0805cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn_car, "method 'click'");
    view7f08023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsRecommendActivity target = this.target;
    // A cleared target marks bindings already released, which makes the method fail on repeat
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f0805cb.setOnClickListener(null);
    view7f0805cb = null;
    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
  }
}
