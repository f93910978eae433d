/*
 * Connects ArticlePublishActivity to its layout. It looks up three views into the activity's
 * fields and attaches a debouncing click listener to each of seven toolbar views. Every listener
 * forwards to click, which switches on the view id. unbind reverses all of this once, clearing the
 * listeners and references.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evvemex.smdroid.R;

public class ArticlePublishActivity_ViewBinding implements Unbinder {
  private ArticlePublishActivity target;

  private View rlClose;

  private View tvAddImg;

  private View rlMenu;

  private View tvA;

  private View tvBackup;

  private View tvRestore;

  private View ivVideo;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public ArticlePublishActivity_ViewBinding(ArticlePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePublishActivity_ViewBinding(final ArticlePublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field or method name in its message if the id is
    // absent or has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    rlClose = view;
    // The debouncing listener drops rapid repeat taps before they reach click. All seven views
    // share the activity's single click method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'click'");
    tvAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a, "method 'click'");
    tvA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backup, "method 'click'");
    tvBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "method 'click'");
    tvRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'click'");
    ivVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePublishActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llCheck = null;
    target.checkBox = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    rlClose.setOnClickListener(null);
    rlClose = null;
    tvAddImg.setOnClickListener(null);
    tvAddImg = null;
    rlMenu.setOnClickListener(null);
    rlMenu = null;
    tvA.setOnClickListener(null);
    tvA = null;
    tvBackup.setOnClickListener(null);
    tvBackup = null;
    tvRestore.setOnClickListener(null);
    tvRestore = null;
    ivVideo.setOnClickListener(null);
    ivVideo = null;
  }
}
