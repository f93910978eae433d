/*
 * Connects the activity's view fields and click handler to its layout. The constructor looks up
 * each view by id, casts it, and routes taps on the license image, logo, enter button and back row
 * to click(). unbind may run only once; it clears every field and listener so the views no longer
 * point back at the activity.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;

public class BusinessCompanyPubActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BusinessCompanyPubActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f08030c;

  private View view7f0802ed;

  private View view7f0800f6;

  private View view7f0805a9;

  /**
   * Binds against the window's decor view, so lookups cover the whole activity layout.
   */
  public BusinessCompanyPubActivity_ViewBinding(BusinessCompanyPubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCompanyPubActivity_ViewBinding(final BusinessCompanyPubActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout, or is of another type, makes the lookup throw with
    // the field named in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtTrade = Utils.findRequiredViewAsType(source, R.id.edt_trade, "field 'edtTrade'", EditText.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", EditText.class);
    target.edtProduct = Utils.findRequiredViewAsType(source, R.id.edt_product, "field 'edtProduct'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'click'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view7f08030c = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double press does not open two pickers or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'click'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back row has no field in the activity; only its view is kept, for removing the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeat call throws instead of touching fields that are already
   * cleared.
   */
  @Override
  public void unbind() {
    BusinessCompanyPubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edtCompanyName = null;
    target.edtContact = null;
    target.edtTrade = null;
    target.edtTel = null;
    target.edtDes = null;
    target.edtProduct = null;
    target.ivPic = null;
    target.llError = null;
    target.tvError = null;
    target.ivLogo = null;
    target.gwDetail = null;
    target.btnEnter = null;

    // Removing the listeners as well leaves the views with no reference to the activity after
    // unbinding.
    view7f08030c.setOnClickListener(null);
    view7f08030c = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
  }
}
