/*
 * Binds the first circle-creation screen's views into its activity and sends taps on four
 * clickable views to the activity's single click(View) method. unbind() later undoes both steps.
 * The one-argument constructor searches the activity's window decor view. Each required lookup
 * throws if its id is missing or the view has the wrong type, and the quoted description names the
 * field or method in that error. unbind() may run only once, because a second call throws.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.SquareRelativeLayout;

public class CreateCircleStep1Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), so a null value here marks the binding as already cleared.
   */
  private CreateCircleStep1Activity target;

  /**
   * These four view references exist only so unbind() can detach their listeners later.
   */
  private View rlBackView;

  private View llFreeView;

  private View llMoneyView;

  private View btnEnterView;

  /**
   * Uses the decor view as the search root, so any view in the activity's window can be found by
   * id.
   */
  public CreateCircleStep1Activity_ViewBinding(CreateCircleStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateCircleStep1Activity_ViewBinding(final CreateCircleStep1Activity target,
      View source) {
    this.target = target;

    View view;
    // The target fields must be visible to this class, which is why the activity declares them
    // without private.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.checkFree = Utils.findRequiredViewAsType(source, R.id.check_free, "field 'checkFree'", CheckBox.class);
    target.checkMoney = Utils.findRequiredViewAsType(source, R.id.check_money, "field 'checkMoney'", CheckBox.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvFree1 = Utils.findRequiredViewAsType(source, R.id.tv_free1, "field 'tvFree1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", SquareRelativeLayout.class);
    target.rlFree = Utils.findRequiredViewAsType(source, R.id.rl_free, "field 'rlFree'", SquareRelativeLayout.class);
    // One local variable is reused for each click target, and each view is stored in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same click() receives every tap, and it tells the sources apart by view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free, "method 'click'");
    llFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'click'");
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and cleared before any other work, so a repeated unbind() fails at the
    // null check instead of half-running.
    CreateCircleStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the injected fields stops the activity from keeping views alive after unbinding.
    target.titleBar = null;
    target.checkFree = null;
    target.checkMoney = null;
    target.tvFree = null;
    target.tvFree1 = null;
    target.tvMoney = null;
    target.tvMoney1 = null;
    target.rlMoney = null;
    target.rlFree = null;

    // Each listener is detached before its reference is dropped, so the view no longer calls back
    // into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llFreeView.setOnClickListener(null);
    llFreeView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
