/*
 * Binds the title, name, introduction and avatar views into CreateCircleStep3Activity and routes
 * taps on the avatar, back and confirm views to its click method. The avatar is both an injected
 * field and a click target, so it is found once, cast into the field, and kept for listener
 * removal. unbind() clears everything and throws if called twice.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CreateCircleStep3Activity_ViewBinding implements Unbinder {
  private CreateCircleStep3Activity target;

  private View ivAvatarView;

  private View rlBackView;

  private View btnEnterView;

  /**
   * Without an explicit root, views are searched from the activity's decor view.
   */
  public CreateCircleStep3Activity_ViewBinding(CreateCircleStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateCircleStep3Activity_ViewBinding(final CreateCircleStep3Activity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    // One lookup serves two purposes, so the description names both the field and the method in
    // any error.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    // castView throws if iv_avatar is not a QMUIRadiusImageView.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    ivAvatarView = view;
    // Taps on the avatar open the image picker through the activity's click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and confirm views are only click targets, so they are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCircleStep3Activity target = this.target;
    // The target was cleared on the first call, so repeated unbinding is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtIntroduce = null;
    // The avatar field is cleared with the other fields, and its listener is removed separately
    // below.
    target.ivAvatar = null;

    // Removing each listener stops a detached view from calling back into a finished activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
