/*
 * Binds GoodsDetailActivity's annotated fields and click handler to views found in a root view,
 * and undoes that on unbind. The constructor looks up fourteen views into the activity's fields
 * and wires nine clickable views to the activity's click method. It keeps each clickable view so
 * unbind can remove its listener and clear the references. unbind may run only once per binding.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.banner.BannerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View tvShareView;

  private View rlBackView;

  private View rlMenuView;

  private View addCarView;

  private View llChatView;

  private View llCarView;

  private View llStoreView;

  private View llEvaluateView;

  private View buyView;

  /**
   * Binds against the activity's window decor view, so the ids are looked up across the whole
   * window content.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup must succeed; the quoted text names the field in the exception message if the id
    // is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivStoreVerify = Utils.findRequiredViewAsType(source, R.id.iv_store_verify, "field 'ivStoreVerify'", ImageView.class);
    // The share text is both a bound field and a click target, so it is found once and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'click'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // Each listener forwards the tapped view to the activity's click, which dispatches on the view
    // id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'click'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'click'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'click'");
    llCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'click'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'click'");
    llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'click'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the binding no longer holds them through the activity.
    target.titleBar = null;
    target.ivIcon = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvShopName = null;
    target.tvIntroduce = null;
    target.recyclerView = null;
    target.ivShopIcon = null;
    target.bannerView = null;
    target.tvIndicator = null;
    target.llTips = null;
    target.tvTips = null;
    target.ivStoreVerify = null;
    target.tvShare = null;

    // Removes each click listener before dropping the view, so the views no longer call back into
    // the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llCarView.setOnClickListener(null);
    llCarView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llEvaluateView.setOnClickListener(null);
    llEvaluateView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
