/*
 * Binds the views of DynamicHomeSmFragment2 from its root layout and routes clicks on its two
 * floating buttons to the fragment's click method; unbind reverses all of it.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.toprefresh.TipView;

public class DynamicHomeSmFragment2_ViewBinding implements Unbinder {
  private DynamicHomeSmFragment2 target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View floatBtnView;

  private View toTopView;

  public DynamicHomeSmFragment2_ViewBinding(final DynamicHomeSmFragment2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout.
    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", XStateController.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    floatBtnView = view;
    // The debouncing listener ignores rapid repeat taps; both buttons share target.click, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicHomeSmFragment2 target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.floatBtn = null;
    target.toTop = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from holding a reference back to the fragment.
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
