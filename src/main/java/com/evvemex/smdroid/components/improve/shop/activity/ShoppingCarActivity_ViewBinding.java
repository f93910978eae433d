/*
 * Binds ShoppingCarActivity's fields to views in its layout and routes four clickable views to its
 * click method. The constructor looks up every view as required, so a missing id fails at bind
 * time, and each click passes through a debouncing listener. unbind clears the fields and click
 * listeners once and throws if it is called again.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the back and menu views have no field in
   * the activity.
   */
  private View btnEnterView;
  private View checkBoxAllView;
  private View rlBackView;
  private View rlMenuView;

  /**
   * Binds against the window's decor view, which holds the whole content layout.
   */
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the btnEnter field and its click routing; the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'llAllPrice'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'checkBoxAll' and method 'click'");
    target.checkBoxAll = Utils.castView(view, R.id.cb_select_all, "field 'checkBoxAll'", AppCompatCheckBox.class);
    checkBoxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.listing_empty_linear, "field 'llEmpty'", LinearLayout.class);
    // The back view is bound for clicks only, with no field.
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
    ShoppingCarActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.recyclerView = null;
    target.btnEnter = null;
    target.llAllPrice = null;
    target.tvAllPrice = null;
    target.checkBoxAll = null;
    target.llEmpty = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    checkBoxAllView.setOnClickListener(null);
    checkBoxAllView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
