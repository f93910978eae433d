/*
 * Connects CircleVerifyStep2Activity to its layout. It looks up each annotated view by id, assigns
 * it to the activity's field, and routes clicks on six views to the activity's click method
 * through debounced listeners. The clickable views are also kept here so unbind can detach their
 * listeners after it clears the activity's fields.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleVerifyStep2Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that bindings are already cleared.
   */
  private CircleVerifyStep2Activity target;

  /**
   * These six view fields exist only so unbind can remove their click listeners.
   */
  private View viewDeleteFront;

  private View viewDeleteBack;

  private View viewAddFront;

  private View viewAddBack;

  private View viewBack;

  private View viewMenu;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public CircleVerifyStep2Activity_ViewBinding(CircleVerifyStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleVerifyStep2Activity_ViewBinding(final CircleVerifyStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", EditText.class);
    // A view that is both a field and a click target is looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_front, "field 'ivDeleteFront' and method 'click'");
    target.ivDeleteFront = Utils.castView(view, R.id.iv_delete_front, "field 'ivDeleteFront'", ImageView.class);
    viewDeleteFront = view;
    // All listeners forward to the same target.click, which tells views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_back, "field 'ivDeleteBack' and method 'click'");
    target.ivDeleteBack = Utils.castView(view, R.id.iv_delete_back, "field 'ivDeleteBack'", ImageView.class);
    viewDeleteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhotoFront = Utils.findRequiredViewAsType(source, R.id.iv_photo_front, "field 'ivPhotoFront'", ImageView.class);
    target.ivPhotoBack = Utils.findRequiredViewAsType(source, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_front, "field 'ivAddFront' and method 'click'");
    target.ivAddFront = Utils.castView(view, R.id.iv_add_front, "field 'ivAddFront'", ImageView.class);
    viewAddFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_back, "field 'ivAddBack' and method 'click'");
    target.ivAddBack = Utils.castView(view, R.id.iv_add_back, "field 'ivAddBack'", ImageView.class);
    viewAddBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The back and menu rows have no field in the activity, so only their listener is set.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleVerifyStep2Activity target = this.target;
    // A second call to unbind fails here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.edtName = null;
    target.edtNo = null;
    target.ivDeleteFront = null;
    target.ivDeleteBack = null;
    target.ivPhotoFront = null;
    target.ivPhotoBack = null;
    target.ivAddFront = null;
    target.ivAddBack = null;
    target.tvName = null;

    // Detaching listeners drops the anonymous classes that hold a reference to the activity.
    viewDeleteFront.setOnClickListener(null);
    viewDeleteFront = null;
    viewDeleteBack.setOnClickListener(null);
    viewDeleteBack = null;
    viewAddFront.setOnClickListener(null);
    viewAddFront = null;
    viewAddBack.setOnClickListener(null);
    viewAddBack = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
