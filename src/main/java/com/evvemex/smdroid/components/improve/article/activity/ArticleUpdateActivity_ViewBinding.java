/*
 * Connects ArticleUpdateActivity's bound fields and click handler to the views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view in the given root view
 * and fails at once if a view is missing or of the wrong type. It then routes clicks on six
 * toolbar views to target.click. The six listener views are kept in fields so unbind can detach
 * their listeners, and unbind works only once because it clears target.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evvemex.smdroid.R;

public class ArticleUpdateActivity_ViewBinding implements Unbinder {
  private ArticleUpdateActivity target;

  private View viewRlClose;

  private View viewRlMenu;

  private View viewTvA;

  private View viewTvAddImg;

  private View viewTvBackup;

  private View viewTvRestore;

  public ArticleUpdateActivity_ViewBinding(ArticleUpdateActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleUpdateActivity_ViewBinding(final ArticleUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType casts to the declared class, and the quoted field name appears
    // in the error raised if lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    viewRlClose = view;
    // Butter Knife's debouncing listener ignores a click posted before the previous one has
    // finished, so a fast double tap reaches click only once.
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
    ArticleUpdateActivity target = this.target;
    // Nulling target first marks the binding as spent, so a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.llCheck = null;
    target.checkBox = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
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
