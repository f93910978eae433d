/*
 * Ties AgentGoodsDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching field of the activity. It then wraps five clickable views in
 * debouncing listeners that forward to the activity's click method. Those five views are also kept
 * here so that unbind can detach their listeners and clear every reference; a second call to
 * unbind throws.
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

public class AgentGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null to detect that bindings were already cleared.
   */
  private AgentGoodsDetailActivity target;

  /**
   * This view reference, like the four that follow, is kept only so unbind can remove its click
   * listener.
   */
  private View rlBackView;

  private View rlMenuView;

  private View btnEnterView;

  private View llStoreView;

  private View llChatView;

  public AgentGoodsDetailActivity_ViewBinding(AgentGoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AgentGoodsDetailActivity_ViewBinding(final AgentGoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvProfitPrice = Utils.findRequiredViewAsType(source, R.id.tv_profit_price, "field 'tvProfitPrice'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvGongPrice = Utils.findRequiredViewAsType(source, R.id.tv_gong_price, "field 'tvGongPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvAgentNum = Utils.findRequiredViewAsType(source, R.id.tv_agent_num, "field 'tvAgentNum'", TextView.class);
    target.tvAgentEx = Utils.findRequiredViewAsType(source, R.id.tv_agent_ex, "field 'tvAgentEx'", TextView.class);
    target.llAgent = Utils.findRequiredViewAsType(source, R.id.ll_agent, "field 'llAgent'", LinearLayout.class);
    // One local variable is reused for each clickable view before it is saved into its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap cannot start an action twice.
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
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'click'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentGoodsDetailActivity target = this.target;
    // Guards against clearing twice; target is nulled right after, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be freed once the activity no longer needs
    // them.
    target.titleBar = null;
    target.tvGoodsName = null;
    target.tvProfitPrice = null;
    target.tvShopName = null;
    target.tvIntroduce = null;
    target.recyclerView = null;
    target.ivShopIcon = null;
    target.bannerView = null;
    target.tvIndicator = null;
    target.llTips = null;
    target.tvTips = null;
    target.tvGongPrice = null;
    target.tvGoodsNum = null;
    target.tvAgentNum = null;
    target.tvAgentEx = null;
    target.llAgent = null;

    // Removing the listeners drops the anonymous classes that hold target, before the view fields
    // are nulled.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
