/*
 * Generated ButterKnife binder for the screen that shows a circle's card, with user and circle
 * names, id, description, pictures and a code image. The constructor finds each required view
 * under the source view, stores it on the activity's fields, and attaches debounced click
 * listeners to the save, back and share views. Each of those clicks goes to the activity's single
 * click method. unbind nulls those fields and detaches the listeners, and a second call throws.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleCreatePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the marker for "already
   * cleared".
   */
  private CircleCreatePhotoActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View llSaveView;

  private View rlBackView;

  private View llWeixinView;

  public CircleCreatePhotoActivity_ViewBinding(CircleCreatePhotoActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleCreatePhotoActivity_ViewBinding(final CircleCreatePhotoActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    View view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'click'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleId = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tvCircleId'", TextView.class);
    target.tvCircleDes = Utils.findRequiredViewAsType(source, R.id.tv_circle_des, "field 'tvCircleDes'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", QMUIRadiusImageView.class);
    target.ivCirclePic = Utils.findRequiredViewAsType(source, R.id.iv_circle_pic, "field 'ivCirclePic'", QMUIRadiusImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // The back view has a click handler but no activity field, so only the local reference is
    // kept, for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleCreatePhotoActivity target = this.target;
    // This makes unbind single-use: the first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSave = null;
    target.cardView = null;
    target.tvUserName = null;
    target.tvCircleName = null;
    target.tvCircleId = null;
    target.tvCircleDes = null;
    target.ivUserPic = null;
    target.ivCirclePic = null;
    target.ivCode = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
  }
}
