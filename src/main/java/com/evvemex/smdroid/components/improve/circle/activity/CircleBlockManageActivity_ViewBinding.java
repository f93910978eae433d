/*
 * Connects CircleBlockManageActivity's bound fields and click handler to views in its layout, and
 * releases them on unbind. Both rl_back and ll_add get debounced listeners that call the
 * activity's single click(View) method, which switches on the view id.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleBlockManageActivity_ViewBinding implements Unbinder {
  private CircleBlockManageActivity target;

  private View rlBackView;
  private View llAddView;

  public CircleBlockManageActivity_ViewBinding(CircleBlockManageActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CircleBlockManageActivity_ViewBinding(final CircleBlockManageActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the quoted text names the field in that
    // error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'click'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleBlockManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
