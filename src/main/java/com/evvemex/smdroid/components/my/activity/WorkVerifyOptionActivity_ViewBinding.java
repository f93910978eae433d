/*
 * Connects WorkVerifyOptionActivity's nine view fields and its click method to views under a root
 * view, which defaults to the activity's window decor view. Each lookup is required and cast to
 * the field's declared type. Five views (iv_photo, iv_delete, btn_enter, ll_up and rl_back)
 * forward clicks to click through debouncing listeners. unbind clears the nine fields and detaches
 * those five listeners, and a second call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class WorkVerifyOptionActivity_ViewBinding implements Unbinder {
  private WorkVerifyOptionActivity target;

  /**
   * These are the views that received a click listener, kept only so unbind can detach them.
   */
  private View ivPhotoView;
  private View ivDeleteView;
  private View btnEnterView;
  private View llUpView;
  private View rlBackView;

  public WorkVerifyOptionActivity_ViewBinding(WorkVerifyOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkVerifyOptionActivity_ViewBinding(final WorkVerifyOptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTimeAndPo = Utils.findRequiredViewAsType(source, R.id.tv_time_and_po, "field 'tvTimeAndPo'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The view is fetched once so it serves both as the ivPhoto field and as a click source;
    // castView then casts it to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'click'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The listener calls click on the captured target, so the same click method receives all five
    // views and tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'click'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'click'");
    target.llUp = Utils.castView(view, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    llUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvReason is only displayed, so it gets a field but no listener.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // rl_back is looked up only for its click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field nulled before anything else, so a repeated unbind finds null
    // and throws.
    WorkVerifyOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvTimeAndPo = null;
    target.tvPosition = null;
    target.tvStatus = null;
    target.ivPhoto = null;
    target.ivDelete = null;
    target.btnEnter = null;
    target.llUp = null;
    target.tvReason = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llUpView.setOnClickListener(null);
    llUpView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
