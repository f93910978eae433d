package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.YUtils;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

  
  /**
   * None of these listeners is null-checked before it is called, so each must be set before its
   * view can be tapped.
   */
  private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
  private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
  private boolean isShowOption = true;
  /**
   * When true, the row is in a circle's own feed and the circle tag is never shown.
   */
  private boolean isCircleRequest;

  private OnOptionsClickListener onOptionsClickListener;

  private OnDynamicCircleClickListener onDynamicCircleClickListener;

  private OnPriseClickListener onPriseClickListener;

  ClipboardManager myClipboard;

  /**
   * Binds a link-type row. item.getUser() and item.getLinkInfo() are dereferenced unconditionally,
   * and context is cast to Activity for every launch, so both must hold.
   */
  public void bindData2LinkHolder(HolderLink holder, int position, DynamicMultiple item){
    holder.tvChat.setOnClickListener(v -> {
      // A tap from a logged-out user does nothing. A logged-in user is stopped from messaging
      // themselves.
      if (AccountManager.getInstance().isLogin(context)) {
        if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
          QMUtil.showMsg(context, "不能私信自己", 4);
        }else {
          ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
        }
      }
    });
    if(isShowOption){
      // An empty token means no login, so the user info is not read. The button stays visible.
      if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
          holder.ivNoIntres.setVisibility(View.GONE);
        }else {
          holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
      }else {
        holder.ivNoIntres.setVisibility(View.VISIBLE);
      }
    }else {
      //个人中心不显示"不感兴趣"
      holder.ivNoIntres.setVisibility(View.GONE);
    }
    //判断广告
    if (item.isPropTopFlag()) {
      holder.tvAd.setVisibility(View.VISIBLE);
      holder.ivNoIntres.setVisibility(View.GONE);
    }else {
      holder.tvAd.setVisibility(View.GONE);
      holder.ivNoIntres.setVisibility(View.VISIBLE);
    }

    holder.ivNoIntres.setOnClickListener(v -> {
      onOptionsClickListener.onOption(position,item,v);
    });

    if (item.isPropTopFlag()) {
      holder.tvAd.setVisibility(View.VISIBLE);
      holder.ivNoIntres.setVisibility(View.GONE);
    }else {
      holder.tvAd.setVisibility(View.GONE);
      holder.ivNoIntres.setVisibility(View.VISIBLE);
    }



    // Chat and follow are hidden only on the viewer's own posts. Logged-out viewers always see
    // them.
    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
      if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
        holder.tvChat.setVisibility(View.GONE);
        holder.tvFocus.setVisibility(View.GONE);
      }else {
        holder.tvChat.setVisibility(View.VISIBLE);
        holder.tvFocus.setVisibility(View.VISIBLE);

      }
    }else {
      holder.tvChat.setVisibility(View.VISIBLE);
      holder.tvFocus.setVisibility(View.VISIBLE);

    }


    // Fetched on every bind and kept in the field for the copy handlers below.
    myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);



    //0 未关注（+号）  1 自己 2 已关注
    if(item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
      holder.tvFocus.setText("+ 关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
      holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item,position));
    }
    if(item.getUser().getLikeType()==2){
      holder.tvFocus.setText("已关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
      holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
    }
    if(item.getUser().getLikeType()==4){
      holder.tvFocus.setText("互相关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
      holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
    }
    // 1 means the item's author is the viewer, so the label is greyed and a tap only shows a
    // toast.
    if(item.getUser().getLikeType()==1){
      holder.tvFocus.setText("+ 关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
      holder.tvFocus.setOnClickListener(v -> {
        QMUtil.showMsg(context,"不能关注自己",4);
      });
    }





    String content  = item.getContent();
    SpannableStringBuilder sb = new SpannableStringBuilder(content);
    Matcher matcher = Patterns.WEB_URL.matcher(content);
    // Each web URL found in the text becomes a tappable span that opens the in-app web page with
    // the matched text.
    while (matcher.find()) {
      final String group = matcher.group();
      QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(
              ContextCompat.getColor(context,R.color.color_location),
              ContextCompat.getColor(context,R.color.color_location),
              -1, -1) {
        @Override
        public void onSpanClick(View widget) {
          WebCommonActivity.launch((Activity) context, group);
        }
      };
      sb.setSpan(qmuiTouchableSpan, content.indexOf(group),
              content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
    // 2dp of extra line spacing, converted to pixels for the current density, for example 6px at
    // density 3.
    holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
    holder.qmuiqqFaceView.setText(sb);
    // Label appended when the text is cut off.
    holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
    holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));

    holder.qmuiqqFaceView.setOnLongClickListener(v -> {
      QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
      builder.addItem("复制", (dialog, which) -> {
        dialog.dismiss();
        ClipData myClip;
        // The copied text is read from data at tap time, using the position captured when this row
        // was bound, not from the captured item.
        myClip = ClipData.newPlainText("text",data.get(position).getContent());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
      }).show();
      return true;
    });


    // A tap on the body opens the item with action 0, the same as the supply and demand texts.
    holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position,item, 0,holder));
    //个人logo
     holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));

    holder.tvName.setText(item.getUser().getNickname());
    // The avatar is decoded at 300x300 px and cached both as source and as the resized result.
    Glide.with(context).load(item.getUser().getAvatar())
            .placeholder(ContextCompat.getColor(context,R.color.background))
            .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(300,300)
            .into(holder.ivHead);
    // verifyStatus 2 shows both real-name badges. Any other value hides both.
    if(item.getUser().getVerifyStatus()==2){//实名认证
      holder.ivReal.setVisibility(View.VISIBLE);
      holder.ivReal1.setVisibility(View.VISIBLE);

    }else{
      holder.ivReal.setVisibility(View.GONE);
      holder.ivReal1.setVisibility(View.GONE);
    }

    // The work badge appears only together with a company. workVerify 2 selects the verified icon.
    if(!TextUtils.isEmpty(item.getUser().getCompany())){
      holder.tvCompany.setVisibility(View.VISIBLE);
      holder.tvCompany.setText(item.getUser().getCompany());


      holder.ivWork.setVisibility(View.VISIBLE);
      if(item.getUser().getWorkVerify()==2){//通过认证
        holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
      }else{//没认证
        holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
      }
    }else{
      holder.ivWork.setVisibility(View.GONE);
      holder.tvCompany.setVisibility(View.GONE);

    }

    if(!TextUtils.isEmpty(item.getUser().getPosition())){
      holder.tvJob.setVisibility(View.VISIBLE);
      holder.tvJob.setText(item.getUser().getPosition());
    }else{
      holder.tvJob.setVisibility(View.GONE);

    }
    holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
    if(TextUtils.isEmpty(item.getSupplyInfo())){
      holder.llSupply.setVisibility(View.GONE);
    }else{
      holder.llSupply.setVisibility(View.VISIBLE);
    }

    if(TextUtils.isEmpty(item.getDemandInfo())){
      holder.llDmand.setVisibility(View.GONE);
    }else{
      holder.llDmand.setVisibility(View.VISIBLE);
    }

    holder.tvGong.setText(item.getSupplyInfo());
    holder.tvXu.setText(item.getDemandInfo());

    holder.tvGong.setOnClickListener(v -> getRecItemClick().onItemClick(position,item, 0,holder));
    holder.tvXu.setOnClickListener(v -> getRecItemClick().onItemClick(position,item, 0,holder));

    holder.tvGong.setOnLongClickListener(v -> {
      QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
      builder.addItem("复制", (dialog, which) -> {
        dialog.dismiss();
        ClipData myClip;
        myClip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
      }).show();
      return true;
    });

    holder.tvXu.setOnLongClickListener(v -> {
      QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
      builder.addItem("复制", (dialog, which) -> {
        dialog.dismiss();
        ClipData myClip;
        myClip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
      }).show();
      return true;
    });

    // The location row needs both a non-empty locationInfo and a non-empty name.
    if(!ObjectUtil.isEmpty(item.getLocationInfo())){
      if(!TextUtils.isEmpty(item.getLocationInfo().getName())){
        holder.llLocation.setVisibility(View.VISIBLE);
        holder.tvLocation.setText(item.getLocationInfo().getName());
      }else{
        holder.llLocation.setVisibility(View.GONE);
      }
    }else{
      holder.llLocation.setVisibility(View.GONE);
    }

    if(!ObjectUtil.isEmpty(item.getLocationInfo())){
      if(!TextUtils.isEmpty(item.getLocationInfo().getName())){
        holder.llLocation.setVisibility(View.VISIBLE);
        holder.tvLocation.setText(item.getLocationInfo().getName());
      }else{
        holder.llLocation.setVisibility(View.GONE);
      }
    }else{
      holder.llLocation.setVisibility(View.GONE);
    }

    // String concatenation turns each count into text. Passing an int to setText would be read as
    // a string resource id instead.
    holder.tvPrise.setText(""+item.getLikeCount());
    holder.tvCommet.setText(""+item.getCommentCount());
    holder.tvSang.setText(""+item.getRewardCount());
    holder.tvRead.setText(""+item.getReadingCount());



    // Comment and reward sections are hidden at zero. The like count is always shown.
    if(item.getCommentCount()!=0){
      holder.llComment.setVisibility(View.VISIBLE);
    }else {
      holder.llComment.setVisibility(View.GONE);
    }

    if(item.getRewardCount()!=0){
      holder.llSang.setVisibility(View.VISIBLE);
    }else {
      holder.llSang.setVisibility(View.GONE);
    }

    // The like icon reflects whether the viewer has already liked this item.
    if(item.isZanFlag()){
      holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
    }else {
      holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
    }

    holder. llPrise.setOnClickListener(v -> {
      onPriseClickListener.onPrise(position,item);
    });




    if(!isCircleRequest){
      // sourceFlag 1 also requires getBusinessCircle() to be non-null, since its name is read
      // here.
      if (item.getSourceFlag() == 1) {//0不是圈子动态，1是圈子动态

        holder.llCircle.setVisibility(View.VISIBLE);
        holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
        holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));

      }else {
        holder.llCircle.setVisibility(View.GONE);
      }
    }else {
      // 如果是查看圈子动态 请求 隐藏右上角圈子信息
      holder.llCircle.setVisibility(View.GONE);
    }



    if(TextUtils.isEmpty(item.getSupplyInfo())){
      holder.llSupply.setVisibility(View.GONE);
    }else{
      holder.llSupply.setVisibility(View.VISIBLE);
    }

    if(TextUtils.isEmpty(item.getDemandInfo())){
      holder.llDmand.setVisibility(View.GONE);
    }else{
      holder.llDmand.setVisibility(View.VISIBLE);
    }

    holder.tvGong.setText(item.getSupplyInfo());
    holder.tvXu.setText(item.getDemandInfo());

    // A view holds a single click listener, so these calls replace the tvGong and tvXu listeners
    // set above. The same goes for the long-click listeners below.
    holder.tvGong.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getRecItemClick().onItemClick(position,item, 0,holder);
      }
    });
    holder.tvXu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getRecItemClick().onItemClick(position,item, 0,holder);
      }
    });

    holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItem("复制", (dialog, which) -> {
          dialog.dismiss();
          ClipData myClip;
          myClip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
          myClipboard.setPrimaryClip(myClip);
          Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }).show();
        return true;
      }
    });


    holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItem("复制", (dialog, which) -> {
          dialog.dismiss();
          ClipData myClip;
          myClip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
          myClipboard.setPrimaryClip(myClip);
          Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }).show();
        return true;
      }
    });


    // With no title, the link's URL is shown in its place.
    if(!TextUtils.isEmpty(item.getLinkInfo().getTitle())){
      holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());
    }else{
      holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
    }
    if(!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())){
      holder. ivLinkPhoto.setVisibility(View.VISIBLE);

      String url= item.getLinkInfo().getImageUrl();
      // If the rewrite throws, url keeps the raw imageUrl string.
      try {
        if(!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())){
          URL urlApk = new URL("http",item.getLinkInfo().getImageUrl().trim(),-1,"");
          url =urlApk.getPath();
        }
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
      Glide.with(context).load(url)
              .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
              .override(300,300)
              .into( holder.ivLinkPhoto);
    }else{
      holder. ivLinkPhoto.setVisibility(View.GONE);
    }
    // The whole link card opens the link's URL in the in-app web page.
    holder.llLink.setOnClickListener(v -> WebCommonActivity.launch((Activity) context, item.getLinkInfo().getUrl()));

  }

}
