/*
 * Connects StoreManageActivity's annotated view fields and its click handler to views in a layout.
 * The constructor looks up each view by id, assigns the typed fields, and routes clicks on ten
 * views to target.click. unbind reverses this by clearing the fields and detaching the listeners.
 * Every lookup is required, so a layout missing any of these ids makes the constructor throw
 * rather than leave a field null. The views that carry listeners are also kept here, because
 * unbind needs them after the activity's fields are cleared.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.textview.MarqueeTextView;

public class StoreManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private StoreManageActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach them; rl_back and the other
   * click-only ids have no activity field to reach them through.
   */
  private View viewLlNumber;
  private View viewRlBack;
  private View viewLlAddGoods;
  private View viewLlShopVerify;
  private View viewLlShopSet;
  private View viewLlGoodsManage;
  private View viewLlOrderManage;
  private View viewLlMoney;
  private View viewLlOpenStore;
  private View viewLlSaleHelp;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole activity
   * window.
   */
  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvOpenStore = Utils.findRequiredViewAsType(source, R.id.tvOpenStore, "field 'tvOpenStore'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tvTodayMoney, "field 'tvTodayMoney'", TextView.class);
    target.tvYesterdayMoney = Utils.findRequiredViewAsType(source, R.id.tvYesterdayMoney, "field 'tvYesterdayMoney'", TextView.class);
    target.tvTodayOrderNum = Utils.findRequiredViewAsType(source, R.id.tvTodayOrderNum, "field 'tvTodayOrderNum'", TextView.class);
    target.tvYesterdayOrderNum = Utils.findRequiredViewAsType(source, R.id.tvYesterdayOrderNum, "field 'tvYesterdayOrderNum'", TextView.class);
    // llNumber is looked up once and used twice: castView checks its type for the field, and the
    // same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.llNumber, "field 'llNumber' and method 'click'");
    target.llNumber = Utils.castView(view, R.id.llNumber, "field 'llNumber'", LinearLayout.class);
    viewLlNumber = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one already handled,
    // then passes the view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", MarqueeTextView.class);
    // rl_back and the ids after it have no field; they are only click targets.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_goods, "method 'click'");
    viewLlAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_verify, "method 'click'");
    viewLlShopVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_set, "method 'click'");
    viewLlShopSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_manage, "method 'click'");
    viewLlGoodsManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_manage, "method 'click'");
    viewLlOrderManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'click'");
    viewLlMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOpenStore, "method 'click'");
    viewLlOpenStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_help, "method 'click'");
    viewLlSaleHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Works once: a second call finds target null and throws. Clearing this.target first means the
   * binding counts as cleared before any field is touched.
   */
  @Override
  public void unbind() {
    StoreManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the activity sees null instead of views from the unbound
    // layout.
    target.titleBar = null;
    target.tvOpenStore = null;
    target.tvTodayMoney = null;
    target.tvYesterdayMoney = null;
    target.tvTodayOrderNum = null;
    target.tvYesterdayOrderNum = null;
    target.llNumber = null;
    target.rlNumber = null;
    target.mTvMarquee = null;

    // Listeners are removed from the stored views so no later click can reach target.click after
    // unbinding.
    viewLlNumber.setOnClickListener(null);
    viewLlNumber = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlAddGoods.setOnClickListener(null);
    viewLlAddGoods = null;
    viewLlShopVerify.setOnClickListener(null);
    viewLlShopVerify = null;
    viewLlShopSet.setOnClickListener(null);
    viewLlShopSet = null;
    viewLlGoodsManage.setOnClickListener(null);
    viewLlGoodsManage = null;
    viewLlOrderManage.setOnClickListener(null);
    viewLlOrderManage = null;
    viewLlMoney.setOnClickListener(null);
    viewLlMoney = null;
    viewLlOpenStore.setOnClickListener(null);
    viewLlOpenStore = null;
    viewLlSaleHelp.setOnClickListener(null);
    viewLlSaleHelp = null;
  }
}
