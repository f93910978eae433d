/*
 * ButterKnife binding for SharePosterType1Fragment. The constructor finds each annotated view in
 * the source layout, assigns it to the fragment's fields, and routes clicks on the three bound ids
 * through onViewClicked. unbind reverses this, clearing the fields and listeners, and can run only
 * once per binding.
 */
package com.evvemex.smdroid.components.improve.poster.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharePosterType1Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SharePosterType1Fragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View picSelectView;

  private View textSwitchView;

  private View textSelectView;

  public SharePosterType1Fragment_ViewBinding(final SharePosterType1Fragment target, View source) {
    this.target = target;

    // Required lookup: a missing id or a wrong view type raises an error whose message uses the
    // given field description.
    target.ivSmPic = Utils.findRequiredViewAsType(source, R.id.iv_sm_pic, "field 'ivSmPic'", ImageView.class);
    target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", QMUIRadiusImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic_select, "field 'ivPicSelect' and method 'onViewClicked'");
    target.ivPicSelect = Utils.castView(view, R.id.iv_pic_select, "field 'ivPicSelect'", ImageView.class);
    picSelectView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not open the
    // same sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_switch, "field 'tvTextSwitch' and method 'onViewClicked'");
    target.tvTextSwitch = Utils.castView(view, R.id.tv_text_switch, "field 'tvTextSwitch'", TextView.class);
    textSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_select, "field 'ivTextSelect' and method 'onViewClicked'");
    target.ivTextSelect = Utils.castView(view, R.id.iv_text_select, "field 'ivTextSelect'", ImageView.class);
    textSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateDay = Utils.findRequiredViewAsType(source, R.id.tv_date_day, "field 'tvDateDay'", TextView.class);
    target.tvDateMonth = Utils.findRequiredViewAsType(source, R.id.tv_date_month, "field 'tvDateMonth'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llBoard = Utils.findRequiredViewAsType(source, R.id.ll_board, "field 'llBoard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SharePosterType1Fragment target = this.target;
    // Calling unbind a second time throws instead of silently clearing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmPic = null;
    target.tvGate = null;
    target.ivCode = null;
    target.ivPicSelect = null;
    target.tvTextSwitch = null;
    target.ivTextSelect = null;
    target.tvDateDay = null;
    target.tvDateMonth = null;
    target.ivUserPic = null;
    target.tvNickname = null;
    target.llBoard = null;

    // Removing the listeners stops the views from calling back into the fragment after it is
    // unbound.
    picSelectView.setOnClickListener(null);
    picSelectView = null;
    textSwitchView.setOnClickListener(null);
    textSwitchView = null;
    textSelectView.setOnClickListener(null);
    textSelectView = null;
  }
}
