/*
 * Connects CircleAuditOperationActivity's @BindView fields and its @OnClick method to views in the
 * given root view. The constructor looks up eight fields with findRequiredViewAsType. It also
 * attaches debouncing listeners to the back, agree and disagree views, and each listener forwards
 * to target.click, which then switches on the view id. unbind reverses all of this: it nulls the
 * fields and detaches the listeners, and it may run only once.
 */
package com.evvemex.smdroid.components.message.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleAuditOperationActivity_ViewBinding implements Unbinder {
  private CircleAuditOperationActivity target;

  private View view7f0805a9;

  private View view7f080738;

  private View view7f080798;

  public CircleAuditOperationActivity_ViewBinding(CircleAuditOperationActivity target) {
    // Without an explicit root view, the lookups use the activity window's decor view, so the
    // content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  public CircleAuditOperationActivity_ViewBinding(final CircleAuditOperationActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, and the quoted field name appears in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    // The view is stored so that unbind can remove its listener later.
    view7f0805a9 = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // A debouncing listener ignores rapid repeat clicks, which keeps a double tap from sending two
    // agree or disagree requests.
    view7f0805a9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view7f080738 = Utils.findRequiredView(source, R.id.tv_agree, "method 'click'");
    view7f080738.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view7f080798 = Utils.findRequiredView(source, R.id.tv_disagree, "method 'click'");
    view7f080798.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleAuditOperationActivity target = this.target;
    // A second unbind call finds target already null and throws, instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCircleName = null;
    target.tvMsg = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.llOp = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f080738.setOnClickListener(null);
    view7f080738 = null;
    view7f080798.setOnClickListener(null);
    view7f080798 = null;
  }
}
