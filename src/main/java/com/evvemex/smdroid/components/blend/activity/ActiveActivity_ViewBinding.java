/*
 * Connects ActiveActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view under the source view, assigns it to the matching activity
 * field and attaches a debouncing click listener to five rows, each of which calls target.click.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.ScrollTextView;

/**
 * Keeps each clicked view so unbind can detach its listener later.
 */
public class ActiveActivity_ViewBinding implements Unbinder {
  private ActiveActivity target;

  private View view2131232169;

  private View view2131232203;

  private View view2131232273;

  private View view2131232266;

  private View view2131232178;

  public ActiveActivity_ViewBinding(ActiveActivity target) {
    // Uses the activity's decor view as the root in which every view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, ButterKnife throws, and the quoted field name
    // appears in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232169 = view;
    // The debouncing listener ignores a second tap arriving during the same click dispatch, so one
    // tap cannot start two launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view2131232203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade, "method 'click'");
    view2131232273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'click'");
    view2131232266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'click'");
    view2131232178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveActivity target = this.target;
    // A second call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;
    target.scrollTextView = null;
    target.tvTrade = null;
    target.tvCity = null;
    target.tvTime = null;

    // Removing the listeners stops the views from holding on to the activity through target.click.
    view2131232169.setOnClickListener(null);
    view2131232169 = null;
    view2131232203.setOnClickListener(null);
    view2131232203 = null;
    view2131232273.setOnClickListener(null);
    view2131232273 = null;
    view2131232266.setOnClickListener(null);
    view2131232266 = null;
    view2131232178.setOnClickListener(null);
    view2131232178 = null;
  }
}
