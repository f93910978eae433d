/*
 * ButterKnife binding for AddLinkActivity. It looks up the edit field and the close and add views
 * under a root view. Clicks on both of those views go through a debouncing listener to the
 * activity's single click method. unbind undoes all of this and may run only once.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddLinkActivity_ViewBinding implements Unbinder {
  private AddLinkActivity target;

  private View rlClose;
  private View btnAdd;

  public AddLinkActivity_ViewBinding(AddLinkActivity target) {
    // The decor view is used as the root, so binding has to happen after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddLinkActivity_ViewBinding(final AddLinkActivity target, View source) {
    this.target = target;

    target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", MaterialEditText.class);
    View view;
    // findRequiredView throws if the layout has no view with this id. The string names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    rlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    btnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddLinkActivity target = this.target;
    // A second unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLink = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    rlClose.setOnClickListener(null);
    rlClose = null;
    btnAdd.setOnClickListener(null);
    btnAdd = null;
  }
}
