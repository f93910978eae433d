package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

/**
 * Feed adapter for dynamic items. The binder shown here handles a dynamic that forwards an
 * article. The isCircleRequest flag hides circle labels when the list itself is a circle's feed.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private boolean isCircleRequest;//是否是专业圈请求

    ClipboardManager myClipboard;

    private OnDynamicCircleClickListener onDynamicCircleClickListener;//点击专业圈

    private OnFocusListener onFocusListener;//关注

    private OnCancelFocusListener onCancelFocusListener;//取消关注

    private OnOptionsClickListener onOptionsClickListener;//不感兴趣

    private OnPriseClickListener onPriseClickListener;//点赞、取消点赞

    /**
     * Binds a forwarded-article row. Holders are reused, so most views get a visibility in both
     * branches, so no state is left over from the previous item.
     */
    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, final int position, final DynamicMultiple item) {

        //不能私信自己
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                // Unique ids are compared to block chatting with oneself. When logged out, the
                // click does nothing.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "\u4e0d\u80fd\u79c1\u4fe1\u81ea\u5df1", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }

        });

        // An empty token means logged out. getUserInfo is only read when a token exists, and
        // logged-out users always see the options icon.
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

        // Chat and follow are hidden only on the user's own items. Logged-out users see both.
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

        // The clipboard is looked up on every bind. The long-press copy action uses it.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        // likeType maps to the follow button as follows. 0, -1 and 3 offer follow. 2 means
        // followed and 4 means mutual follow; both offer cancel. 1 is the user's own account and
        // only shows a message. Any other value leaves the text and listener as they were.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ \u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("\u5df2\u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }

        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("\u4e92\u76f8\u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }

        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ \u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1", 4);
            });
        }


        //文字超链接
        final String textStr = item.getContent();
        final SpannableStringBuilder sb = new SpannableStringBuilder(textStr);

        Pattern p1 = Patterns.WEB_URL;
        Matcher m1 = p1.matcher(textStr);

        while (m1.find()) {
            String phoneStr = m1.group();

            QMUITouchableSpan phoneClickSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location)
                    , ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, phoneStr);
                }
            };
            sb.setSpan(phoneClickSpan, m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        // The face compiler is set before setText so emoji codes in sb are parsed when the text is
        // applied.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler
                .getInstance(QDQQFaceManager
                        .getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(sb);

        holder.qmuiqqFaceView.setMoreActionText(" \u67e5\u770b\u5168\u6587");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        holder.qmuiqqFaceView.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("\u590d\u5236", (dialog, which) -> {
                        dialog.dismiss();

                        ClipData myClip;
                        // Reads data.get(position) when the menu item is chosen rather than the
                        // bound item. It copies whatever sits at that position in the list at that
                        // moment.
                        String text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);

                        Toast.makeText(context, "\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f", Toast.LENGTH_SHORT).show();

                    })
                    .show();

            // Returning true consumes the long press, so the click listener below does not also
            // fire.
            return true;
        });

        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });


        holder.tvName.setText(item.getUser().getNickname());

        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch(((Activity) context), item.getUser().getUniqueId());
        });


        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);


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

        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());


        // The comment and reward rows are hidden when their count is exactly 0.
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


        // The circle label only shows outside circle feeds, and only when sourceFlag is 1.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());

                holder.llCircle.setOnClickListener(v -> {
                    onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle());
                });

            } else {
                holder.llCircle.setVisibility(View.GONE);

            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // For a deleted forwarded article only the deleted notice shows. The article and its
        // circle label stay hidden.
        if (item.getTrUserForward().getComposeArticle().isDelFlag()) {
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.llCircleForwardDynamic.setVisibility(View.GONE);

            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        } else {

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);

            if (!isCircleRequest) {
                if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeArticle().getBusinessCircle().getCircleName());

                    holder.llCircleForwardDynamic.setOnClickListener(v -> {
                        onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeArticle().getBusinessCircle());
                    });

                    // Runs after the outer circle label was made visible above. When both the
                    // dynamic and the forwarded article come from a circle, only the forwarded
                    // one's label stays, so this must come after that earlier step.
                    if (item.getSourceFlag() == 1) {
                        if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                            holder.llCircle.setVisibility(View.GONE);
                        }
                    }


                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }


            final String atNickName = item.getTrUserForward().getToUser().getNickname();
            // The text is "@nick title". The span covers only "@nick", which always starts at
            // index 0. For example, nick "Ann" and title "Hi" give "@Ann Hi" with the span over
            // 0..4.
            final String textStrArtice = "@" + atNickName + " " + item.getTrUserForward().getComposeArticle().getTitle();

            final SpannableStringBuilder sbAtUserName = new SpannableStringBuilder(textStrArtice);

            QMUITouchableSpan atUserClickSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location)
                    , ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                // The click handler is empty, so the span only colours and backgrounds the
                // nickname.
                @Override
                public void onSpanClick(View widget) {

                }
            };
            sbAtUserName.setSpan(atUserClickSpan, textStrArtice.indexOf("@" + atNickName), textStrArtice.indexOf("@" + atNickName) + ("@" + atNickName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvArticleTitleForwardDynamic.setText(sbAtUserName);

            // Shows the first image when the list is non-empty. Otherwise the default thumb is
            // shown in its place.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())) {
                if (item.getTrUserForward().getComposeArticle().getImageArr().size() > 0) {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(item.getTrUserForward().getComposeArticle().getImageArr().get(0))
                            .placeholder(ContextCompat.getColor(context, R.color.background))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300, 300)
                            .into(holder.ivArticlePhotoForwardDynamic);

                } else {

                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                }


            } else {
                holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
            }

            holder.llArticleForwardDynamic.setOnClickListener(v -> {


                final Bundle bundle = new Bundle();

                bundle.putString("ID", item.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeArticle().getSourceFlag());

                ArticleItem articleItem = item.getTrUserForward().getComposeArticle();
                // Writes the forwarded user into the shared article object before it is
                // serialized, so the detail page gets an author. The object held by the list item
                // is changed too.
                articleItem.setUser(item.getTrUserForward().getToUser());


                bundle.putSerializable("articleItem", articleItem);

                if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    // isJoin is only put for circle-sourced articles (sourceFlag 1). Otherwise the
                    // key is absent from the bundle.
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }


                ArticleDetailSqActivity.launch(((Activity) context), bundle);
            });


            // Made visible last because the deleted branch hides this view on recycled holders.
            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);

        }


    }
}
