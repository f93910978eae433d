/*
 * Connects HomeFragmentStick's bound fields and its click handler to views in the inflated layout,
 * then undoes that in unbind. The constructor assigns each annotated field from the source view
 * and attaches a listener to each clickable id that forwards to target.click. Each of those views
 * is kept in a field so unbind can detach its listener after clearing the target's view fields.
 */
package com.evvemex.smdroid.components.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MarqueeTipView;
import com.gxz.library.StickyNavLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class HomeFragmentStick_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private HomeFragmentStick target;

  private View viewRlZhao;

  private View viewRlShanghui;

  private View viewRlSju;

  private View viewRlMi;

  private View viewRlAsk;

  private View viewRlArticle;

  private View viewRlReveal;

  private View viewRlPerson;

  private View viewRlLove;

  private View viewRlShop;

  private View viewRlSearch;

  private View viewTvFilter;

  /**
   * Fills the target's fields by id. Butter Knife's findRequired lookups throw if an id is missing
   * or a view has the wrong type, so a layout without one of these views fails here rather than
   * later with a null field.
   */
  public HomeFragmentStick_ViewBinding(final HomeFragmentStick target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view before it is stored in its own field.
    View view;
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.id_stick, "field 'stickyNavLayout'", StickyNavLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.advTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'advTip'", MarqueeTipView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhao, "method 'click'");
    viewRlZhao = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a rapid double tap reaches target.click only once. The
    // same pattern repeats for every clickable id below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shanghui, "method 'click'");
    viewRlShanghui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sju, "method 'click'");
    viewRlSju = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mi, "method 'click'");
    viewRlMi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ask, "method 'click'");
    viewRlAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_article, "method 'click'");
    viewRlArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reveal, "method 'click'");
    viewRlReveal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person, "method 'click'");
    viewRlPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_love, "method 'click'");
    viewRlLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'click'");
    viewRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The filter control uses the same handler as the shortcut rows; click tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'click'");
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Unbinding is one-shot: the target reference is read and then nulled first, so a second call
   * throws instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    HomeFragmentStick target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are set to null so it no longer refers to views from the
    // destroyed layout.
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.tvLocation = null;
    target.stickyNavLayout = null;
    target.refreshLayout = null;
    target.advTip = null;

    // Each stored view has its listener removed and its reference dropped, so the views no longer
    // refer back to the fragment through target.click.
    viewRlZhao.setOnClickListener(null);
    viewRlZhao = null;
    viewRlShanghui.setOnClickListener(null);
    viewRlShanghui = null;
    viewRlSju.setOnClickListener(null);
    viewRlSju = null;
    viewRlMi.setOnClickListener(null);
    viewRlMi = null;
    viewRlAsk.setOnClickListener(null);
    viewRlAsk = null;
    viewRlArticle.setOnClickListener(null);
    viewRlArticle = null;
    viewRlReveal.setOnClickListener(null);
    viewRlReveal = null;
    viewRlPerson.setOnClickListener(null);
    viewRlPerson = null;
    viewRlLove.setOnClickListener(null);
    viewRlLove = null;
    viewRlShop.setOnClickListener(null);
    viewRlShop = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
  }
}
