/*
 * Connects StoreVerifyStep1Activity's annotated fields to views in its layout, routes clicks to
 * its click method, and undoes both in unbind. The constructor looks up each view by id and
 * assigns it to the activity. For the ten clickable views it also sets a DebouncingOnClickListener
 * and keeps the view in a field so unbind can remove that listener. unbind works once; a second
 * call throws.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class StoreVerifyStep1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private StoreVerifyStep1Activity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. For the back,
   * menu and two check rows these fields are the only reference kept, since the activity has no
   * field for those views.
   */
  private View view7f0802c7;

  private View view7f08029a;

  private View view7f0802c9;

  private View view7f08029c;

  private View view7f0802cb;

  private View view7f08029e;

  private View view7f0805a9;

  private View view7f0805cb;

  private View view7f0803c2;

  private View view7f0803c0;

  /**
   * This constructor searches the activity's window decor view, so the layout must already be set.
   * A required id that is missing makes the lookups throw.
   */
  public StoreVerifyStep1Activity_ViewBinding(StoreVerifyStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreVerifyStep1Activity_ViewBinding(final StoreVerifyStep1Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text is used only in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.checkBoxLaw = Utils.findRequiredViewAsType(source, R.id.check_box_law, "field 'checkBoxLaw'", CheckBox.class);
    target.checkBoxAgent = Utils.findRequiredViewAsType(source, R.id.check_box_agent, "field 'checkBoxAgent'", CheckBox.class);
    target.edtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_name, "field 'edtEnterpriseName'", EditText.class);
    target.edtEnterpriseNo = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_no, "field 'edtEnterpriseNo'", EditText.class);
    // The same view serves as both the field value and the click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'click'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f0802c7 = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread. This keeps a double tap from running click twice, for example opening the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'click'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view7f08029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_food, "field 'ivDeleteFood' and method 'click'");
    target.ivDeleteFood = Utils.castView(view, R.id.iv_delete_food, "field 'ivDeleteFood'", ImageView.class);
    view7f0802c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhotoFood = Utils.findRequiredViewAsType(source, R.id.iv_photo_food, "field 'ivPhotoFood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_food, "field 'ivAddFood' and method 'click'");
    target.ivAddFood = Utils.castView(view, R.id.iv_add_food, "field 'ivAddFood'", ImageView.class);
    view7f08029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_win, "field 'ivDeleteWin' and method 'click'");
    target.ivDeleteWin = Utils.castView(view, R.id.iv_delete_win, "field 'ivDeleteWin'", ImageView.class);
    view7f0802cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhotoWin = Utils.findRequiredViewAsType(source, R.id.iv_photo_win, "field 'ivPhotoWin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_win, "field 'ivAddWin' and method 'click'");
    target.ivAddWin = Utils.castView(view, R.id.iv_add_win, "field 'ivAddWin'", ImageView.class);
    view7f08029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These four views are bound for clicks only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view7f0805cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_law, "method 'click'");
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_agent, "method 'click'");
    view7f0803c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a repeated call hits the exception rather than touching nulled
   * fields. All view fields on the activity are then set back to null.
   */
  @Override
  public void unbind() {
    StoreVerifyStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.checkBoxLaw = null;
    target.checkBoxAgent = null;
    target.edtEnterpriseName = null;
    target.edtEnterpriseNo = null;
    target.ivDelete = null;
    target.ivPhoto = null;
    target.ivAdd = null;
    target.ivDeleteFood = null;
    target.ivPhotoFood = null;
    target.ivAddFood = null;
    target.ivDeleteWin = null;
    target.ivPhotoWin = null;
    target.ivAddWin = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f08029a.setOnClickListener(null);
    view7f08029a = null;
    view7f0802c9.setOnClickListener(null);
    view7f0802c9 = null;
    view7f08029c.setOnClickListener(null);
    view7f08029c = null;
    view7f0802cb.setOnClickListener(null);
    view7f0802cb = null;
    view7f08029e.setOnClickListener(null);
    view7f08029e = null;
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f0805cb.setOnClickListener(null);
    view7f0805cb = null;
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
  }
}
