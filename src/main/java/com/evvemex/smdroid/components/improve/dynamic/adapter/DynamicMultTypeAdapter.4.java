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

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {
    private boolean isCircleRequest;
    ClipboardManager myClipboard;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;
    private boolean isShowOption = true;

    /**
     * Binds a row showing a forwarded video post: the author header, the focus and chat
     * buttons, the post text with clickable links, the counters and the forwarded post.
     */
    public void bindData2ForwardHolderVideo(HolderForwardVideo holderForwardVideo, final int position, final DynamicMultiple dynamicMultiple) {
        holderForwardVideo.tvChat.setOnClickListener(view -> {
            // Chat does nothing unless the user is logged in. Messaging the post's own author
            // shows a message instead of opening a chat.
            if (AccountManager.getInstance().isLogin(this.context)) {
                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(this.context, "不能私信自己", 4);
                } else {
                    // The adapter's context must be an Activity, because every launch casts it.
                    ChatActivity.launch((Activity) this.context, dynamicMultiple.getUser().getUniqueId());
                }
            }
        });
        if (this.isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                    holderForwardVideo.ivNoIntres.setVisibility(8);
                } else {
                    holderForwardVideo.ivNoIntres.setVisibility(0);
                }
            } else {
                holderForwardVideo.ivNoIntres.setVisibility(0);
            }
        } else {
            holderForwardVideo.ivNoIntres.setVisibility(8);
        }
        // The listener fields are read only when a click happens. Each one must be set before the
        // user taps, or the tap throws.
        holderForwardVideo.ivNoIntres.setOnClickListener(view -> DynamicMultTypeAdapter.this.onOptionsClickListener.onOption(position, dynamicMultiple, view));
        // This block runs after the option-button block, so for every row it decides the final
        // visibility of ivNoIntres. A top-propped post shows tvAd and hides the options icon; any
        // other post shows the icon.
        if (dynamicMultiple.isPropTopFlag()) {
            holderForwardVideo.tvAd.setVisibility(0);
            holderForwardVideo.ivNoIntres.setVisibility(8);
        } else {
            holderForwardVideo.tvAd.setVisibility(8);
            holderForwardVideo.ivNoIntres.setVisibility(0);
        }
        // The chat and focus buttons are hidden only on the user's own posts. With no token they
        // stay visible.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holderForwardVideo.tvChat.setVisibility(8);
                holderForwardVideo.tvFocus.setVisibility(8);
            } else {
                holderForwardVideo.tvChat.setVisibility(0);
                holderForwardVideo.tvFocus.setVisibility(0);
            }
        } else {
            holderForwardVideo.tvChat.setVisibility(0);
            holderForwardVideo.tvFocus.setVisibility(0);
        }
        // The clipboard is fetched on every bind and kept in a field for the long-press copy
        // dialog.
        this.myClipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Focus state comes from getLikeType(). 0, -1 and 3 offer "follow" and call onFocus. 2 and
        // 4 show followed or mutual and call onCancel. 1 shows "follow" greyed out and only shows
        // a message. Any other value leaves tvFocus text, color and listener as they were.
        if (dynamicMultiple.getUser().getLikeType() == 0 || dynamicMultiple.getUser().getLikeType() == -1 || dynamicMultiple.getUser().getLikeType() == 3) {
            holderForwardVideo.tvFocus.setText("+ 关注");
            holderForwardVideo.tvFocus.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
            holderForwardVideo.tvFocus.setOnClickListener(view -> DynamicMultTypeAdapter.this.onFocusListener.onFocus(dynamicMultiple, position));
        }
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            holderForwardVideo.tvFocus.setText("已关注");
            holderForwardVideo.tvFocus.setTextColor(ContextCompat.getColor(this.context, R.color.text_disabled));
            holderForwardVideo.tvFocus.setOnClickListener(view -> DynamicMultTypeAdapter.this.onCancelFocusListener.onCancel(dynamicMultiple, position));
        }
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            holderForwardVideo.tvFocus.setText("互相关注");
            holderForwardVideo.tvFocus.setTextColor(ContextCompat.getColor(this.context, R.color.text_disabled));
            holderForwardVideo.tvFocus.setOnClickListener(view -> DynamicMultTypeAdapter.this.onCancelFocusListener.onCancel(dynamicMultiple, position));
        }
        if (dynamicMultiple.getUser().getLikeType() == 1) {
            holderForwardVideo.tvFocus.setText("+ 关注");
            holderForwardVideo.tvFocus.setTextColor(ContextCompat.getColor(this.context, R.color.text_disabled));
            holderForwardVideo.tvFocus.setOnClickListener(view -> QMUtil.showMsg(DynamicMultTypeAdapter.this.context, "不能关注自己", 4));
        }
        String content = dynamicMultiple.getContent();
        // getContent() must not be null, because both the builder and the URL matcher read it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            // The flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, the same mode used for the
            // forwarded "@nickname" prefix below.
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(this.context, R.color.color_location), ContextCompat.getColor(this.context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View view) {
                    WebCommonActivity.launch((Activity) DynamicMultTypeAdapter.this.context, group);
                }
            }, content.indexOf(group), content.indexOf(group) + group.length(), 17);
        }
        holderForwardVideo.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Line spacing is 2dp converted to pixels, for example 6px at density 3.0.
        holderForwardVideo.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(this.context, 2));
        holderForwardVideo.qmuiqqFaceView.setText(spannableStringBuilder);
        holderForwardVideo.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holderForwardVideo.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(this.context, R.color.color_location));
        holderForwardVideo.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(DynamicMultTypeAdapter.this.context).addItem("复制", (dialogInterface, which) -> {
                dialogInterface.dismiss();
                // The copied text is read from the adapter list at click time, using the position
                // captured at bind time, not from dynamicMultiple.
                ClipData newPlainText = ClipData.newPlainText("text", DynamicMultTypeAdapter.this.data.get(position).getContent());
                DynamicMultTypeAdapter.this.myClipboard.setPrimaryClip(newPlainText);
                Toast.makeText(DynamicMultTypeAdapter.this.context, "已复制到粘贴板", 0).show();
            }).show();
            return true;
        });
        holderForwardVideo.qmuiqqFaceView.setOnClickListener(view -> DynamicMultTypeAdapter.this.getRecItemClick().onItemClick(position, dynamicMultiple, 0, holderForwardVideo));
        holderForwardVideo.tvName.setText(dynamicMultiple.getUser().getNickname());
        holderForwardVideo.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) DynamicMultTypeAdapter.this.context, dynamicMultiple.getUser().getUniqueId()));
        // The avatar is decoded at 300x300 pixels and cached on disk, with the background color as
        // the placeholder.
        Glide.with(this.context).load(dynamicMultiple.getUser().getAvatar()).placeholder(ContextCompat.getColor(this.context, R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holderForwardVideo.ivHead);
        // Both verification badges show only when verifyStatus is 2.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            holderForwardVideo.ivReal.setVisibility(0);
            holderForwardVideo.ivReal1.setVisibility(0);
        } else {
            holderForwardVideo.ivReal.setVisibility(8);
            holderForwardVideo.ivReal1.setVisibility(8);
        }
        // The work icon shows whenever a company is set. A workVerify of 2 picks the verified
        // icon, and any other value picks the other icon.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCompany())) {
            holderForwardVideo.tvCompany.setVisibility(0);
            holderForwardVideo.tvCompany.setText(dynamicMultiple.getUser().getCompany());
            holderForwardVideo.ivWork.setVisibility(0);
            if (dynamicMultiple.getUser().getWorkVerify() == 2) {
                holderForwardVideo.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holderForwardVideo.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holderForwardVideo.ivWork.setVisibility(8);
            holderForwardVideo.tvCompany.setVisibility(8);
        }
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getPosition())) {
            holderForwardVideo.tvJob.setVisibility(0);
            holderForwardVideo.tvJob.setText(dynamicMultiple.getUser().getPosition());
        } else {
            holderForwardVideo.tvJob.setVisibility(8);
        }
        holderForwardVideo.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        // The counts are joined to an empty string because TextView.setText(int) would read a bare
        // int as a string resource id.
        holderForwardVideo.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holderForwardVideo.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holderForwardVideo.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holderForwardVideo.tvRead.setText("" + dynamicMultiple.getReadingCount());
        // The comment and reward blocks are hidden at zero. The like and read counts always show.
        if (dynamicMultiple.getCommentCount() == 0) {
            holderForwardVideo.llComment.setVisibility(8);
        } else {
            holderForwardVideo.llComment.setVisibility(0);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            holderForwardVideo.llSang.setVisibility(8);
        } else {
            holderForwardVideo.llSang.setVisibility(0);
        }
        if (dynamicMultiple.isZanFlag()) {
            holderForwardVideo.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holderForwardVideo.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holderForwardVideo.llPrise.setOnClickListener(view -> DynamicMultTypeAdapter.this.onPriseClickListener.onPrise(position, dynamicMultiple));
        // Inside a circle's own list the circle label is always hidden. Elsewhere it shows only
        // for posts with sourceFlag 1.
        if (!this.isCircleRequest) {
            if (dynamicMultiple.getSourceFlag() == 1) {
                holderForwardVideo.llCircle.setVisibility(0);
                holderForwardVideo.tvCircleName.setText(dynamicMultiple.getBusinessCircle().getCircleName());
                holderForwardVideo.llCircle.setOnClickListener(view -> DynamicMultTypeAdapter.this.onDynamicCircleClickListener.onDynamicCircleClick(position, dynamicMultiple.getBusinessCircle()));
            } else {
                holderForwardVideo.llCircle.setVisibility(8);
            }
        } else {
            holderForwardVideo.llCircle.setVisibility(8);
        }

        // A deleted forwarded post hides its text, circle and video and shows only the delete
        // notice. Otherwise the forwarded part is filled in from getComposeTrends().
        if (!dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()) {
            holderForwardVideo.tvforwardDynamicDelete.setVisibility(View.GONE);

            if (!this.isCircleRequest) {
                if (dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    holderForwardVideo.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holderForwardVideo.tvCircleNameForwardDynamic.setText(dynamicMultiple.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holderForwardVideo.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DynamicMultTypeAdapter.this.onDynamicCircleClickListener.onDynamicCircleClick(position, dynamicMultiple.getTrUserForward().getComposeTrends().getBusinessCircle());
                        }
                    });
                    // When both this post and the forwarded post come from a circle, only the
                    // forwarded post's circle label stays visible.
                    if (dynamicMultiple.getSourceFlag() == 1 &&
                            dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                        holderForwardVideo.llCircle.setVisibility(View.GONE);
                    }
                }
                else {
                    holderForwardVideo.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            }
            else {
                holderForwardVideo.llCircleForwardDynamic.setVisibility(View.GONE);
            }

            // The forwarded text always starts with the nickname, so indexOf(nickName) is 0. A
            // nickname "Tom" with content "hi" gives "@Tom hi", and the prefix span covers 0 to 4.
            String nickName = "@"+dynamicMultiple.getTrUserForward().getToUser().getNickname();
            String forwardContent = nickName+" "+dynamicMultiple.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder forwardBuilder = new SpannableStringBuilder(forwardContent);
            Matcher forwardMatcher = Patterns.WEB_URL.matcher(forwardContent);
            while (forwardMatcher.find()) {
                final String url = forwardMatcher.group();
                spannableStringBuilderSetLink(forwardBuilder, forwardContent, url);
            }
            // highlight the "@nickname" prefix of the forwarded post
            forwardBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                    ContextCompat.getColor(context,R.color.color_location), -1, -1) {
                // The prefix is colored like a link, but tapping it does nothing.
                @Override
                public void onSpanClick(View widget) {
                }
            }, forwardContent.indexOf(nickName), forwardContent.indexOf(nickName)+nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setText(forwardBuilder);
            // The thumbnail and the preview click are set only when the forwarded post has video
            // info.
            if (!ObjectUtil.isEmpty(dynamicMultiple.getTrUserForward().getComposeTrends().getVideoInfo())) {
                Glide.with(context)
                        .load(dynamicMultiple.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(ContextCompat.getColor(context, R.color.background))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holderForwardVideo.ivVideoThumbForwardDynamic);
                holderForwardVideo.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoPreviewActivity.launch((Activity) context, dynamicMultiple.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                    }
                });
            }
            else {
                holderForwardVideo.rlVideoForwardDynamic.setVisibility(View.GONE);
            }

            holderForwardVideo.llForwardDynamic.setOnClickListener(view  -> {
                    this.onForwardDynamicClickListener.onForwardDynamicClick(position, dynamicMultiple);
            });
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            holderForwardVideo.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
        }
        else {
            holderForwardVideo.rlVideoForwardDynamic.setVisibility(View.GONE);
            holderForwardVideo.llCircleForwardDynamic.setVisibility(View.GONE);
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            // The compiler and line spacing are still set on the hidden view, so it is configured
            // if a later bind shows it.
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holderForwardVideo.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }
}
