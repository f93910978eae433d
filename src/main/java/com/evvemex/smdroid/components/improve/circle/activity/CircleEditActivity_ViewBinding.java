/*
 * Generated ButterKnife binder for the circle edit screen. The constructor finds the title, the
 * two edit fields and the avatar under the source view and assigns them to the activity. It also
 * attaches debounced click listeners to the avatar, back and confirm views, all routed to the
 * activity's click method. unbind nulls the fields and removes the listeners, and it can succeed
 * only once.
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

public class CircleEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. unbind checks it to refuse a second call.
   */
  private CircleEditActivity target;

  private View ivAvatarView;

  private View rlBackView;

  private View btnEnterView;

  public CircleEditActivity_ViewBinding(CircleEditActivity target) {
    // The window's decor view is the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public CircleEditActivity_ViewBinding(final CircleEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    // The avatar is both a field and a click target, so it is found once and then cast for the
    // field.
    View view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and confirm views have no fields; only the local references are kept so unbind can
    // detach them.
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
    CircleEditActivity target = this.target;
    // A repeat unbind reaches this throw because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtIntroduce = null;
    target.ivAvatar = null;

    // Removing the listeners stops the views from keeping the activity alive through the captured
    // target.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
