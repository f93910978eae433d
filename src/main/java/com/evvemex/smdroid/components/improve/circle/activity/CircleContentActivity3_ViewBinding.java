/*
 * Connects a CircleContentActivity3 to the views of its layout and routes their clicks back to it.
 * The constructor looks up each view by id under a root view, casts it to the expected class and
 * stores it in a field of the activity. Twelve views also get a debounced click listener that
 * calls the activity's click method, and each of those views is kept in a field of this object.
 * unbind later nulls the activity's view fields and detaches every listener, and it can run only
 * once per binding.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleContentActivity3_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as cleared, and unbind
   * uses that to reject a second call.
   */
  private CircleContentActivity3 target;

  /**
   * Each ...ClickView field keeps the exact view that received a listener, so unbind can remove it
   * later; for back, blank, close, invite, info and channel this field is the only reference kept.
   */
  private View rlMenuClickView;

  private View llDyClickView;

  private View llArticleClickView;

  private View llTempClickView;

  private View floatBtnCarClickView;

  private View floatPubClickView;

  private View rlBackClickView;

  private View rlBlankClickView;

  private View llCloseClickView;

  private View tvInviteClickView;

  private View llInfoClickView;

  private View ivChannelClickView;

  /**
   * Searches the activity window's decor view, so every id bound below must exist somewhere in the
   * activity's content hierarchy.
   */
  public CircleContentActivity3_ViewBinding(CircleContentActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws if an id is not found under source; the quoted text only names
   * the field or method for that error message.
   */
  public CircleContentActivity3_ViewBinding(final CircleContentActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, so a view of the wrong class fails
    // here instead of later in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // When a view is both a field and a click target, it is looked up once; the cast copy goes to
    // the field and the raw view gets the listener, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'click'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    rlMenuClickView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until its reset
    // runs, so a rapid double tap reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call this same method, so click has to tell them apart by the view
        // it receives.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mPanelView = Utils.findRequiredView(source, R.id.panel, "field 'mPanelView'");
    view = Utils.findRequiredView(source, R.id.ll_dy, "field 'll_dy' and method 'click'");
    // ll_dy, ll_article and llTemp are stored as plain View with no cast, so any view class is
    // accepted for these ids.
    target.ll_dy = view;
    llDyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article, "field 'll_article' and method 'click'");
    target.ll_article = view;
    llArticleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTemp, "field 'llTemp' and method 'click'");
    target.llTemp = view;
    llTempClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleId = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tvCircleId'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.float_btn_car, "field 'floatBtnCar' and method 'click'");
    target.floatBtnCar = Utils.castView(view, R.id.float_btn_car, "field 'floatBtnCar'", ImageView.class);
    floatBtnCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_content_delete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatPub' and method 'click'");
    target.floatPub = Utils.castView(view, R.id.float_btn, "field 'floatPub'", ImageView.class);
    floatPubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view and the five after it have a click handler but no field on the activity, so only
    // this binding object holds them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blank, "method 'click'");
    rlBlankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'click'");
    llCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'click'");
    tvInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    llInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_channel, "method 'click'");
    ivChannelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the listeners can still be detached
    // and a repeated call finds null and throws.
    CircleContentActivity3 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments the activity's view fields are null, and any code that touches them
    // after unbind throws NullPointerException.
    target.toolbar = null;
    target.coordinatorLayout = null;
    target.rlMenu = null;
    target.tvTitle = null;
    target.mPanelView = null;
    target.ll_dy = null;
    target.ll_article = null;
    target.llTemp = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.line = null;
    target.ivOfficial = null;
    target.tvCircleName = null;
    target.tvCircleId = null;
    target.ivPhoto = null;
    target.floatBtnCar = null;
    target.llDelete = null;
    target.floatPub = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer reach it through their click handlers.
    rlMenuClickView.setOnClickListener(null);
    rlMenuClickView = null;
    llDyClickView.setOnClickListener(null);
    llDyClickView = null;
    llArticleClickView.setOnClickListener(null);
    llArticleClickView = null;
    llTempClickView.setOnClickListener(null);
    llTempClickView = null;
    floatBtnCarClickView.setOnClickListener(null);
    floatBtnCarClickView = null;
    floatPubClickView.setOnClickListener(null);
    floatPubClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlBlankClickView.setOnClickListener(null);
    rlBlankClickView = null;
    llCloseClickView.setOnClickListener(null);
    llCloseClickView = null;
    tvInviteClickView.setOnClickListener(null);
    tvInviteClickView = null;
    llInfoClickView.setOnClickListener(null);
    llInfoClickView = null;
    ivChannelClickView.setOnClickListener(null);
    ivChannelClickView = null;
  }
}
