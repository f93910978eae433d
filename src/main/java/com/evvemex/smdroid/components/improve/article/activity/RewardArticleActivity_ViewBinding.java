/*
 * Connects RewardArticleActivity's annotated fields to views found under a source view. Clicks on
 * the enter button and the back row are routed to click() through debouncing listeners. unbind()
 * clears both the field references and the listeners.
 */
package com.evvemex.smdroid.components.improve.article.activity;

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

public class RewardArticleActivity_ViewBinding implements Unbinder {
  private RewardArticleActivity target;

  private View btnEnterView;

  private View rlBackView;

  /**
   * With only the activity given, views are looked up under its window's decor view.
   */
  public RewardArticleActivity_ViewBinding(RewardArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardArticleActivity_ViewBinding(final RewardArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has a different type; the
    // description string names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
    target.llEdt = Utils.findRequiredViewAsType(source, R.id.ll_edt, "field 'llEdt'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // The same local variable is reused for each clickable view, and each one is kept in its own
    // field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, which keeps go() from launching
    // the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Can succeed only once: target is cleared first, so a second call throws instead of touching
   * nulled fields.
   */
  @Override
  public void unbind() {
    RewardArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.flexboxLayout = null;
    target.ivRealVerify = null;
    target.llEdt = null;
    target.edtMoney = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
