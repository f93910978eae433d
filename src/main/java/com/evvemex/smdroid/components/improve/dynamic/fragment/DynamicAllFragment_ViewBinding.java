/*
 * Binds the views of a DynamicAllFragment layout into the fragment's fields and wires its two
 * floating image buttons to the fragment's click method. The constructor looks up each view by id
 * under the source view. unbind undoes this by nulling those fields and detaching both listeners.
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

public class DynamicAllFragment_ViewBinding implements Unbinder {
  private DynamicAllFragment target;

  /**
   * Kept so unbind can detach the click listeners, because by then the matching fragment fields
   * have already been nulled.
   */
  private View floatBtnView;
  private View toTopView;

  public DynamicAllFragment_ViewBinding(final DynamicAllFragment target, View source) {
    this.target = target;

    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", XStateController.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    View view;
    // Both buttons share one handler, target.click, which tells them apart by the clicked view.
    // The debouncing listener drops clicks that come too close together.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    floatBtnView = view;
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
    DynamicAllFragment target = this.target;
    // Clearing target first makes a second unbind call fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewState = null;
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.floatBtn = null;
    target.toTop = null;
    target.recyclerView = null;

    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
