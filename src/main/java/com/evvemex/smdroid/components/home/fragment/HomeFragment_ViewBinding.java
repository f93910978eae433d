/*
 * Binds the home fragment's layout to its fields and click handling. The constructor looks up
 * seven plain views and eleven clickable views in the given root view, assigns the plain ones and
 * rlFind to fields on the fragment, and attaches a debouncing listener to each clickable view.
 * Every one of those listeners forwards to the fragment's single click(View) method. unbind()
 * reverses the work: it nulls the fragment fields and detaches and forgets each listener, and it
 * may run only once per binding.
 */
package com.evvemex.smdroid.components.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.evvemex.smdroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * Each of these fields keeps a clickable view only so that unbind can remove its listener later;
   * only rlFind is also exposed on the fragment.
   */
  private View rlFindView;
  private View rlShanghuiView;
  private View rlAskView;
  private View rlCouView;
  private View rlShopView;
  private View rlArticleView;
  private View rlRevealView;
  private View rlActiveView;
  private View rlLoveView;
  private View rlSearchView;
  private View tvFilterView;

  /**
   * Each lookup throws if the id is absent from source or the view has the wrong class, and the
   * quoted text names the field or method in that error, so a layout change fails here rather than
   * later.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XStateController.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Reused for each clickable view in turn; its value is copied into the matching field before
    // it is overwritten.
    View view;
    // rl_find is both a field and a click target, so it is looked up once and then cast, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'click'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    // The debouncing listener drops taps that arrive in quick succession before handing one on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven views share this handler, so the fragment must tell them apart by the id of
        // p0.
        target.click(p0);
      }
    });
    // From here on each view is only a click target, so it is stored in the binding and not on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rl_shanghui, "method 'click'");
    rlShanghuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ask, "method 'click'");
    rlAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cou, "method 'click'");
    rlCouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'click'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_article, "method 'click'");
    rlArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reveal, "method 'click'");
    rlRevealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "method 'click'");
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_love, "method 'click'");
    rlLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'click'");
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the fragment's references are
    // released.
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view references once its view is gone.
    target.contentLayout = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.llBar = null;
    target.appbar = null;
    target.tvLocation = null;
    target.refreshLayout = null;
    target.rlFind = null;

    // Removing each listener breaks the view's reference to the anonymous listener, which holds
    // the fragment.
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    rlShanghuiView.setOnClickListener(null);
    rlShanghuiView = null;
    rlAskView.setOnClickListener(null);
    rlAskView = null;
    rlCouView.setOnClickListener(null);
    rlCouView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlArticleView.setOnClickListener(null);
    rlArticleView = null;
    rlRevealView.setOnClickListener(null);
    rlRevealView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    rlLoveView.setOnClickListener(null);
    rlLoveView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
