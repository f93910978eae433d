/*
 * Binds the title, upload-button and URL fields of a VideoUpFileActivity from its view tree. It
 * also routes clicks on the upload button, back row and select button to the activity's click
 * method through debouncing listeners. All binding happens in the constructor. unbind clears the
 * activity's fields and removes the listeners, and a second unbind throws IllegalStateException.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class VideoUpFileActivity_ViewBinding implements Unbinder {
  private VideoUpFileActivity target;

  private View btnUpView;

  private View rlBackView;

  private View btnSelectView;

  public VideoUpFileActivity_ViewBinding(VideoUpFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoUpFileActivity_ViewBinding(final VideoUpFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the view and checks it is a TextView, failing with this
    // field's name if either step fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // btn_up is both a field and a click target. It is looked up once, then castView checks the
    // same view is a TextView before the field is set.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", TextView.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'click'");
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the activity's bound fields
    // can still be cleared below.
    VideoUpFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnUp = null;
    target.tvUrl = null;

    btnUpView.setOnClickListener(null);
    btnUpView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
