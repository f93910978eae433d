/*
 * Connects EdtEnterpriseActivity to its layout. It looks up each required view by id and writes it
 * into the activity's package-visible fields. It also attaches debounced click listeners to the
 * delete, back and enter views, all of which forward to the activity's click method. unbind clears
 * the fields and listeners again, and a second call throws IllegalStateException. The one-argument
 * constructor uses the window's decor view as the search root, so it only works once the content
 * view has been set.
 */
package com.evvemex.smdroid.components.improve.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class EdtEnterpriseActivity_ViewBinding implements Unbinder {
  private EdtEnterpriseActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners even after the activity
   * fields are nulled.
   */
  private View btnDeleteView;

  private View rlBackView;

  private View btnEnterView;

  public EdtEnterpriseActivity_ViewBinding(EdtEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EdtEnterpriseActivity_ViewBinding(final EdtEnterpriseActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtAddr = Utils.findRequiredViewAsType(source, R.id.edt_addr, "field 'edtAddr'", EditText.class);
    target.edtWeb = Utils.findRequiredViewAsType(source, R.id.edt_web, "field 'edtWeb'", EditText.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", EditText.class);
    // The delete button is both a bound field and a click source, so one lookup is cast for the
    // field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and enter are looked up only for their listeners and are not stored on the activity.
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
    EdtEnterpriseActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail fast instead of nulling views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edtName = null;
    target.edtAddr = null;
    target.edtWeb = null;
    target.edtTel = null;
    target.edtDes = null;
    target.btnDelete = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
