/*
 * Connects the activity's view fields and clicks to its layout. The constructor looks up each view
 * by id, stores the TextViews in the activity's fields, and attaches a debouncing click listener
 * that forwards every click to the activity's click method. unbind reverses this by clearing the
 * fields and removing the listeners. It can run only once per binding.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class EdtEduActivity_ViewBinding implements Unbinder {
  private EdtEduActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener later.
   */
  private View viewStartTime;

  private View viewEndTime;

  private View viewDelete;

  private View viewBack;

  private View viewMaster;

  private View viewSchool;

  private View viewSp;

  private View viewEnter;

  public EdtEduActivity_ViewBinding(EdtEduActivity target) {
    // Uses the window's decor view as the root for the lookups, so ids are searched across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public EdtEduActivity_ViewBinding(final EdtEduActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvSp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tvSp'", TextView.class);
    // Views that are both a field and clickable are found once, cast for the field and kept for
    // listener removal. Views bound only for clicks (back, the three rows and enter) are never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'click'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    // The debouncing listener filters out rapid repeat clicks, and every listener calls the same
    // click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'click'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master, "method 'click'");
    viewMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'click'");
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sp, "method 'click'");
    viewSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EdtEduActivity target = this.target;
    // A second unbind throws, because the first call sets target to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, activity code that runs later sees null views.
    target.title = null;
    target.tvMaster = null;
    target.tvSchool = null;
    target.tvSp = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnDelete = null;

    // Removing each listener stops later clicks from reaching the cleared activity.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMaster.setOnClickListener(null);
    viewMaster = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewSp.setOnClickListener(null);
    viewSp = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
