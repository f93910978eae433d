/*
 * Binds the sale-settings screen's views into fields of its activity and sends taps on the back
 * and menu rows to the activity's click method, then undoes all of this in unbind. The constructor
 * looks up each view by id under the given root. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind can succeed only once per binding.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleSaleSetActivity_ViewBinding implements Unbinder {
  private CircleSaleSetActivity target;

  private View rlBackView;

  private View rlMenuView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set before
   * this runs.
   */
  public CircleSaleSetActivity_ViewBinding(CircleSaleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleSaleSetActivity_ViewBinding(final CircleSaleSetActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given type, so a
    // layout that drops one of these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.edtSharePrice = Utils.findRequiredViewAsType(source, R.id.edt_share_price, "field 'edtSharePrice'", EditText.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrise'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // is released, so a quick double tap calls click only once.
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
  }

  @Override
  public void unbind() {
    CircleSaleSetActivity target = this.target;
    // A second call to unbind ends here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.tvCircleName = null;
    target.ivPhoto = null;
    target.edtSharePrice = null;
    target.tvPrise = null;
    target.tvDes = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so these views
    // no longer keep it reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
