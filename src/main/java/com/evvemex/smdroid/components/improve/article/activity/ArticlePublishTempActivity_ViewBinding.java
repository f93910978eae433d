/*
 * Binds the three field views of ArticlePublishTempActivity to their layout views and routes
 * clicks on six toolbar views to its click method. Each listener debounces, so rapid repeated taps
 * reach click only once. unbind reverses all of this and may be called only once.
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

public class ArticlePublishTempActivity_ViewBinding implements Unbinder {
  private ArticlePublishTempActivity target;

  private View viewRlClose;

  private View viewTvAddImg;

  private View viewRlMenu;

  private View viewTvA;

  private View viewTvBackup;

  private View viewTvRestore;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ArticlePublishTempActivity_ViewBinding(ArticlePublishTempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePublishTempActivity_ViewBinding(final ArticlePublishTempActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // Each clickable view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'click'");
    viewTvAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a, "method 'click'");
    viewTvA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backup, "method 'click'");
    viewTvBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "method 'click'");
    viewTvRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePublishTempActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llCheck = null;
    target.checkBox = null;

    // Removing the listeners drops the references from the views back to the activity.
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewTvAddImg.setOnClickListener(null);
    viewTvAddImg = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewTvBackup.setOnClickListener(null);
    viewTvBackup = null;
    viewTvRestore.setOnClickListener(null);
    viewTvRestore = null;
  }
}
