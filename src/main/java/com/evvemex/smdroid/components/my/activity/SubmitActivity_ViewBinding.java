/*
 * Butter Knife binding for SubmitActivity. It fills the activity's four view fields and routes
 * clicks on the submit button and the back area to target.click. Both clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.android.flexbox.FlexboxLayout;

public class SubmitActivity_ViewBinding implements Unbinder {
  private SubmitActivity target;

  /**
   * Holds the btn_enter view, and view7f0805a9 holds rl_back, so that unbind can remove their
   * listeners.
   */
  private View view7f0800f6;

  private View view7f0805a9;

  public SubmitActivity_ViewBinding(SubmitActivity target) {
    // Looks views up in the window's decor view, so it only finds them once the activity's content
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of the wrong type. The string names
    // the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800f6 = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so one tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.gw = null;
    target.edtContent = null;
    target.flexboxLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
  }
}
