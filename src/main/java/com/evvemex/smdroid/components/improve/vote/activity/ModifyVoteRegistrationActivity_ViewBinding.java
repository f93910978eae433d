/*
 * Butterknife binding for ModifyVoteRegistrationActivity. The constructor looks up the title, four
 * text fields and two image grids into the activity's fields. It then attaches debouncing
 * listeners to the back row and the submit button, both calling the same click(), which dispatches
 * on view id. unbind reverses this: it nulls every bound field, detaches both listeners and drops
 * its own references, and it refuses to run twice.
 */
package com.evvemex.smdroid.components.improve.vote.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;

public class ModifyVoteRegistrationActivity_ViewBinding implements Unbinder {
  private ModifyVoteRegistrationActivity target;

  private View rlBackView;

  private View btnEnterView;

  public ModifyVoteRegistrationActivity_ViewBinding(ModifyVoteRegistrationActivity target) {
    // Searches from the window decor view, so every id must be present in the inflated
    // activity_modify_vote layout.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyVoteRegistrationActivity_ViewBinding(final ModifyVoteRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    target.gwTou = Utils.findRequiredViewAsType(source, R.id.gw_head, "field 'gwTou'", MyGridView.class);
    target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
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
    ModifyVoteRegistrationActivity target = this.target;
    // Throws on a second call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtLink = null;
    target.edtIntroduce = null;
    target.gwTou = null;
    target.gwDetail = null;

    // The listeners capture target, so clearing them keeps the views from holding on to the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
