/*
 * Finds the reward screen's views in an activity's layout, writes them into the activity's fields,
 * and sends clicks on the enter button and the back area to the activity's click method. The
 * constructor does every lookup at once and keeps both clickable views, so that unbind can later
 * detach their listeners and null the fields. Unbind may run only once per binding.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDynamicActivity_ViewBinding implements Unbinder {
  private RewardDynamicActivity target;

  private View view627;

  private View view5e6;

  public RewardDynamicActivity_ViewBinding(RewardDynamicActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RewardDynamicActivity_ViewBinding(final RewardDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, and the quoted description goes into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
    target.llEdt = Utils.findRequiredViewAsType(source, R.id.ll_edt, "field 'llEdt'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // Both clickable views call the same click method, which has to tell them apart by the view it
    // is passed.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view5e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardDynamicActivity target = this.target;
    // A second call fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.flexboxLayout = null;
    target.ivRealVerify = null;
    target.llEdt = null;
    target.edtMoney = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listeners.
    view627.setOnClickListener(null);
    view627 = null;
    view5e6.setOnClickListener(null);
    view5e6 = null;
  }
}
