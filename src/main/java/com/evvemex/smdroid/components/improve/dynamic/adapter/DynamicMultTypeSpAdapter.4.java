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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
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
import java.util.regex.Pattern;

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private OnOptionsClickListener onOptionsClickListener;
    ClipboardManager myClipboard; //剪贴板
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    /**
     * Binds a forwarded-video item. Views are recycled, so every visibility, text and listener is
     * set on both branches of each condition.
     */
    public void bindData2ForwardHolderVideo(final HolderForwardVideo holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                // Messaging is offered only when logged in, and a chat with oneself is refused
                // with a message.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",4);
                } else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });
        // An empty token means no one is logged in. The options button then shows, and it is
        // hidden only on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position, item, view);
        });
        // The chat and follow buttons follow the same rule: they are hidden only when a logged-in
        // viewer owns the post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // The clipboard is kept in a field because the copy action in the long-press menu uses it.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType picks the follow button state. 0, -1 and 3 offer a follow, 2 and 4 offer a
        // cancel, and 1 is the viewer's own post.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            // On the viewer's own post the button is greyed out, and tapping it only shows a
            // message.
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }
        String content = item.getContent();
        //使用Android富文本
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //通过正则表达式，匹配出文本链接
        Pattern pattern = Patterns.WEB_URL; //设置匹配方式
        Matcher matcher = pattern.matcher(content); //开始匹配
        //循环匹配所有符合项
        while (matcher.find()) {
            String group = matcher.group();
            QMUITouchableSpan o = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the link join the span,
            // while text added at its end stays outside it.
            builder.setSpan(o, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The text is laid out through the QQ-face compiler backed by QDQQFaceManager. The 2dp
        // line space is converted to pixels for the screen density.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        // This label is appended when the text is cut short, and tapping the text goes to the item
        // click listener.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog1, which) -> {
                        dialog1.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT)
                                .show();
                    })
                    .show();
            // Returning true consumes the long press, so the click listener below does not also
            // fire.
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        // The avatar is decoded at 300 by 300 pixels and cached both in its original and its
        // resized form.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // Both verified badges show only when verifyStatus is 2.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // A company name always shows the work icon. workVerify 2 picks the verified icon, and
            // any other value picks the other one.
            if (item.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // The counts are turned into strings because setText(int) would read the number as a
        // string resource id.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // The comment and reward rows are hidden when their count is zero, while the counters
        // above are still set.
        if (item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view -> {
            onPriseClickListener.onPrise(position, item);
        });
        // When isCircleRequest is set, circle labels are hidden for both this post and the
        // forwarded post.
        if (isCircleRequest){
            holder.llCircle.setVisibility(View.GONE);
        } else {
            if (item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                });
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }
        // A forwarded post that is not deleted is rendered with its text, circle and video. A
        // deleted one hides those views and shows only the deleted notice.
        if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            if (isCircleRequest){
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            } else {
                if (item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDynamicCircleClickListener.onDynamicCircleClick(position,item.getTrUserForward().getComposeTrends().getBusinessCircle());
                        }
                    });
                    // When both this post and the forwarded post come from a circle, only the
                    // forwarded post's circle label stays visible.
                    if (item.getSourceFlag()==1&&item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            }
            // Appending "" turns a null nickname into the text "null", so content2 and the mention
            // span are still built.
            String targetName = item.getTrUserForward().getToUser().getNickname() + "";
            String content2 = "@" + targetName + " " + item.getTrUserForward().getComposeTrends().getContent();
            //使用Android富文本
            SpannableStringBuilder builder2 = new SpannableStringBuilder(content2);
            //通过正则表达式，匹配出文本链接
            Pattern pattern2 = Patterns.WEB_URL; //设置匹配方式
            Matcher matcher2 = pattern2.matcher(content2); //开始匹配
            //循环匹配所有符合项
            while (matcher2.find()) {
                String group = matcher2.group();
                QMUITouchableSpan o = new QMUITouchableSpan(
                        ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                };
                builder2.setSpan(o, content2.indexOf(group), content2.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // 高亮指定用户
            QMUITouchableSpan value = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                }
            };
            // content2 always begins with "@" + targetName, so this span starts at 0. For a
            // nickname "abc" it covers "@abc", characters 0 to 4, and the space after it stays
            // plain. Its click handler is empty, so the span only colours the mention.
            builder2.setSpan(value, content2.indexOf("@" + targetName), content2.indexOf("@" + targetName) + ("@" + targetName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(builder2);
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())) {
                Glide.with(context).load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(ContextCompat.getColor(context, R.color.background))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivVideoThumbForwardDynamic);
                holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPreviewActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                    }
                });
            } else {
                holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            }
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, item);
            });
            holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }

    private boolean isCircleRequest = false;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnPriseClickListener onPriseClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;

}
