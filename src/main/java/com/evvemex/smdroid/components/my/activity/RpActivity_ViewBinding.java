/*
 * Binds an RpActivity's view fields and click handling to views found in a source view, and undoes
 * that binding in unbind. The constructor looks up each required view by id and writes fifteen
 * typed views straight into the activity's fields. It gives twelve more views a
 * DebouncingOnClickListener that passes every click to the activity's single click(View) method.
 * It keeps its own references to those clickable views so unbind can detach their listeners;
 * unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyachi.stepview.HorizontalStepView;
import com.evvemex.smdroid.R;

public class RpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses that null to refuse a
   * second call.
   */
  private RpActivity target;

  /**
   * This and the following View fields are held only so unbind can clear their listeners; the
   * activity has no fields for these clickable views.
   */
  private View rlBack;

  private View rlCard1;

  private View rlCard2;

  private View rlPhoto;

  private View rlPhoto2;

  private View btnStep1;

  private View btnStep2;

  private View btnStep3;

  private View btnStep4;

  private View btnStep3Back;

  private View btnStep4Back;

  private View btnStep2Back;

  /**
   * Searches the window's decor view, so ids are found anywhere in the activity's layout; the
   * content view must already be set, or every required lookup below throws.
   */
  public RpActivity_ViewBinding(RpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RpActivity_ViewBinding(final RpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not of the given class; the quoted
    // string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_card_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_card_2, "field 'iv2'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.ivGp = Utils.findRequiredViewAsType(source, R.id.iv_gp, "field 'ivGp'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.llSterp1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llSterp1'", LinearLayout.class);
    target.llSterp2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llSterp2'", LinearLayout.class);
    target.llSterp3 = Utils.findRequiredViewAsType(source, R.id.ll_step_3, "field 'llSterp3'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", TextView.class);
    // view is a scratch variable: each clickable view is found, saved in its own field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBack = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished the
    // current one, so rapid taps reach target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Every remaining clickable view follows the same pattern; all of them call click(View), which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_card_1, "method 'click'");
    rlCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_2, "method 'click'");
    rlCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'click'");
    rlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo2, "method 'click'");
    rlPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_1, "method 'click'");
    btnStep1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_2, "method 'click'");
    btnStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_3, "method 'click'");
    btnStep3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_4, "method 'click'");
    btnStep4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_3_back, "method 'click'");
    btnStep3Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_4_back, "method 'click'");
    btnStep4Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step_2_back, "method 'click'");
    btnStep2Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second call throws
    // instead of repeating the cleanup.
    RpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null stops the activity from holding its views after unbind; touching them
    // afterwards throws NullPointerException.
    target.toolbar = null;
    target.stepView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.ivPerson = null;
    target.ivGp = null;
    target.etName = null;
    target.etIdCard = null;
    target.llSterp1 = null;
    target.llSterp2 = null;
    target.llSterp3 = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.btnStatus = null;

    // Removing each listener drops the anonymous class's reference to target, then the stored view
    // reference is released too.
    rlBack.setOnClickListener(null);
    rlBack = null;
    rlCard1.setOnClickListener(null);
    rlCard1 = null;
    rlCard2.setOnClickListener(null);
    rlCard2 = null;
    rlPhoto.setOnClickListener(null);
    rlPhoto = null;
    rlPhoto2.setOnClickListener(null);
    rlPhoto2 = null;
    btnStep1.setOnClickListener(null);
    btnStep1 = null;
    btnStep2.setOnClickListener(null);
    btnStep2 = null;
    btnStep3.setOnClickListener(null);
    btnStep3 = null;
    btnStep4.setOnClickListener(null);
    btnStep4 = null;
    btnStep3Back.setOnClickListener(null);
    btnStep3Back = null;
    btnStep4Back.setOnClickListener(null);
    btnStep4Back = null;
    btnStep2Back.setOnClickListener(null);
    btnStep2Back = null;
  }
}
