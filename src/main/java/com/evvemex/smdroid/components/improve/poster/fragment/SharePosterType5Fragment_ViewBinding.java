/*
 * Connects SharePosterType5Fragment to its inflated layout by looking up each annotated field's
 * view by id and casting it to the field's type. A required view that is missing makes the lookup
 * throw, naming the field. The three clickable views get debounced listeners that forward to
 * onViewClicked, and the binding keeps them so unbind can detach them. unbind clears every field
 * and listener and may run only once.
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

public class SharePosterType5Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the binding as cleared.
   */
  private SharePosterType5Fragment target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View ivPicSelectView;

  private View tvTextSwitchView;

  private View ivTextSelectView;

  /**
   * Runs field lookups in a fixed order against source, which is the fragment's root view.
   */
  public SharePosterType5Fragment_ViewBinding(final SharePosterType5Fragment target, View source) {
    this.target = target;

    View view;
    target.ivSmPic = Utils.findRequiredViewAsType(source, R.id.iv_sm_pic, "field 'ivSmPic'", ImageView.class);
    target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", QMUIRadiusImageView.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.iv_pic_select, "field 'ivPicSelect' and method 'onViewClicked'");
    target.ivPicSelect = Utils.castView(view, R.id.iv_pic_select, "field 'ivPicSelect'", ImageView.class);
    ivPicSelectView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // does not open a sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_switch, "field 'tvTextSwitch' and method 'onViewClicked'");
    target.tvTextSwitch = Utils.castView(view, R.id.tv_text_switch, "field 'tvTextSwitch'", TextView.class);
    tvTextSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_select, "field 'ivTextSelect' and method 'onViewClicked'");
    target.ivTextSelect = Utils.castView(view, R.id.iv_text_select, "field 'ivTextSelect'", ImageView.class);
    ivTextSelectView = view;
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
    SharePosterType5Fragment target = this.target;
    // A second unbind call fails here instead of dereferencing null views.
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

    // Listeners are detached so the views no longer hold references back to the fragment.
    ivPicSelectView.setOnClickListener(null);
    ivPicSelectView = null;
    tvTextSwitchView.setOnClickListener(null);
    tvTextSwitchView = null;
    ivTextSelectView.setOnClickListener(null);
    ivTextSelectView = null;
  }
}
