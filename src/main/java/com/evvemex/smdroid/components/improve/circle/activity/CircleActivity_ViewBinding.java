/*
 * Connects CircleActivity's annotated fields to views in its layout and routes clicks on the menu,
 * the back button and the two floating buttons to the activity's click method. The constructor
 * does every lookup at once and keeps each clickable view in a field, so unbind can detach its
 * listener. unbind then clears both the listeners and the activity's view fields.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  private View rlMenuView;

  private View floatBtnView;

  private View floatBtnInviteView;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public CircleActivity_ViewBinding(CircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // rl_menu is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'click'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    rlMenuView = view;
    // Each listener is ButterKnife's debouncing wrapper, so a tap that follows another too closely
    // is dropped before it reaches click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_content_delete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "method 'click'");
    floatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn_invite, "method 'click'");
    floatBtnInviteView = view;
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
  }

  /**
   * Can run only once: a second call finds target null and throws. Clearing the fields means the
   * binding no longer holds the views or the activity.
   */
  @Override
  public void unbind() {
    CircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMenu = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.ivMenu = null;
    target.llDelete = null;

    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    floatBtnInviteView.setOnClickListener(null);
    floatBtnInviteView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
