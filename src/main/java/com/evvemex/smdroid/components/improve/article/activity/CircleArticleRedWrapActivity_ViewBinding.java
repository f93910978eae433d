/*
 * Binds CircleArticleRedWrapActivity's title view and routes debounced clicks on the back button
 * to its click method. unbind clears both and may run only once.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleArticleRedWrapActivity_ViewBinding implements Unbinder {
  private CircleArticleRedWrapActivity target;

  private View viewRlBack;

  public CircleArticleRedWrapActivity_ViewBinding(CircleArticleRedWrapActivity target) {
    // Searches the whole window's view tree, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleArticleRedWrapActivity_ViewBinding(final CircleArticleRedWrapActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleArticleRedWrapActivity target = this.target;
    // target is cleared first, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listener drops the back view's reference to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
