package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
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
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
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
 * 动态适配器（多type形式）
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnPriseClickListener onPriseClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private boolean isCircleRequest;
    private boolean isShowOption = true;
    ClipboardManager myClipboard;

    /**
     * Binds one article-type item: author header, follow state, linkified text, counters, circle
     * label and the linked article card.
     */
    public void bindData2ArticleHolder(HolderArticle holder, int position, DynamicMultiple item){
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, a tap on the chat label does nothing.
                if(AccountManager.getInstance().isLogin(context)){
                    if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                        QMUtil.showMsg(context,"不能私信自己",4);
                    }else{
                        ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
                    }

                }
            }
        });

        if(isShowOption){
            if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
                if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else{
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else{
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }

        }else{
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));

        // Runs after the option check above, so for every item this block alone decides the final
        // visibility of ivNoIntres: promoted items hide it and all others show it.
        if(item.isPropTopFlag()){
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        }else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // Your own posts hide the chat and follow labels; when logged out both are always shown.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else{
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else{
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // Fetched on every bind; the copy menu below uses it.
        myClipboard =(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //判断关注
        if(item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3){
            // Only the likeType values 0, -1, 3, 2, 4 and 1 set the text, colour and listener; any
            // other value sets nothing, so a recycled view keeps what its previous bind left.
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFocusListener.onFocus(item,position);
                }
            });

        }
        if(item.getUser().getLikeType() == 2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelFocusListener.onCancel(item,position);
                }
            });
        }
        if(item.getUser().getLikeType() == 4){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelFocusListener.onCancel(item,position);
                }
            });
        }
        // A likeType of 1 shows the follow label greyed out, and tapping it only shows a message
        // instead of calling onFocusListener.
        if(item.getUser().getLikeType() == 1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMUtil.showMsg(context,"不能关注自己",4);
                }
            });
        }

        String content = item.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // 正则匹配链接
        Matcher matcherIn = Patterns.WEB_URL.matcher(content);
        // Each web URL found in the content gets its own touchable span that opens the matched
        // text in WebCommonActivity; with SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span
        // start joins the link and text inserted at its end does not.
        while (matcherIn.find()) {
            final String group = matcherIn.group();
            QMUITouchableSpan urlSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            spannableString.setSpan(urlSpan, matcherIn.start(),
                    matcherIn.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Sets 2 dp of line spacing, converted to pixels for the current screen density.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));

        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog14, which) -> {
                        dialog14.dismiss();
                        ClipData myClip;
                        // Reads the content from data at the captured position when the menu item
                        // is tapped, not from item.
                        String text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            //return true表示这次点击消费了长按事件，之后就不会触发点击事件了
            return true;
        });

        holder.qmuiqqFaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 0 passed here tells the item click handler that the text view was tapped.
                getRecItemClick().onItemClick(position,item,0,holder);
            }
        });

        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        holder.tvName.setText(item.getUser().getNickname());
        // Decodes the avatar at 300 x 300 and caches it on disk in every form Glide supports.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into(holder.ivHead);


        // Only verifyStatus 2 shows the two real-name badges.
        if(item.getUser().getVerifyStatus() == 2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else{
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // A workVerify of 2 selects the verified work icon; any other value selects the
            // unverified one.
            if(item.getUser().getWorkVerify() == 2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else{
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

        // The counts are turned into strings first, because TextView.setText(int) treats an int as
        // a string resource id.
        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvCommet.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.tvRead.setText(""+item.getReadingCount());

        // The comment counter row is hidden when the count is zero, and so is the reward row
        // below.
        if(item.getCommentCount() == 0){
            holder.llComment.setVisibility(View.GONE);
        }else{
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if(item.getRewardCount() == 0){
            holder.llSang.setVisibility(View.GONE);
        }else{
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if(item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else{
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        // In a circle request the circle label is always hidden; otherwise it is shown only for
        // sourceFlag 1.
        if(!isCircleRequest){
            if(item.getSourceFlag() == 1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                    }
                });
            }else{
                holder.llCircle.setVisibility(View.GONE);
            }
        }else{
            holder.llCircle.setVisibility(View.GONE);
        }

        holder.tvArticleTitle.setText(item.getShangmiArticle().getTitle());

        // With no images the placeholder thumb is shown; otherwise only the first image is loaded
        // into the photo view.
        if(ObjectUtil.isEmpty(item.getShangmiArticle().getImageArr())){
            holder.ivArticlePhoto.setVisibility(View.GONE);
            holder.ivArticleThumb.setVisibility(View.VISIBLE);
        }else{
            if(item.getShangmiArticle().getImageArr().size() > 0){
                holder.ivArticlePhoto.setVisibility(View.VISIBLE);
                holder.ivArticleThumb.setVisibility(View.GONE);
                Glide.with(context)
                        .load(item.getShangmiArticle().getImageArr().get(0))
                        .placeholder(ContextCompat.getColor(context, R.color.background))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300,300)
                        .into(holder.ivArticlePhoto);
            }else{
                holder.ivArticlePhoto.setVisibility(View.GONE);
                holder.ivArticleThumb.setVisibility(View.VISIBLE);
            }
        }

        // ArticleDetailSqActivity receives the ID and sourceFlag; isJoin is added only for
        // sourceFlag 1 and is taken from this item's business circle.
        holder.llArticle.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ID",item.getShangmiArticle().getId());
            bundle.putInt("sourceFlag",item.getShangmiArticle().getSourceFlag());
            if(item.getShangmiArticle().getSourceFlag() == 1){
                bundle.putBoolean("isJoin",item.getBusinessCircle().isJoinFlag());
            }
            ArticleDetailSqActivity.launch((Activity) context,bundle);
        });

    }

}
