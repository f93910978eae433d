/*
 * Binds the fragment's view fields from the inflated layout and routes clicks on three of them to
 * onViewClicked through DebouncingOnClickListener, which ignores rapid repeated clicks. Each
 * lookup fails with an exception if the id is missing or the view has the wrong type. unbind
 * reverses all of this exactly once.
 */
package com.evvemex.smdroid.components.improve.poster.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharePosterType2Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SharePosterType2Fragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View ivPicSelectClickView;

  private View tvTextSwitchClickView;

  private View ivTextSelectClickView;

  @UiThread
  public SharePosterType2Fragment_ViewBinding(final SharePosterType2Fragment target, View source) {
    this.target = target;

    View view;
    target.ivSmPic = Utils.findRequiredViewAsType(source, R.id.iv_sm_pic, "field 'ivSmPic'", ImageView.class);
    target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", QMUIRadiusImageView.class);
    // A single lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_pic_select, "field 'ivPicSelect' and method 'onViewClicked'");
    target.ivPicSelect = Utils.castView(view, R.id.iv_pic_select, "field 'ivPicSelect'", ImageView.class);
    ivPicSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_switch, "field 'tvTextSwitch' and method 'onViewClicked'");
    target.tvTextSwitch = Utils.castView(view, R.id.tv_text_switch, "field 'tvTextSwitch'", TextView.class);
    tvTextSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_select, "field 'ivTextSelect' and method 'onViewClicked'");
    target.ivTextSelect = Utils.castView(view, R.id.iv_text_select, "field 'ivTextSelect'", ImageView.class);
    ivTextSelectClickView = view;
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
  @CallSuper
  public void unbind() {
    SharePosterType2Fragment target = this.target;
    // Calling unbind a second time throws instead of clearing the bindings again.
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

    // Removing the listeners drops their references to the fragment.
    ivPicSelectClickView.setOnClickListener(null);
    ivPicSelectClickView = null;
    tvTextSwitchClickView.setOnClickListener(null);
    tvTextSwitchClickView = null;
    ivTextSelectClickView.setOnClickListener(null);
    ivTextSelectClickView = null;
  }
}
