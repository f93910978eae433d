/*
 * Connects a MeetingManageActivity to its layout through ButterKnife. The constructor looks up six
 * views and stores them in the activity's fields. It also gives seven views a debounced click
 * listener, and every one of them calls the same target.click(View), which has to tell them apart
 * by view id. The clicked views are kept here so that unbind can remove their listeners later.
 * unbind clears the activity's fields and these listeners, and it may run only once per instance.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class MeetingManageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a second unbind call is detected.
   */
  private MeetingManageActivity target;

  /**
   * Kept only so unbind can remove its listener; switchCompat on the activity points to the same
   * view.
   */
  private View switchMeetingView;

  private View rlBackView;

  private View llListView;

  private View llUpdateView;

  private View llPosterView;

  private View llDeleteView;

  private View llPubMsgView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public MeetingManageActivity_ViewBinding(MeetingManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingManageActivity_ViewBinding(final MeetingManageActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception when the id is absent or the view has the wrong
    // type; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // The switch is both a bound field and a click source, so one lookup serves both; castView
    // then checks that it really is a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.switch_meeting, "field 'switchCompat' and method 'click'");
    target.switchCompat = Utils.castView(view, R.id.switch_meeting, "field 'switchCompat'", SwitchCompat.class);
    switchMeetingView = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier click is still pending,
    // so a quick double tap reaches click only once.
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
    view = Utils.findRequiredView(source, R.id.ll_list, "method 'click'");
    llListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'click'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_poster, "method 'click'");
    llPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'click'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pub_msg, "method 'click'");
    llPubMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvMember = null;
    target.tvTime = null;
    target.switchCompat = null;

    // Removing each listener before dropping the view means the views no longer hold anonymous
    // listeners that reference the old target.
    switchMeetingView.setOnClickListener(null);
    switchMeetingView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llListView.setOnClickListener(null);
    llListView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llPosterView.setOnClickListener(null);
    llPosterView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llPubMsgView.setOnClickListener(null);
    llPubMsgView = null;
  }
}
