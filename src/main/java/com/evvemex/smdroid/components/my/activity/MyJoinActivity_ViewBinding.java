/*
 * Connects MyJoinActivity to its inflated views. The constructor finds the title view and eight
 * clickable views, keeps each one in a field, and gives each a debouncing listener that passes the
 * tapped view to target.click. unbind reverses all of this. Clicks can only reach the activity
 * after construction. unbind is single-use: a second call finds target already null and throws.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class MyJoinActivity_ViewBinding implements Unbinder {
  private MyJoinActivity target;

  private View rlBackView;
  private View llHuiView;
  private View llJuView;
  private View llCouView;
  private View llXunView;
  private View llGoodsView;
  private View llLowView;
  private View llDoView;

  public MyJoinActivity_ViewBinding(MyJoinActivity target) {
    // The one-argument form searches the activity's whole window decor view, so any view the
    // activity has inflated can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyJoinActivity_ViewBinding(final MyJoinActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message if the id is absent from source. A
    // layout missing any of these ids therefore fails here, at construction, rather than leaving a
    // field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // Each view is kept in a field so that unbind can later detach its listener.
    rlBackView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hui, "method 'click'");
    llHuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ju, "method 'click'");
    llJuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cou, "method 'click'");
    llCouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xun, "method 'click'");
    llXunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'click'");
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_low, "method 'click'");
    llLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do, "method 'click'");
    llDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyJoinActivity target = this.target;
    // Nulling target before the cleanup makes the method single-use: a repeated call throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Detaching each listener stops a view from calling click on a finished activity, and dropping
    // the references lets the activity be released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llHuiView.setOnClickListener(null);
    llHuiView = null;
    llJuView.setOnClickListener(null);
    llJuView = null;
    llCouView.setOnClickListener(null);
    llCouView = null;
    llXunView.setOnClickListener(null);
    llXunView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    llLowView.setOnClickListener(null);
    llLowView = null;
    llDoView.setOnClickListener(null);
    llDoView = null;
  }
}
