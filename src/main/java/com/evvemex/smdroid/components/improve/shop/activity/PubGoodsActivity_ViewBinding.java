/*
 * Binds PubGoodsActivity to its layout. The constructor looks up each needed view in the source
 * view and assigns it to the activity's fields. It also attaches click listeners that forward to
 * click for the five clickable views. The one-argument constructor uses the window's decor view as
 * source. unbind clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;

public class PubGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private PubGoodsActivity target;

  /**
   * Kept only so unbind can detach the listener from the ll_check_agent view; the other stored
   * views serve the same purpose.
   */
  private View view7f0803c0;

  private View view7f0805a9;

  private View view7f0803c5;

  private View view7f0803c4;

  private View view7f0800f6;

  public PubGoodsActivity_ViewBinding(PubGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequiredView calls fail when an id is missing or has the wrong type; the description
   * string names the field or method in that error.
   */
  public PubGoodsActivity_ViewBinding(final PubGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.checkBoxPub = Utils.findRequiredViewAsType(source, R.id.check_box_pub, "field 'checkBoxPub'", CheckBox.class);
    target.checkBoxAgent = Utils.findRequiredViewAsType(source, R.id.check_box_agent, "field 'checkBoxAgent'", CheckBox.class);
    target.checkBoxNopub = Utils.findRequiredViewAsType(source, R.id.check_box_nopub, "field 'checkBoxNopub'", CheckBox.class);
    // ll_check_agent is both a field and a click target, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_check_agent, "field 'llCheckAgent' and method 'click'");
    target.llCheckAgent = Utils.castView(view, R.id.ll_check_agent, "field 'llCheckAgent'", LinearLayout.class);
    view7f0803c0 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llGong = Utils.findRequiredViewAsType(source, R.id.ll_gong, "field 'llGong'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSalePrice = Utils.findRequiredViewAsType(source, R.id.edt_sale_price, "field 'edtSalePrice'", EditText.class);
    target.edtGongPrice = Utils.findRequiredViewAsType(source, R.id.edt_gong_price, "field 'edtGongPrice'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    target.edtNotice = Utils.findRequiredViewAsType(source, R.id.edt_notice, "field 'edtNotice'", EditText.class);
    target.gwTou = Utils.findRequiredViewAsType(source, R.id.gw_tou, "field 'gwTou'", MyGridView.class);
    target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
    // Views that only trigger click are not assigned to the activity; they are held here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0805a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_pub, "method 'click'");
    view7f0803c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_nopub, "method 'click'");
    view7f0803c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubGoodsActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.checkBoxPub = null;
    target.checkBoxAgent = null;
    target.checkBoxNopub = null;
    target.llCheckAgent = null;
    target.llGong = null;
    target.edtName = null;
    target.edtSalePrice = null;
    target.edtGongPrice = null;
    target.edtIntroduce = null;
    target.edtNotice = null;
    target.gwTou = null;
    target.gwDetail = null;

    // Removing the listeners drops their references to the activity.
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f0805a9.setOnClickListener(null);
    view7f0805a9 = null;
    view7f0803c5.setOnClickListener(null);
    view7f0803c5 = null;
    view7f0803c4.setOnClickListener(null);
    view7f0803c4 = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
  }
}
