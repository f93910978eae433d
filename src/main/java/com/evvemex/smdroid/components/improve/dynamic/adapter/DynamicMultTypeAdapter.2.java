package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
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
import java.util.regex.Pattern;

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

	private OnPriseClickListener onPriseClickListener; //点击赞
	private OnDynamicCircleClickListener onDynamicCircleClickListener; //点击职场圈
	private OnOptionsClickListener onOptionsClickListener; //不感兴趣，举报等
	private boolean isCircleRequest; //是否是职场圈发出的请求
	private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener; //关注
	private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener; //取消关注
	ClipboardManager myClipboard;

	private boolean isShowOption = true;

    /**
     * Binds the data of a forwarded-article row to its views.
     */
    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, int posi, DynamicMultiple dy) {
        // Every click handler here casts context to Activity, so this adapter must be built with
        // an Activity context. dy.getUser() and dy.getTrUserForward() are read without null
        // checks.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                // A logged-in user cannot open a chat with themself. When logged out, the click
                // does nothing.
                if (dy.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, dy.getUser().getUniqueId());
            }
        });

        if (isShowOption) {
            // Login is judged here by a non-empty token, while the chat click above uses isLogin.
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dy.getUser().getUniqueId())) {
                    holder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(posi, dy, v));

        // This block runs after the option checks above, so the final visibility of ivNoIntres
        // always comes from the top flag alone. A top row shows tvAd and hides the options icon;
        // every other row shows the options icon.
        if (dy.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dy.getUser().getUniqueId())) {   //用户为自己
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

        // 获取剪贴板管理器
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        //用户是否关注 0：未关注 1：自己 2：已关注 3: 取消关注 4：互相关注
        if (dy.getUser().getLikeType() == 0 || dy.getUser().getLikeType() == -1 || dy.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(dy, posi);
            });
        } if (dy.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dy, posi);
            });
        }if (dy.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dy, posi);
            });
        }if (dy.getUser().getLikeType() == 1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }


//        正则匹配超链接
        String text = dy.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(text);
        // Each URL match gets its own span, and each span opens the URL it was built with.
        while (m.find()) {
            String url = m.group();
            spannableStringBuilder.setSpan(
                    new QMUITouchableSpan(
                            ContextCompat.getColor(context, R.color.color_location),// 正常状态下的文字颜色
                            ContextCompat.getColor(context, R.color.color_location),// 手指按下时的文字颜色
                            -1,// 正常状态下的背景色。0或者Transparent都表示透明,-1表示不修改
                            -1// 手指按下时的背景色,0或者Transparent都表示透明,-1表示不修改
                    ) {
                        @Override
                        public void onSpanClick(View widget) {
                            WebCommonActivity.launch((Activity) context, url);
                        }
                    }, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Line spacing is 2dp, for example 6px on a 3x density screen.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // The copied text is read from data at the bound position when the item is
                        // tapped, not from dy.
                        ClipData clipData = ClipData.newPlainText("text", data.get(posi).getContent());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(posi, dy, 0, holder));

        holder.tvName.setText(dy.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dy.getUser().getUniqueId()));
        // Avatars are decoded at 300x300 and cached on disk in every form.
        Glide.with(context).load(dy.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);

        // Only verifyStatus 2 shows both real-name badges. Any other value hides them.
        if (dy.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(dy.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dy.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // A workVerify of 2 picks the verified job icon. Any other value picks the unverified
            // icon.
            if (dy.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dy.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dy.getUser().getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        holder.tvTime.setText(TimeUtil.getTimeFormatText(dy.getCreateTime()));
        // Counts are turned into strings because TextView.setText(int) would read the number as a
        // string resource id.
        holder.tvPrise.setText(dy.getLikeCount() + "");
        holder.tvCommet.setText(dy.getCommentCount() + "");
        holder.tvSang.setText(dy.getRewardCount() + "");
        holder.tvRead.setText(dy.getReadingCount() + "");

        // Comment and reward sections are hidden when their count is zero.
        if (dy.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (dy.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if (dy.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(posi, dy));

        // Inside a circle feed the circle label is never shown, because the circle is already
        // known.
        if (!isCircleRequest) {
            if (dy.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(dy.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(posi, dy.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // A deleted forwarded article hides its card and circle label and shows only the deleted
        // notice.
        if (!dy.getTrUserForward().getComposeArticle().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            if (!isCircleRequest) {
                if (dy.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(dy.getTrUserForward().getComposeArticle().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(posi, dy.getTrUserForward().getComposeArticle().getBusinessCircle()));

                    // When both the post and the forwarded article come from a circle, only the
                    // forwarded article's circle label stays visible.
                    if(dy.getSourceFlag() == 1 && dy.getTrUserForward().getComposeArticle().getSourceFlag() == 1){
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }
            String name = dy.getTrUserForward().getToUser().getNickname();
            // The mention always starts the string, so indexOf returns 0. For name "Ann" and title
            // "Hi", text2 is "@Ann Hi" and the span covers 0 to 4.
            String text2 = "@" + name + " " + dy.getTrUserForward().getComposeArticle().getTitle();
            SpannableStringBuilder span = new SpannableStringBuilder(text2);
            // Only the @name part is styled, with a light gray background in both the normal and
            // pressed states.
            span.setSpan(
                    new QMUITouchableSpan(
                            ContextCompat.getColor(context, R.color.color_location),// 正常状态下的文字颜色
                            ContextCompat.getColor(context, R.color.color_location),// 手指按下时的文字颜色
                            Color.parseColor("#F1F2F6"),// 正常状态下的背景色
                            Color.parseColor("#F1F2F6")// 手指按下时的背景色
                    ) {
                        @Override
                        public void onSpanClick(View widget) {
                        }
                    }, text2.indexOf("@" + name), text2.indexOf("@" + name) + ("@" + name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            holder.tvArticleTitleForwardDynamic.setText(span);
            // The first image of the forwarded article is shown when there is one. A null or empty
            // list shows the thumb view instead.
            if (!ObjectUtil.isEmpty(dy.getTrUserForward().getComposeArticle().getImageArr())) {
                if (dy.getTrUserForward().getComposeArticle().getImageArr().size() > 0) {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load(dy.getTrUserForward().getComposeArticle().getImageArr().get(0)).placeholder(ContextCompat.getColor(context, R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivArticlePhotoForwardDynamic);
                } else {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            }else{
                holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
            }


            holder.llArticleForwardDynamic.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", dy.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag", dy.getTrUserForward().getComposeArticle().getSourceFlag());
                ArticleItem articleItem = dy.getTrUserForward().getComposeArticle();
                articleItem.setUser(dy.getTrUserForward().getToUser());
                bundle.putSerializable("articleItem", articleItem);
                // isJoin is added only for circle articles, because only they carry a business
                // circle.
                if(dy.getTrUserForward().getComposeArticle().getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",dy.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch((Activity) context, bundle);
            });
            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }



    }

}
