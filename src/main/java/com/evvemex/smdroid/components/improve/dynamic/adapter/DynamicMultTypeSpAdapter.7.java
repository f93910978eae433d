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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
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
 * Adapter for the dynamic feed; binds article-type rows: action buttons, focus state,
 * rich text links, user details, counters and the embedded article preview.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{
    /**
     * Binds one article-type row. Holders are recycled, so every visibility branch sets both
     * states explicitly. Otherwise a row would keep the state left by the previous item. The
     * (Activity) casts throughout require the adapter's context to be an Activity.
     */
    public void bindData2ArticleHolder(DynamicMultTypeSpAdapter.HolderArticle holder, int pos, DynamicMultiple multiple) {
        holder.tvChat.setOnClickListener(v -> {
            // When the user is not logged in, the chat click does nothing.
            if (AccountManager.getInstance().isLogin(context)) {
                if (multiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, multiple.getUser().getUniqueId());
            }
        });
        // The options icon is hidden only when a token exists and the row's author is the current
        // user. Logged-out users always see it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId()) ) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(pos, multiple, v);
        });
        // Chat and follow follow the same rule as the options icon: they are hidden only on the
        // current user's own rows.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId())) {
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
        // Stored in a field so the long-press copy handler below can reach it after binding.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 关注
        if (multiple.getUser().getLikeType() == 0 || multiple.getUser().getLikeType() == -1 || multiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(multiple, pos);
            });
        }
        // For 2 (followed) and 4 (mutual), a tap unfollows instead of following.
        if (multiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(multiple, pos);
            });
        }
        if (multiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(multiple, pos);
            });
        }
        // For 1, the button is greyed out, and tapping it only shows a message.
        if (multiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }
        String text = multiple.getContent();
        SpannableStringBuilder text1 = new SpannableStringBuilder(text);

        // Each web URL found in the content becomes a tappable span that opens the in-app web
        // page.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, url);
                }
            };
            // The span's start comes from indexOf, so it marks the first place this URL text
            // appears. INCLUSIVE_EXCLUSIVE means text inserted right after the link is not
            // absorbed into it.
            text1.setSpan(span, text.indexOf(url), text.indexOf(url) + url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        holder.qmuiqqFaceView.setText(text1);
        // 设置点击“查看全文”后添加到 QMUIQQFaceView 末尾的默认字符串和颜色。
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        String text2;
                        // Reads the list entry at the position captured at bind time, when the
                        // menu item is tapped.
                        text2 = data.get(pos).getContent();
                        myClip = ClipData.newPlainText("text", text2);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        holder.qmuiqqFaceView.setOnClickListener(v -> {
            // Passes the holder's item id along with the bound position.
            onItemClickListener.onItemClick(pos, holder.getItemId());
        });
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, multiple.getUser().getUniqueId()));
        holder.tvName.setText(multiple.getUser().getNickname());
        // The avatar is decoded at 300x300. DiskCacheStrategy.ALL caches both the source and the
        // resized image.
        Glide.with(context).load(multiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // A verifyStatus of 2 shows both verified badges. Any other value hides both.
        if (multiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(multiple.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(multiple.getUser().getCompany());
            // The work icon appears only when a company is set. workVerify 2 picks the verified
            // icon.
            holder.ivWork.setVisibility(View.VISIBLE);
            if (multiple.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(multiple.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(multiple.getUser().getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(multiple.getCreateTime()));
        // Counts are turned into strings because setText(int) would treat the number as a string
        // resource id.
        holder.tvPrise.setText(multiple.getLikeCount() + "");
        holder.tvCommet.setText(multiple.getCommentCount() + "");
        holder.tvSang.setText(multiple.getRewardCount() + "");
        holder.tvRead.setText(multiple.getReadingCount() + "");
        // A zero count hides the comment and reward rows. The like row is always shown.
        if (multiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (multiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if (multiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(pos, multiple));
        // The circle tag appears only outside a circle request and only for items with sourceFlag
        // 1. In that case getBusinessCircle() must not be null.
        if (!isCircleRequest) {
            if (multiple.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(multiple.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v ->
                        onDynamicCircleClickListener.onDynamicCircleClick(pos,multiple.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }
        holder.tvArticleTitle.setText(multiple.getShangmiArticle().getTitle());
        // The article preview uses only the first image. With no images, the fallback thumbnail is
        // shown instead.
        if (!ObjectUtil.isEmpty(multiple.getShangmiArticle().getImageArr())) {
            if(multiple.getShangmiArticle().getImageArr().size() >0){
                holder.ivArticlePhoto.setVisibility(View.VISIBLE);
                holder.ivArticleThumb.setVisibility(View.GONE);
                Glide.with(context).load( multiple.getShangmiArticle().getImageArr().get(0))
                        .placeholder(ContextCompat.getColor(context, R.color.background))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivArticlePhoto);
            }else{
                holder.ivArticlePhoto.setVisibility(View.GONE);
                holder.ivArticleThumb.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivArticlePhoto.setVisibility(View.GONE);
            holder.ivArticleThumb.setVisibility(View.VISIBLE);
        }
        holder.llArticle.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putString("ID",multiple.getShangmiArticle().getId());
            bundle.putInt("sourceFlag",multiple.getShangmiArticle().getSourceFlag());
            // isJoin is sent only when the article's sourceFlag is 1. It reads the join flag from
            // the dynamic's business circle, which must then be non-null.
            if(multiple.getShangmiArticle().getSourceFlag() == 1){
                // 从商圈来的展示这些
                bundle.putBoolean("isJoin",multiple.getBusinessCircle().isJoinFlag());// 是否加入商圈
            }
            ArticleDetailSqActivity.launch((Activity) context, bundle);
        });
    }

    private OnDynamicCircleClickListener onDynamicCircleClickListener;

    ClipboardManager myClipboard;
    private OnPriseClickListener onPriseClickListener;

    private OnOptionsClickListener onOptionsClickListener;

    private boolean isCircleRequest;

    private OnCancelFocusListener onCancelFocusListener;

    private OnFocusListener onFocusListener;
}
