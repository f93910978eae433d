package com.evvemex.smdroid.components.improve.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.RatioImageView;
import com.evvemex.smdroid.widget.TagTextView;

/**
 * Binds BusinessResActivity's views by id from the decor view or from a given root view. It
 * assigns twenty-seven fields, including text views, images, two recycler views, the video player
 * and the purpose and ad views. Six clickable views (back, phone call, call, chat, info and menu)
 * each get a debouncing listener that forwards to the activity's single click method. These six
 * are kept in fields so unbind can remove their listeners. Unbind nulls every bound field, and
 * calling it twice throws IllegalStateException.
 */
public class BusinessResActivity_ViewBinding implements Unbinder {
  private BusinessResActivity target;

  private View rlBack;

  private View llPhoneCall;

  private View llCall;

  private View llChat;

  private View llInfo;

  private View rlMenu;

  public BusinessResActivity_ViewBinding(BusinessResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessResActivity_ViewBinding(final BusinessResActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TagTextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewOption = Utils.findRequiredViewAsType(source, R.id.recycler_option, "field 'recyclerViewOption'", RecyclerView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_company_industry, "field 'tvIndustry'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvAddress'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.llPurpose = Utils.findRequiredViewAsType(source, R.id.ll_purpose, "field 'llPurpose'", LinearLayout.class);
    target.tvPurposeTips = Utils.findRequiredViewAsType(source, R.id.tv_purpose_tips, "field 'tvPurposeTips'", TextView.class);
    target.tvPurposeBtn = Utils.findRequiredViewAsType(source, R.id.tv_purpose_btn, "field 'tvPurposeBtn'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_call, "method 'click'");
    llPhoneCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'click'");
    llCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'click'");
    llChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    llInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessResActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolTitle = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.ivPic = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.recyclerViewOption = null;
    target.tvIndustry = null;
    target.tvAddress = null;
    target.tvWeixin = null;
    target.tvQQ = null;
    target.tvEmail = null;
    target.mVideoView = null;
    target.llVideo = null;
    target.llPurpose = null;
    target.tvPurposeTips = null;
    target.tvPurposeBtn = null;
    target.tvAd = null;

    rlBack.setOnClickListener(null);
    rlBack = null;
    llPhoneCall.setOnClickListener(null);
    llPhoneCall = null;
    llCall.setOnClickListener(null);
    llCall = null;
    llChat.setOnClickListener(null);
    llChat = null;
    llInfo.setOnClickListener(null);
    llInfo = null;
    rlMenu.setOnClickListener(null);
    rlMenu = null;
  }
}
