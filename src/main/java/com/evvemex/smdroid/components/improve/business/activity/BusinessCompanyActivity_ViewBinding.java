/*
 * Fills a BusinessCompanyActivity's view fields from its layout and sends clicks on six views to
 * the activity's click method, then undoes both in unbind. The constructor searches each id under
 * a source view and casts the match to the field's widget type. It keeps the six clickable views
 * in its own fields so unbind can later remove their listeners. unbind works once; it clears
 * target first, so a second call throws.
 */
package com.evvemex.smdroid.components.improve.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Provides unbinding capabilities for {@link BusinessCompanyActivity}.
 */
public class BusinessCompanyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set in the constructor and nulled by unbind, which is how a
   * repeated unbind is detected.
   */
  private BusinessCompanyActivity target;

  /**
   * This and the next five fields keep the clickable views so unbind can reach them after the
   * constructor's local variable is gone.
   */
  private View viewBack;

  private View viewPhoneCall;

  private View viewCall;

  private View viewChat;

  private View viewInfo;

  private View viewMenu;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public BusinessCompanyActivity_ViewBinding(BusinessCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCompanyActivity_ViewBinding(final BusinessCompanyActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied into its field before the
    // variable is reassigned.
    View view;
    // Each lookup fails if the id is absent or the view is not of the given class; the quoted text
    // names the field in that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCompanyName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvFaren = Utils.findRequiredViewAsType(source, R.id.tv_faren, "field 'tvFaren'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'tvCompanyCode'", TextView.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    target.tvCompanyProduct = Utils.findRequiredViewAsType(source, R.id.tv_company_product, "field 'tvCompanyProduct'", TextView.class);
    target.tvCompanyDeadline = Utils.findRequiredViewAsType(source, R.id.tv_company_deadline, "field 'tvCompanyDeadline'", TextView.class);
    target.tvCompanyScope = Utils.findRequiredViewAsType(source, R.id.tv_company_scope, "field 'tvCompanyScope'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.llPurpose = Utils.findRequiredViewAsType(source, R.id.ll_purpose, "field 'llPurpose'", LinearLayout.class);
    target.tvPurposeTips = Utils.findRequiredViewAsType(source, R.id.tv_purpose_tips, "field 'tvPurposeTips'", TextView.class);
    target.tvPurposeBtn = Utils.findRequiredViewAsType(source, R.id.tv_purpose_btn, "field 'tvPurposeBtn'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    // All six listeners call the same click method, so the activity must tell them apart by the id
    // of the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the listener
        // keeps the activity reachable until it is removed.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_call, "method 'click'");
    viewPhoneCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'click'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'click'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    viewInfo = view;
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
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    BusinessCompanyActivity target = this.target;
    // Guards against a second unbind, since the listeners below would already be detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Drops the activity's view references so the activity no longer holds the views after
    // unbinding.
    target.tvTitle = null;
    target.ivMenu = null;
    target.tvCompanyName = null;
    target.ivPic = null;
    target.tvContact = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.tvTrade = null;
    target.tvFaren = null;
    target.tvMoney = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.tvContent = null;
    target.tvCompanyAddress = null;
    target.tvCompanyCode = null;
    target.tvCompanyType = null;
    target.tvCompanyProduct = null;
    target.tvCompanyDeadline = null;
    target.tvCompanyScope = null;
    target.recyclerView = null;
    target.llPurpose = null;
    target.tvPurposeTips = null;
    target.tvPurposeBtn = null;
    target.tvAd = null;

    // Each listener is removed before its field is cleared; the anonymous listeners capture the
    // activity, so a view kept elsewhere would still reach it otherwise.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoneCall.setOnClickListener(null);
    viewPhoneCall = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
