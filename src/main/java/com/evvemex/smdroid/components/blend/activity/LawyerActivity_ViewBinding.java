/*
 * Wires LawyerActivity's annotated fields and back-button click to views found by id, and undoes
 * that wiring in unbind. The one-argument constructor searches the window's decor view, and each
 * lookup fails when the id is missing or the view has the wrong type.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class LawyerActivity_ViewBinding implements Unbinder {
  private LawyerActivity target;

  private View rlBackView;

  public LawyerActivity_ViewBinding(LawyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerActivity_ViewBinding(final LawyerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_lawyer, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mContentViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // Clicks reach the activity's click method through ButterKnife's debouncing listener, which
    // filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    // The listener is removed so the view no longer calls back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
