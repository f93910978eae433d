/*
 * Wires the views of a BeautifulGirlMyActivity to its fields and routes their clicks to its click
 * method, using ButterKnife's Utils lookups. The constructor finds each required view in the
 * source hierarchy, casts it and stores it on the target. For the six clickable views it also
 * keeps the View in a private field and attaches a DebouncingOnClickListener that forwards to
 * target.click. unbind reverses this: it nulls the target fields, detaches the listeners and drops
 * the saved views, and it can succeed only once per binding.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.SquareRelativeLayout;
import com.evvemex.smdroid.widget.banner.BannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class BeautifulGirlMyActivity_ViewBinding implements Unbinder {
  private BeautifulGirlMyActivity target;

  /**
   * Each viewXxx field holds a clickable view so unbind can remove its listener later, even where
   * the target has no field of its own for that view.
   */
  private View viewIvBack;

  private View viewIvMenu;

  private View viewBtnPub;

  private View viewIvHead;

  private View viewRlNoPic;

  private View viewLlHeadMsg;

  /**
   * Binds against the window's decor view, so the activity's content must already be set; any id
   * missing from that hierarchy makes the required lookups throw.
   */
  public BeautifulGirlMyActivity_ViewBinding(BeautifulGirlMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeautifulGirlMyActivity_ViewBinding(final BeautifulGirlMyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw View is also needed to attach the listener; the description string only feeds the
    // exception message when the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap normally
    // reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'click'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLogoNick = Utils.findRequiredViewAsType(source, R.id.tv_logo_nick, "field 'tvLogoNick'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pub, "field 'btnPub' and method 'click'");
    target.btnPub = Utils.castView(view, R.id.btn_pub, "field 'btnPub'", TextView.class);
    viewBtnPub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'click'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", SquareRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_no_pic, "field 'rlNoPic' and method 'click'");
    target.rlNoPic = Utils.castView(view, R.id.rl_no_pic, "field 'rlNoPic'", SquareRelativeLayout.class);
    viewRlNoPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    // ll_head_msg is looked up only for its click handler; no target field receives it, so it is
    // reachable only through viewLlHeadMsg.
    view = Utils.findRequiredView(source, R.id.ll_head_msg, "method 'click'");
    viewLlHeadMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeautifulGirlMyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity's views be released even if the activity object
    // itself outlives its layout.
    target.toolbar = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvLogoNick = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.banner = null;
    target.btnPub = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMsgDes = null;
    target.rlPhoto = null;
    target.rlNoPic = null;
    target.tvLabel = null;
    target.ivSex = null;
    target.tvIndicator = null;

    // The anonymous listeners capture target, so removing them before dropping the view references
    // stops the views from keeping the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewBtnPub.setOnClickListener(null);
    viewBtnPub = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewRlNoPic.setOnClickListener(null);
    viewRlNoPic = null;
    viewLlHeadMsg.setOnClickListener(null);
    viewLlHeadMsg = null;
  }
}
