/*
 * Binds the four TextViews of an InviteRecordAdapter.ViewHolder from an inflated item view, and
 * releases them again on unbind. The constructor looks up each id in the source view and writes
 * the result into the holder's field. unbind nulls those fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class InviteRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteRecordAdapter.ViewHolder target;

  public InviteRecordAdapter$ViewHolder_ViewBinding(InviteRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one. A missing id, or a view that is not a TextView, fails
    // construction instead of leaving the field null.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRetime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'tvRetime'", TextView.class);
    target.tvVeifyTime = Utils.findRequiredViewAsType(source, R.id.tv_verify_time, "field 'tvVeifyTime'", TextView.class);
    target.tvVeifyTime2 = Utils.findRequiredViewAsType(source, R.id.tv_verify_time2, "field 'tvVeifyTime2'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteRecordAdapter.ViewHolder target = this.target;
    // The target is cleared right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvRetime = null;
    target.tvVeifyTime = null;
    target.tvVeifyTime2 = null;
  }
}
