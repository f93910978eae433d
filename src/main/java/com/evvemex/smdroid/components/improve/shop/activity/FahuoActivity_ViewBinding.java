/*
 * Connects FahuoActivity's title, menu label and two shipping text boxes to its fields, and routes
 * taps on the back, scan and menu views to its single click method, which tells them apart by id.
 * Each lookup throws when the id is missing or the view has the wrong type. The three clickable
 * views are held so that unbind can remove their listeners after nulling the activity's fields,
 * and a repeat unbind throws.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class FahuoActivity_ViewBinding implements Unbinder {
  private FahuoActivity target;

  private View rlBackView;

  private View ivScanView;

  private View rlMenuView;

  public FahuoActivity_ViewBinding(FahuoActivity target) {
    // Views are searched in the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FahuoActivity_ViewBinding(final FahuoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.edtLogicSn = Utils.findRequiredViewAsType(source, R.id.edtLogicSn, "field 'edtLogicSn'", EditText.class);
    target.edtLogicCompany = Utils.findRequiredViewAsType(source, R.id.edtLogicCompany, "field 'edtLogicCompany'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'click'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    // Because the menu tap sends the delivery request, the debouncing wrapper stops a quick double
    // tap from running go twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FahuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above instead of touching
    // released views.
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.edtLogicSn = null;
    target.edtLogicCompany = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
