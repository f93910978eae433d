/*
 * Connects GoodsListActivity's view fields and click handler to the views of its layout. The
 * constructors look up each view by resource id under a root view, store it in the activity's
 * field, and send taps on four controls to clcik. References to those four controls are kept so
 * that unbind can detach their listeners and clear every field. unbind works only once and throws
 * if it is called again.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.evvemex.smdroid.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners later.
   */
  private View view7f090221;

  private View view7f0900be;

  private View view7f0900ce;

  private View view7f09008a;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field or method description if the id is missing or
    // the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.ivSaleUp = Utils.findRequiredViewAsType(source, R.id.iv_sale_up, "field 'ivSaleUp'", ImageView.class);
    target.ivSaleDown = Utils.findRequiredViewAsType(source, R.id.iv_sale_down, "field 'ivSaleDown'", ImageView.class);
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'clcik'");
    view7f090221 = view;
    // Each listener wraps clcik in a debouncing listener so that rapid repeated taps are dropped;
    // all four controls share one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sale, "method 'clcik'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "method 'clcik'");
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category, "method 'clcik'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // Clearing target first makes a second unbind fail at once rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.tvCategory = null;
    target.ivSaleUp = null;
    target.ivSaleDown = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
