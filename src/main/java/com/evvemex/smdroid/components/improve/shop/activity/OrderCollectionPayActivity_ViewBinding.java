/*
 * Connects the views in OrderCollectionPayActivity's layout to its annotated fields and routes
 * taps on the confirm, back and menu views to its click method. The two-argument constructor looks
 * everything up under a given root view; the one-argument form uses the window's decor view as the
 * root. unbind undoes this once: it nulls the fields and detaches the listeners, and a second call
 * fails.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class OrderCollectionPayActivity_ViewBinding implements Unbinder {
  private OrderCollectionPayActivity target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View btnEnterView;

  private View rlBackView;

  private View rlMenuView;

  public OrderCollectionPayActivity_ViewBinding(OrderCollectionPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCollectionPayActivity_ViewBinding(final OrderCollectionPayActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted description if the id is missing or the
    // view has a different type. The layout must therefore contain all of these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    // btn_enter is looked up once and used both as a field value and as a click source.
    View view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    // The debouncing listener ignores a tap that arrives while a previous one is still being
    // handled. Otherwise it forwards the tapped view to click, where the view's id selects the
    // case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'llAllPrice'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'tvStatusContent'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    // The view variable is reused for views that are bound only to the click method and have no
    // field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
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
    OrderCollectionPayActivity target = this.target;
    // Clearing the target first makes unbind single-use: a second call throws instead of touching
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.btnEnter = null;
    target.llAllPrice = null;
    target.tvAllPrice = null;
    target.tvStatusContent = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;

    // Removing the listeners stops these views from holding on to the activity after unbinding.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
