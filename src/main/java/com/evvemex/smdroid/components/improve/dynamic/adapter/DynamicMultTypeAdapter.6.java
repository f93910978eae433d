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
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import java.util.regex.Matcher;

/**
 * 动态列表adapter
 */
public class DynamicMultTypeAdapter
        extends RecyclerAdapter<DynamicMultiple,RecyclerView.ViewHolder> {

    private OnForwardDynamicClickListener onForwardDynamicClickListener;//转发动态点击
    private OnDynamicCircleClickListener onDynamicCircleClickListener;//圈子点击
    private OnPriseClickListener onPriseClickListener;//赞点击
    private boolean isCircleRequest;//圈子首页不要显示圈子
    private OnOptionsClickListener onOptionsClickListener;//更多点击事件
    private boolean isShowOption=true;//是否显示更多按钮
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;//关注
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;//取消关注

    ClipboardManager myClipboard;

    /**绑定文字转发*/
    public void bindData2ForwardHolderText(HolderForwardText holder,int position,DynamicMultiple item){
        // Binds one forwarded text post. The context must be an Activity, because the chat, web
        // and user-page launches cast it, and the listener fields must be set before their views
        // are clicked, since the lambdas call them with no null check.
        holder.tvChat.setOnClickListener(view -> {
            // When the user is logged out, tapping chat does nothing.
            if(AccountManager.getInstance().isLogin(context)) {
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                }else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        if(isShowOption){
            if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
                holder.ivNoIntres.setVisibility(View.VISIBLE);

            }else{
                // getUserInfo() is reached only when a token exists, so the logged-out path never
                // reads the stored user.
                if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId()))
                    holder.ivNoIntres.setVisibility(View.GONE);
                else holder.ivNoIntres.setVisibility(View.VISIBLE);

            }
        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position,item,view));
        // This runs after the option-button block, so its result is what shows. Pinned items hide
        // the more button and all others show it.
        if(item.isPropTopFlag()){
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        }else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // An empty token means logged out, so chat and follow stay visible. They are hidden only
        // on the user's own post.
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }else {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }

         // The copy action below reads this field when clicked, so the field holds whatever the
         // most recent bind fetched.
         myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        //关注
        if(item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));
        }
        if(item.getUser().getLikeType()==2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));

        }
        if(item.getUser().getLikeType()==4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));

        }
        if(item.getUser().getLikeType()==1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }

        //文本展示
        String content = item.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // Each web URL in the text becomes a tappable span that opens the address in the in-app
        // web page.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            spannableString.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            WebCommonActivity.launch((Activity) context,group);
                        }
                    }
                    , matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        // The text is read from the list at click time, by the position captured
                        // at bind, not from the item captured here.
                        myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context , "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });


        holder.qmuiqqFaceView.setOnClickListener(view -> {
            // The trailing 0 is passed as the click kind for a tap on the body text.
            getRecItemClick().onItemClick(position,item,0,holder);
        });
        //昵称
        holder.tvName.setText(item.getUser().getNickname());

        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        //头像
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background)).
                dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holder.ivHead);
        //实名认证
        if(item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // Work status 2 shows the verified job icon, and any other value shows the unverified
            // one.
            if(item.getUser().getWorkVerify()==2)
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            else holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
        }else {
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
        // The counts are turned into strings because setText(int) would treat the number as a
        // string resource id.
        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvCommet.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.tvRead.setText(""+item.getReadingCount());
        // A zero count hides the whole comment row, and likewise for rewards below.
        if(item.getCommentCount()==0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if(item.getRewardCount()==0){
            holder.llSang.setVisibility(View.GONE);
        }else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if(item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));

        // On the circle home page the circle row is always hidden, whatever the source flag.
        if(!isCircleRequest) {
            //圈子
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

       // Posts that forward nothing stop here, leaving the forward views as this holder last set
       // them.
       if(ObjectUtil.isEmpty(item.getTrUserForward()))return;
        // If the forwarded post is deleted, its text is hidden and the deleted notice is shown
        // instead.
        if(!item.getTrUserForward().getComposeTrends().isDelFlag()){
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            if(!isCircleRequest) {
            //被转的圈子信息
            if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeTrends().getBusinessCircle());
                    }
                });
                //不同帖子如果都还在圈子里面，底部就只显示被转的圈子
                if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1)
                    holder.llCircle.setVisibility(View.GONE);
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }
        }else holder.llCircleForwardDynamic.setVisibility(View.GONE);
            //被转动态 文本展示

            String nick = item.getTrUserForward().getToUser().getNickname();
            // For example, nick "Ann" and content "hi" give "@Ann hi". The @ span then covers 0 to
            // 4, because the string always starts with "@"+nick, so indexOf returns 0.
            String contentForward = "@"+nick+" "+item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spannableString1 = new SpannableStringBuilder(contentForward);
            Matcher matcher1 = Patterns.WEB_URL.matcher(contentForward);
            while (matcher1.find()) {
                final String group = matcher1.group();
                spannableString1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            @Override
                            public void onSpanClick(View widget) {
                                WebCommonActivity.launch((Activity) context,group);
                            }
                        }
                        , matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //被转@部分点击
            spannableString1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        // This span only colours the @nickname prefix, and a tap on it triggers no
                        // action.
                        @Override
                        public void onSpanClick(View widget) {
                        }
                    }
                    , contentForward.indexOf("@"+nick), contentForward.indexOf("@"+nick) + ("@"+nick).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            //被转动态 文本展示
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(spannableString1);
            // A tap on the forward block reports the outer item, not the forwarded post.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position,item));
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);

        }else {
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The compiler and spacing are set even while hidden, so the view is configured if a
            // later bind shows it again.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }


    }
}
