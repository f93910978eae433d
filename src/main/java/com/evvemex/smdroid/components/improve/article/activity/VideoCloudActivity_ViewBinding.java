/*
 * Connects VideoCloudActivity's title and list container fields to views found under a source
 * view. Clicks on the back row, the upload button and the choose action are routed to
 * onViewClicked() through debouncing listeners. unbind() clears these fields and listeners; the
 * header views are looked up separately in initData.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class VideoCloudActivity_ViewBinding implements Unbinder {
  private VideoCloudActivity target;

  private View rlBackView;

  private View btnChatView;

  private View tvChooseView;

  /**
   * With only the activity given, views are looked up under its window's decor view.
   */
  public VideoCloudActivity_ViewBinding(VideoCloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCloudActivity_ViewBinding(final VideoCloudActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // Each clickable view is kept in its own field so unbind can detach its listener; a missing id
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from opening the
    // gallery twice or finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "method 'onViewClicked'");
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can succeed only once: target is cleared first, so a second call throws instead of touching
   * nulled fields.
   */
  @Override
  public void unbind() {
    VideoCloudActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
  }
}
