/*
 * Binds OrderCreateSingleActivity's views and click handlers with ButterKnife. The constructor
 * finds each required view by id under a root view and assigns it to the activity's fields,
 * including the single-product goods and store views. Clicks on enter, back, menu and the address
 * row are routed to the activity's click method. Those four clickable views are kept so unbind can
 * detach their listeners. unbind nulls the fields and may be called only once.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class OrderCreateSingleActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is null after unbind, which makes a second unbind throw.
   */
  private OrderCreateSingleActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View viewBtnEnter;

  private View viewRlBack;

  private View viewRlMenu;

  private View viewLlAddrClick;

  public OrderCreateSingleActivity_ViewBinding(OrderCreateSingleActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCreateSingleActivity_ViewBinding(final OrderCreateSingleActivity target, View source
  ) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view is not the given type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    View view;
    // One lookup feeds both the btnEnter field and its click listener.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    viewBtnEnter = view;
    // The debouncing listener ignores a further click until the main thread runs its posted
    // re-enable, so a quick double tap on enter calls click, and so create, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'llAllPrice'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    // These goods and store views stay empty until initInfo and fillGoods fill them from the
    // settlement reply.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_group, "field 'tvShopName'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The back, menu and address rows get a listener only, with no activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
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
    view = Utils.findRequiredView(source, R.id.ll_addr_click, "method 'click'");
    viewLlAddrClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCreateSingleActivity target = this.target;
    // Guards against a second unbind, when the listener views below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnEnter = null;
    target.llAllPrice = null;
    target.tvAllPrice = null;
    target.llNoAddress = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvShopName = null;
    target.llStore = null;
    target.tvXj = null;
    target.tvGoodsName = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvNum = null;

    // Clearing each listener removes the captured reference to the activity held by its anonymous
    // listener.
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewLlAddrClick.setOnClickListener(null);
    viewLlAddrClick = null;
  }
}
