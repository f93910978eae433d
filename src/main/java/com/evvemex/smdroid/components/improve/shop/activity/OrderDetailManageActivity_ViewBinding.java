/*
 * Binds the views of an order-detail layout into fields of OrderDetailManageActivity and sends
 * taps on five of those views to its click method. The constructor looks up every view by id under
 * one root view, casts it to the field's declared type and stores it on the target. The views that
 * get listeners are also kept here, so that unbind can detach them later. unbind clears the
 * target's fields and these listeners, and it may be called only once per binding.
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

public class OrderDetailManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private OrderDetailManageActivity target;

  /**
   * The five clickable views are held only so that unbind can remove their listeners; the
   * activity's fields are nulled separately.
   */
  private View view7f080700;

  private View view7f080701;

  private View view7f080705;

  private View view7f0805a9;

  private View view7f0805cb;

  public OrderDetailManageActivity_ViewBinding(OrderDetailManageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailManageActivity_ViewBinding(final OrderDetailManageActivity target,
      View source) {
    this.target = target;

    // The quoted description is used in ButterKnife's error message when the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llLogic = Utils.findRequiredViewAsType(source, R.id.llLogic, "field 'llLogic'", LinearLayout.class);
    target.tvLogicCompany = Utils.findRequiredViewAsType(source, R.id.tvLogicCompany, "field 'tvLogicCompany'", TextView.class);
    target.tvLogicSn = Utils.findRequiredViewAsType(source, R.id.tvLogicSn, "field 'tvLogicSn'", TextView.class);
    // The view is found and cast in two steps because the same reference is needed for the field,
    // the listener and unbind.
    View view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f080700 = view;
    // ButterKnife's debouncing listener drops further taps until a re-enable step it posts to the
    // main thread has run, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same click method, which has to tell the views apart by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'click'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    view7f080701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFahuo, "field 'tvFahuo' and method 'click'");
    target.tvFahuo = Utils.castView(view, R.id.tvFahuo, "field 'tvFahuo'", TextView.class);
    view7f080705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfit, "field 'tvProfit'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'tvStatusContent'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    // rl_back and rl_menu get a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view7f0805cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailManageActivity target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvStatus = null;
    target.llBottom = null;
    target.llLogic = null;
    target.tvLogicCompany = null;
    target.tvLogicSn = null;
    target.tvCancel = null;
    target.tvClose = null;
    target.tvFahuo = null;
    target.tvPayWay = null;
    target.tvProfit = null;
    target.tvStoreName = null;
    target.tvXj = null;
    target.tvStatusContent = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvCreateTime = null;
    target.tvSn = null;

    // Removing the listeners matters because each anonymous listener holds the activity; left in
    // place, the views would keep it reachable.
    view7f080700.setOnClickListener(null);
    view7f080700 = null;
    view7f080701.setOnClickListener(null);
    view7f080701 = null;
    view7f080705.setOnClickListener(null);
    view7f080705 = null;
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f0805cb.setOnClickListener(null);
    view7f0805cb = null;
  }
}
