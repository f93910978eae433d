/*
 * Connects PurposeDynamicActivity's annotated fields and its click method to views in the layout.
 * The constructor finds each required view by id, assigns it to the matching activity field, then
 * sends clicks on rl_back and rl_menu to the activity's click method. unbind reverses this by
 * nulling every field and listener, and it throws if called a second time.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class PurposeDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PurposeDynamicActivity target;

  /**
   * Kept so unbind can remove the back row's click listener.
   */
  private View rlBackView;

  private View rlMenuView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  public PurposeDynamicActivity_ViewBinding(PurposeDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurposeDynamicActivity_ViewBinding(final PurposeDynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvPubHint = Utils.findRequiredViewAsType(source, R.id.tv_pub_hint, "field 'tvPubHint'", TextView.class);
    target.progressPub = Utils.findRequiredViewAsType(source, R.id.progress_pub, "field 'progressPub'", ProgressBar.class);
    target.llPubBoard = Utils.findRequiredViewAsType(source, R.id.ll_pub_board, "field 'llPubBoard'", LinearLayout.class);
    target.tvPubHintMin = Utils.findRequiredViewAsType(source, R.id.tv_pub_hint_min, "field 'tvPubHintMin'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call hits the null check and throws instead of releasing
   * twice; then it drops every view reference and detaches both click listeners.
   */
  @Override
  public void unbind() {
    PurposeDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;
    target.tvMenu = null;
    target.tvPubHint = null;
    target.progressPub = null;
    target.llPubBoard = null;
    target.tvPubHintMin = null;
    target.ivThumb = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
