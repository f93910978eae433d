/*
 * Looks up the views of DynamicHomeNormalFragment2 in a layout and releases them again. The
 * constructor finds the tip view, refresh layout, recycler view and two image buttons by id and
 * stores each in the target's fields. Clicks on both buttons go to the target's click method
 * through debounced listeners. unbind clears those fields and removes the listeners, and it may
 * run only once.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.toprefresh.TipView;

public class DynamicHomeNormalFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private DynamicHomeNormalFragment2 target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View boundFloatBtnView;

  private View boundToTopView;

  public DynamicHomeNormalFragment2_ViewBinding(final DynamicHomeNormalFragment2 target, View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    // A required lookup fails with an exception if the id is missing, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    boundFloatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    boundToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicHomeNormalFragment2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mRefreshLayout = null;
    target.floatBtn = null;
    target.recyclerView = null;
    target.toTop = null;

    boundFloatBtnView.setOnClickListener(null);
    boundFloatBtnView = null;
    boundToTopView.setOnClickListener(null);
    boundToTopView = null;
  }
}
