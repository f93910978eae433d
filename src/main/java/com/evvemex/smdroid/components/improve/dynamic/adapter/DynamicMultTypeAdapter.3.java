package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import java.util.regex.Matcher;

/**
 * Recycler adapter over DynamicMultiple feed items. Each click and follow action is passed to a
 * listener field, and those listeners are called without null checks, so callers must set them
 * before any row can be clicked.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private boolean isShowOption = true;
    ClipboardManager myClipboard;
    private OnOptionsClickListener onOptionsClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnPriseClickListener onPriseClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private boolean isCircleRequest;

    /**
     * Binds a row for a post that forwards another post carrying link info. Every nested getter on
     * getTrUserForward() and getComposeTrends() is used unguarded, so the item must carry forward
     * data.
     */
    public void bindData2ForwardHolderLink(HolderForwardLink holder, int position, DynamicMultiple dynamicMultiple) {

        holder.tvChat.setOnClickListener(view -> {

            // When no user is logged in, the chat click does nothing.
            if (AccountManager.getInstance().isLogin(context)) {
                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {

                    QMUtil.showMsg(context, "不能私信自己", 4);

                } else {
                    // context is cast to Activity here and in every launch below, so the adapter
                    // must be built with an Activity context.
                    ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                }
            }
        });

        if (isShowOption) {
            // An empty token counts as logged out, and the post is then treated as another user's.
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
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

        holder.ivNoIntres.setOnClickListener(view -> {

             onOptionsClickListener.onOption(position, dynamicMultiple, view);
        });

        // This runs after the isShowOption checks and sets ivNoIntres again, so this block decides
        // the visibility that is finally shown.
        if (dynamicMultiple.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);

        }
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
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

        // Fetched on every bind and kept in a field because the long-press copy handler below
        // reads it.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        //关注
        if (dynamicMultiple.getUser().getLikeType() == 0 || dynamicMultiple.getUser().getLikeType() == -1 || dynamicMultiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // Like types 0, -1 and 3 all show the follow action; 2 and 4 show a followed state
            // whose click cancels; 1 is the user's own entry.
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(dynamicMultiple, position));
        }
        //已关注
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, position));
        }
        //互相关注
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, position));
        }

        if (dynamicMultiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }

        String content = dynamicMultiple.getContent();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()) {
            String link = m.group();
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                    WebCommonActivity.launch((Activity) context, link);
                }
            };
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the span, while
            // text inserted at its end does not.
            style.setSpan(touchableSpan, content.indexOf(link),
                    content.indexOf(link) + link.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler must be set before setText so emoji codes in the text are parsed into
        // faces.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler
                .getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(style);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index1) -> {

                dialog.dismiss();
                // Copies the text of the item at the position captured at bind time, read from
                // data rather than from dynamicMultiple.
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });

        // 0 is passed as the click type for a tap on the post body.
        holder.qmuiqqFaceView.setOnClickListener(view -> getRecItemClick().onItemClick(position, dynamicMultiple, 0, holder));

        holder.tvName.setText(dynamicMultiple.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId()));
        // The avatar is decoded at 300x300 and cached for both the source and the resized image.
        Glide.with(context).load(dynamicMultiple.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // Only verify status 2 shows the two real-name badges.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dynamicMultiple.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // Work badge is the verified icon only for status 2; any other value shows the
            // unverified one.
            if (dynamicMultiple.getUser().getWorkVerify() == 2) {
                //已认证
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                //未认证
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dynamicMultiple.getUser().getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        // Counts are turned into strings first because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText("" + dynamicMultiple.getReadingCount());

        // A zero count hides the whole comment block and its number.
        if (dynamicMultiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if (dynamicMultiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if (dynamicMultiple.isZanFlag()) {
            //点赞
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            //未点赞
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, dynamicMultiple));

        // With isCircleRequest set, no circle label is shown for either the post or the forwarded
        // post.
        if (!isCircleRequest) {
            if (dynamicMultiple.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(dynamicMultiple.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, dynamicMultiple.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // A deleted forwarded post hides its text and link rows and shows only the deleted notice.
        if (dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()) {
            //已删除
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The compiler and spacing are still set on the hidden view, so it is ready if this
            // holder is rebound to a live post.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler
                    .getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        } else {
            //未删除
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.VISIBLE);
            holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
            if (!isCircleRequest) {
                if (dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(dynamicMultiple.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDynamicCircleClickListener.onDynamicCircleClick(position, dynamicMultiple.getTrUserForward().getComposeTrends().getBusinessCircle());
                        }
                    });
                    // When both the post and the forwarded post come from a circle, only the
                    // forwarded post's label stays, overriding the one shown above.
                    if (dynamicMultiple.getSourceFlag() == 1 && dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }

            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }

            String toUserName = dynamicMultiple.getTrUserForward().getToUser().getNickname();
            // For example, nickname "Ann" and content "hi" give "@Ann hi".
            String content1 = "@" + toUserName + " " + dynamicMultiple.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder style1 = new SpannableStringBuilder(content1);
            Matcher m1 = Patterns.WEB_URL.matcher(content1);
            while (m1.find()) {
                String link = m1.group();
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {

                        WebCommonActivity.launch((Activity) context, link);
                    }
                };
                // URL spans are added before the name span, and both are applied to content1,
                // which includes the "@name " prefix.
                style1.setSpan(touchableSpan, content1.indexOf(link),
                        content1.indexOf(link) + link.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }

            // highlights the forwarded user's name; clicking it does nothing
            QMUITouchableSpan touchableSpan1 = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                }
            };
            // content1 always starts with "@" + toUserName, so this index is 0. For "Ann", the
            // span covers characters 0 to 4.
            style1.setSpan(touchableSpan1, content1.indexOf("@" + toUserName),
                    content1.indexOf("@" + toUserName) + ("@" + toUserName).length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler
                    .getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(style1);

            // Falls back to the raw URL when the link has no title.
            if (!TextUtils.isEmpty(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }

            // With no image URL the thumbnail is hidden rather than left showing a recycled image.
            if (!TextUtils.isEmpty(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context).load(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivLinkPhotoForwardDynamic);
            } else {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
            }

            // The link row opens the URL itself, while the surrounding forward area goes to the
            // forward listener.
            holder.llLinkForwardDynamic.setOnClickListener(v -> WebCommonActivity.launch((Activity) context, dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl()));

            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position, dynamicMultiple));
            // Made visible last, after its text is set, since the deleted branch hides this view
            // on recycled holders.
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        }
    }
}
