/*
 * Binds the views of a UserPageActivity layout to the activity's fields and routes clicks on eight
 * views to the activity's single click(View) method. The constructor looks up each view by id
 * under a root view and casts it to the field's type. Views that get a click listener are also
 * kept in this object's private fields so that unbind can detach them later. unbind reverses every
 * assignment and may run only once; a second call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class UserPageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private UserPageActivity target;

  /**
   * Each of the eight view fields holds a view whose click listener this binding set, so unbind
   * can remove that listener without looking the view up again.
   */
  private View ivBackView;

  private View ivMenuView;

  private View tvFocusView;

  private View rlLoveView;

  private View rlBackView;

  private View rlMenuView;

  private View btnChatView;

  private View ivShareView;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set,
   * or the required lookups fail.
   */
  public UserPageActivity_ViewBinding(UserPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPageActivity_ViewBinding(final UserPageActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when the id is absent under source or the view is not
    // of the given class; the quoted text names the field or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is first found untyped so that the same instance can be cast into the field and
    // also receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables, so a quick
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same click(View); that method has to tell the views
        // apart by the view it receives.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'click'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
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
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPostion = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPostion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'click'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlNoPic = Utils.findRequiredViewAsType(source, R.id.rl_no_pic, "field 'rlNoPic'", SquareRelativeLayout.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_love, "field 'rlLove' and method 'click'");
    target.rlLove = Utils.castView(view, R.id.rl_love, "field 'rlLove'", RelativeLayout.class);
    rlLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvProv = Utils.findRequiredViewAsType(source, R.id.tv_prov, "field 'tvProv'", TextView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    // rl_back, rl_menu, btn_chat and iv_share have no activity field; only a listener is attached,
    // and the view is kept here for unbind.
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
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'click'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before the fields are nulled, so a repeated call
    // fails at the check instead of nulling fields twice.
    UserPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the old layout.
    target.toolbar = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvLogoNick = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.banner = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.tvName = null;
    target.tvIndicator = null;
    target.tvFocusCount = null;
    target.tvFansCount = null;
    target.tvCompany = null;
    target.tvPostion = null;
    target.tvFocus = null;
    target.rlNoPic = null;
    target.rlInvite = null;
    target.rlChat = null;
    target.rlLove = null;
    target.tvProv = null;
    target.llOp = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which still
    // references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    rlLoveView.setOnClickListener(null);
    rlLoveView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
