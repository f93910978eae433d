/*
 * Butter Knife binding for the list activity. It writes the found views into the activity's fields
 * and routes back and menu taps to the activity's click method through debouncing listeners.
 * unbind clears all of this and can run only once.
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

public class PurposeArticleActivity_ViewBinding implements Unbinder {
  private PurposeArticleActivity target;

  private View rlBackView;

  private View rlMenuView;

  public PurposeArticleActivity_ViewBinding(PurposeArticleActivity target) {
    // Without an explicit root, views are searched in the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PurposeArticleActivity_ViewBinding(final PurposeArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without any of these ids fails here with an exception
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvPubHint = Utils.findRequiredViewAsType(source, R.id.tv_pub_hint, "field 'tvPubHint'", TextView.class);
    target.progressPub = Utils.findRequiredViewAsType(source, R.id.progress_pub, "field 'progressPub'", ProgressBar.class);
    target.llPubBoard = Utils.findRequiredViewAsType(source, R.id.ll_pub_board, "field 'llPubBoard'", LinearLayout.class);
    target.tvPubHintMin = Utils.findRequiredViewAsType(source, R.id.tv_pub_hint_min, "field 'tvPubHintMin'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // A debouncing listener drops taps that come in too fast after a previous one, which keeps a
    // double tap from, say, finishing twice.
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

  @Override
  public void unbind() {
    PurposeArticleActivity target = this.target;
    // A second unbind is refused, because target has already been cleared to null by the first.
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

    // The listeners are detached from the kept views so they no longer point at the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
