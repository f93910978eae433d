/*
 * Binds the views of the BeautifulGirlPageActivity layout to the activity's fields and sends
 * clicks on eight views to the activity's single click(View) handler, then undoes this in
 * unbind(). The constructor looks up each view by id under a root view, casts it to the field's
 * type and assigns it. Views that only have a click handler are held in private fields here so
 * that unbind() can detach their listeners. unbind() may run only once after construction, because
 * a second call finds target cleared and throws.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class BeautifulGirlPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to mark that the bindings were
   * already cleared.
   */
  private BeautifulGirlPageActivity target;

  /**
   * Each of these keeps a clicked view so that unbind() can remove its listener. btnYue, rlBack,
   * rlMenu and btnChat have no matching field on the activity, so this is the binding's only
   * reference to them.
   */
  private View ivBackView;
  private View ivMenuView;
  private View tvFocusView;
  private View rlLoveView;
  private View btnYueView;
  private View rlBackView;
  private View rlMenuView;
  private View btnChatView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must be in the activity's
   * content hierarchy. Call this only after the content view is set, or the required-view lookups
   * throw.
   */
  public BeautifulGirlPageActivity_ViewBinding(BeautifulGirlPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeautifulGirlPageActivity_ViewBinding(final BeautifulGirlPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name goes into the message. A layout change that drops or retypes a
    // view therefore fails here at bind time instead of showing up later as a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // For a view that is both a field and a click source, the view is fetched once and cast for
    // the field, and the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps reach target.click once. All eight listeners call the same method, so
    // the activity tells the sources apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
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
    // From here on the views have only a click handler: the description names just the method, and
    // nothing is cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.btn_yue, "method 'click'");
    btnYueView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'click'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before anything else, so a repeated call
    // throws instead of clearing the views twice.
    BeautifulGirlPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object stays reachable.
    target.toolbar = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvLogoNick = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.banner = null;
    target.ivSex = null;
    target.ivHead = null;
    target.ivReal1 = null;
    target.ivReal = null;
    target.tvName = null;
    target.tvMsgDes = null;
    target.tvIndicator = null;
    target.tvFansCount = null;
    target.tvFocus = null;
    target.rlNoPic = null;
    target.rlInvite = null;
    target.rlChat = null;
    target.rlLove = null;

    // Each listener reaches the activity through target, so it is removed before the view
    // reference is dropped. After this the views no longer call back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    rlLoveView.setOnClickListener(null);
    rlLoveView = null;
    btnYueView.setOnClickListener(null);
    btnYueView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
  }
}
