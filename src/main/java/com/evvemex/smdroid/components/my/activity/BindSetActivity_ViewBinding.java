/*
 * Connects BindSetActivity to its layout. Each annotated field is looked up by id under a root
 * view and cast to its declared type. Each clickable view gets a DebouncingOnClickListener that
 * forwards to target.click. The view7f… fields keep those views so unbind can remove their
 * listeners and clear every reference.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class BindSetActivity_ViewBinding implements Unbinder {
  private BindSetActivity target;

  private View view7f0806b1;

  private View view7f0806b0;

  private View view7f0806ae;

  private View view7f0805a9;

  private View view7f080465;

  private View view7f080436;

  public BindSetActivity_ViewBinding(BindSetActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BindSetActivity_ViewBinding(final BindSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the field
    // description goes into the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // Each switch is both a field and a click source, so the view is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.switch_weixin, "field 'switchWeixin' and method 'click'");
    target.switchWeixin = Utils.castView(view, R.id.switch_weixin, "field 'switchWeixin'", Switch.class);
    view7f0806b1 = view;
    // DebouncingOnClickListener ignores quick repeat clicks before the call reaches target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_weibo, "field 'switchWeibo' and method 'click'");
    target.switchWeibo = Utils.castView(view, R.id.switch_weibo, "field 'switchWeibo'", Switch.class);
    view7f0806b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_qq, "field 'switchQq' and method 'click'");
    target.switchQq = Utils.castView(view, R.id.switch_qq, "field 'switchQq'", Switch.class);
    view7f0806ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Rows with no field only get a click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'click'");
    view7f080465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify, "method 'click'");
    view7f080436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindSetActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvWeibo = null;
    target.tvQq = null;
    target.switchWeixin = null;
    target.switchWeibo = null;
    target.switchQq = null;

    // Removing the listeners stops the views from holding on to the activity.
    view7f0806b1.setOnClickListener(null);
    view7f0806b1 = null;
    view7f0806b0.setOnClickListener(null);
    view7f0806b0 = null;
    view7f0806ae.setOnClickListener(null);
    view7f0806ae = null;
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f080465.setOnClickListener(null);
    view7f080465 = null;
    view7f080436.setOnClickListener(null);
    view7f080436 = null;
  }
}
