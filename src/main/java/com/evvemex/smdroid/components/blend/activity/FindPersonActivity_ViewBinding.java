/*
 * Connects FindPersonActivity to its layout. The constructor finds six views by id and stores them
 * in the activity's fields, then attaches listeners to four rows that all forward to target.click.
 * The one-argument constructor searches the window's decor view. unbind clears those fields and
 * listeners, and it may run only once per binding.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.ScrollTextView;

public class FindPersonActivity_ViewBinding implements Unbinder {
  private FindPersonActivity target;

  private View rlBackView;

  private View rlPlaceView;

  private View rlSexView;

  private View rlTradeView;

  public FindPersonActivity_ViewBinding(FindPersonActivity target) {
    // Searches the whole window, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FindPersonActivity_ViewBinding(final FindPersonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so the layout and the fields must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvArea'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // Kept so that unbind can remove the listener later.
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_place, "method 'click'");
    rlPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'click'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade, "method 'click'");
    rlTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners stops
   * the views and the activity from holding references to each other.
   */
  @Override
  public void unbind() {
    FindPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;
    target.tvArea = null;
    target.tvSex = null;
    target.tvTrade = null;
    target.scrollTextView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlPlaceView.setOnClickListener(null);
    rlPlaceView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlTradeView.setOnClickListener(null);
    rlTradeView = null;
  }
}
