/*
 * ButterKnife binding for GoodsSetActivity. The constructor looks up each annotated view by id and
 * assigns it into the activity's fields. It then gives each of ten clickable views a debouncing
 * listener that forwards to target.click, which switches on the view id. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind nulls every field it set and refuses
 * a second call. Required lookups fail when an id is absent from the layout, and the descriptive
 * strings passed with them name the field or method in that error.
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

public class GoodsSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GoodsSetActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity never sees these references.
   */
  private View viewRlBack;
  private View viewRlMenu;
  private View viewLlUpDown;
  private View viewLlAgentUpDown;
  private View viewLlCancel;
  private View viewLlGoodsEdt;
  private View viewLlSee2;
  private View viewLlSee1;
  private View viewLlAgent;
  private View viewLlAdSet;

  /**
   * Binds against the window's decor view, so every id must be somewhere in the activity's view
   * tree.
   */
  public GoodsSetActivity_ViewBinding(GoodsSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned before listeners are attached, so by the time click can run, the views it
   * may touch are set.
   */
  public GoodsSetActivity_ViewBinding(final GoodsSetActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvAgentNum = Utils.findRequiredViewAsType(source, R.id.tv_agent_num, "field 'tvAgentNum'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.llGong = Utils.findRequiredViewAsType(source, R.id.ll_gong, "field 'llGong'", LinearLayout.class);
    target.tvGongPrice = Utils.findRequiredViewAsType(source, R.id.tv_gong_price, "field 'tvGongPrice'", TextView.class);
    target.tvProfitPrice = Utils.findRequiredViewAsType(source, R.id.tv_profit_price, "field 'tvProfitPrice'", TextView.class);
    target.llProfit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'llProfit'", LinearLayout.class);
    target.llMe1 = Utils.findRequiredViewAsType(source, R.id.ll_me1, "field 'llMe1'", LinearLayout.class);
    target.llMe2 = Utils.findRequiredViewAsType(source, R.id.ll_me2, "field 'llMe2'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.ivAgentUpDown = Utils.findRequiredViewAsType(source, R.id.iv_agent_up_down, "field 'ivAgentUpDown'", ImageView.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    target.tvAgentUpDown = Utils.findRequiredViewAsType(source, R.id.tv_agent_up_down, "field 'tvAgentUpDown'", TextView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_up_down, "field 'tvUpDown'", TextView.class);
    // Each clickable view is found, remembered, then given a listener. All ten forward the tapped
    // view to the single click method.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_menu is bound like the others, so a missing id fails here even though click has no case
    // for it.
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_up_down, "method 'click'");
    viewLlUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agent_up_down, "method 'click'");
    viewLlAgentUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'click'");
    viewLlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_edt, "method 'click'");
    viewLlGoodsEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see2, "method 'click'");
    viewLlSee2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see1, "method 'click'");
    viewLlSee1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agent, "method 'click'");
    viewLlAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ad_set, "method 'click'");
    viewLlAdSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the field be cleared before the views are released.
    GoodsSetActivity target = this.target;
    // A second unbind finds the null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field that the constructor assigned.
    target.titleBar = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSaleNum = null;
    target.tvAgentNum = null;
    target.tvAgent = null;
    target.llGong = null;
    target.tvGongPrice = null;
    target.tvProfitPrice = null;
    target.llProfit = null;
    target.llMe1 = null;
    target.llMe2 = null;
    target.llOther = null;
    target.ivAgentUpDown = null;
    target.ivUpDown = null;
    target.tvAgentUpDown = null;
    target.tvUpDown = null;

    // Detaching each listener drops its reference to the activity. The view fields are then
    // cleared so this object holds no views.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewLlUpDown.setOnClickListener(null);
    viewLlUpDown = null;
    viewLlAgentUpDown.setOnClickListener(null);
    viewLlAgentUpDown = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
    viewLlGoodsEdt.setOnClickListener(null);
    viewLlGoodsEdt = null;
    viewLlSee2.setOnClickListener(null);
    viewLlSee2 = null;
    viewLlSee1.setOnClickListener(null);
    viewLlSee1 = null;
    viewLlAgent.setOnClickListener(null);
    viewLlAgent = null;
    viewLlAdSet.setOnClickListener(null);
    viewLlAdSet = null;
  }
}
