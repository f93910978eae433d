/*
 * Connects ArticleRecommendHelpActivity to its views. The constructor finds the title view and the
 * two clickable views under the given root and routes their clicks to the activity's click method;
 * unbind later detaches them. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the layout has been set.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class ArticleRecommendHelpActivity_ViewBinding implements Unbinder {
  private ArticleRecommendHelpActivity target;

  private View rlBackView;

  private View btnSubmitView;

  public ArticleRecommendHelpActivity_ViewBinding(ArticleRecommendHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleRecommendHelpActivity_ViewBinding(final ArticleRecommendHelpActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    // Each lookup throws if the id is missing from the layout, which surfaces a mismatch at bind
    // time.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleRecommendHelpActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold
    // it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
