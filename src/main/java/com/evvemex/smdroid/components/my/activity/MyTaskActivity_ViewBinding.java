/*
 * Connects MyTaskActivity's fields and its click handler to views in its layout. The constructor
 * looks up each required view by id, fills the TextView fields, and gives seven clickable views a
 * debouncing listener that forwards to target.click. unbind reverses this by nulling the
 * activity's fields and detaching every listener, and it may succeed only once per binding. The
 * View fields below are held only so unbind can reach those listeners again.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that the bindings were
   * already cleared.
   */
  private MyTaskActivity target;

  /**
   * Each of these is kept only so unbind can remove its click listener.
   */
  private View tvSignView;
  private View rlBackView;
  private View tvGo1View;
  private View tvGo2View;
  private View tvGo3View;
  private View tvGo4View;
  private View tvGo5View;

  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // tv_sign is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'click'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap on sign-in reaches
    // click once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining TextView fields are display-only, so they are looked up and cast in one call
    // with no listener.
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sin_day, "field 'tvSignDay'", TextView.class);
    target.tvNumDay = Utils.findRequiredViewAsType(source, R.id.tv_num_day, "field 'tvNumDay'", TextView.class);
    target.tvNumCircle = Utils.findRequiredViewAsType(source, R.id.tv_num_circle, "field 'tvNumCircle'", TextView.class);
    target.tvNumDynamic = Utils.findRequiredViewAsType(source, R.id.tv_num_dynamic, "field 'tvNumDynamic'", TextView.class);
    target.tvNumComment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tvNumComment'", TextView.class);
    target.tvNumArticle = Utils.findRequiredViewAsType(source, R.id.tv_num_article, "field 'tvNumArticle'", TextView.class);
    target.tvNumRead = Utils.findRequiredViewAsType(source, R.id.tv_num_read, "field 'tvNumRead'", TextView.class);
    // rl_back and the five go views are click targets without fields, so only the listener and the
    // saved view reference are set for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go1, "method 'click'");
    tvGo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go2, "method 'click'");
    tvGo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go3, "method 'click'");
    tvGo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go4, "method 'click'");
    tvGo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go5, "method 'click'");
    tvGo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws here instead of running again on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSign = null;
    target.tvSignDay = null;
    target.tvNumDay = null;
    target.tvNumCircle = null;
    target.tvNumDynamic = null;
    target.tvNumComment = null;
    target.tvNumArticle = null;
    target.tvNumRead = null;

    // Listeners are removed as well as the references, because each anonymous listener captures
    // target and would otherwise keep pointing at the activity.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGo1View.setOnClickListener(null);
    tvGo1View = null;
    tvGo2View.setOnClickListener(null);
    tvGo2View = null;
    tvGo3View.setOnClickListener(null);
    tvGo3View = null;
    tvGo4View.setOnClickListener(null);
    tvGo4View = null;
    tvGo5View.setOnClickListener(null);
    tvGo5View = null;
  }
}
