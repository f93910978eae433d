/*
 * Connects CategoryFragment's sixteen tile views to its click method and later disconnects them.
 * The constructor finds each view by id in the given root and keeps a reference to it. It then
 * attaches a debouncing listener that forwards the tapped view to target.click, and unbind
 * reverses all of this. unbind may be called once per instance, after which neither the fragment
 * nor the views are referenced.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private CategoryFragment target;

  /**
   * Each view is kept only so that unbind can remove its listener.
   */
  private View llMiView;
  private View llLvView;
  private View llMoView;
  private View llLoView;
  private View llDoctorView;
  private View llRenView;
  private View llLoveView;
  private View llAssoView;
  private View llCouView;
  private View llJuView;
  private View llXunView;
  private View llShopView;
  private View llAskView;
  private View llDaoView;
  private View llBaoView;
  private View llYouView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming "method 'click'" if the layout lacks this id.
    // Every id in the fragment's click annotation must therefore exist in its layout.
    view = Utils.findRequiredView(source, R.id.ll_mi, "method 'click'");
    llMiView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so a
    // quick double tap does not launch an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that click can switch on its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lv, "method 'click'");
    llLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mo, "method 'click'");
    llMoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lo, "method 'click'");
    llLoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_doctor, "method 'click'");
    llDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ren, "method 'click'");
    llRenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_love, "method 'click'");
    llLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_asso, "method 'click'");
    llAssoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cou, "method 'click'");
    llCouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ju, "method 'click'");
    llJuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xun, "method 'click'");
    llXunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'click'");
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_ask is bound like the other tiles, so its taps reach click, where no case handles them.
    view = Utils.findRequiredView(source, R.id.ll_ask, "method 'click'");
    llAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dao, "method 'click'");
    llDaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bao, "method 'click'");
    llBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_you, "method 'click'");
    llYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails the check above, even if this call stops
    // partway.
    target = null;

    // Each listener is removed before its reference is dropped, so a later tap on a view that is
    // still live cannot call into the unbound fragment.
    llMiView.setOnClickListener(null);
    llMiView = null;
    llLvView.setOnClickListener(null);
    llLvView = null;
    llMoView.setOnClickListener(null);
    llMoView = null;
    llLoView.setOnClickListener(null);
    llLoView = null;
    llDoctorView.setOnClickListener(null);
    llDoctorView = null;
    llRenView.setOnClickListener(null);
    llRenView = null;
    llLoveView.setOnClickListener(null);
    llLoveView = null;
    llAssoView.setOnClickListener(null);
    llAssoView = null;
    llCouView.setOnClickListener(null);
    llCouView = null;
    llJuView.setOnClickListener(null);
    llJuView = null;
    llXunView.setOnClickListener(null);
    llXunView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    llAskView.setOnClickListener(null);
    llAskView = null;
    llDaoView.setOnClickListener(null);
    llDaoView = null;
    llBaoView.setOnClickListener(null);
    llBaoView = null;
    llYouView.setOnClickListener(null);
    llYouView = null;
  }
}
