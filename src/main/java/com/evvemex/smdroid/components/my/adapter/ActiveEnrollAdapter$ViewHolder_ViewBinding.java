/*
 * Looks up each view of an enroll row by id in the given source view and stores it in the matching
 * ActiveEnrollAdapter.ViewHolder field; unbind later nulls those fields again. The constructor
 * runs first, and unbind works once only: it clears the held target, so a second call throws
 * IllegalStateException.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ActiveEnrollAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private ActiveEnrollAdapter.ViewHolder target;

  public ActiveEnrollAdapter$ViewHolder_ViewBinding(ActiveEnrollAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id matches the @BindView id of the same field, and the view is cast to that field's
    // type; findRequiredViewAsType throws if the id is absent from the source, with the quoted
    // field name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.buy_company, "field 'tvCompany'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.buy_job, "field 'tvJob'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.buy_user_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveEnrollAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTel = null;
    target.tvCompany = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvJob = null;
    target.tvEmail = null;
  }
}
