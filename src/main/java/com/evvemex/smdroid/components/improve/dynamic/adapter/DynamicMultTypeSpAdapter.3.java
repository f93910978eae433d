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
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import java.util.regex.Matcher;

/**
 * Binds DynamicMultiple items to recycled holders. Every visibility is set on both branches so a
 * reused view never keeps a previous item's state.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * When true, circle name labels are hidden for both the item and its forwarded item.
     */
    private boolean isCircleRequest;
    private OnOptionsClickListener onOptionsClickListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnPriseClickListener onPriseClickListener;

    ClipboardManager myClipboard;

    /**
     * Binds a holder for a forwarded item. The outer item holds the forwarder, counts and the
     * circle label. getTrUserForward() holds the forwarded content and its link card. Listeners
     * capture position at bind time.
     */
    public void bindData2ForwardHolderLink(final HolderForwardLink holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // Does nothing when not logged in. A logged-in user cannot open a chat with
            // themselves.
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // The adapter's context must be an Activity for this and every other launch cast
                // in this method.
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // The options icon is hidden only when the viewer is logged in and owns the item.
        // Logged-out viewers always see it. With a non-empty token, getUserInfo() is expected to
        // be non-null.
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
        // Reassigned on every bind. The long-click handler below reads this field, not a local
        // copy.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 1：自己；2：已关注；4：相互关注；其余：未关注
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        // likeType 1 is the viewer's own account: the button is greyed out and only shows a
        // message.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }


        String value = item.getContent();  //原文
        SpannableStringBuilder style = new SpannableStringBuilder(value);  //新建样式构造器
        // Every web-address match in the content becomes a clickable span that opens
        // WebCommonActivity with the matched text. Normal and pressed colours are the same.
        for (Matcher localMatcher = Patterns.WEB_URL.matcher(value); localMatcher
                .find(); ) {
            final String group = localMatcher.group();  //当前连接地址
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // 将链接所在区域设置为可点击的对象
            int start = value.indexOf(group);  //起点
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the link, but text
            // inserted at its end does not.
            style.setSpan(span, start, start + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //设置点击链接
        }
        // The compiler is set before the text so the text is parsed with the emoji table.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance())); //设置表情管理器
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));  //行间距
        holder.qmuiqqFaceView.setText(style);  //设置内容
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");  //超出行数展示文字
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));  //展示文字颜色
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context).addItem("复制", (dialog, which) -> {
                dialog.dismiss();
                // Copies from the adapter list at the captured position when the menu item is
                // tapped, not from the item captured at bind time.
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();
            return true;
        });
        // A plain tap on the text goes to onItemClickListener. A long press opens the copy menu
        // instead.
        holder.qmuiqqFaceView.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));

        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // The avatar is requested at 300x300 and cached on disk in both source and transformed
        // forms.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        // verifyStatus 2 shows both verification badges. Any other value hides them.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work badge appears only when a company is present. workVerify 2 chooses the verified
        // icon.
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
        // Counts are turned into strings because TextView.setText(int) would treat the number as a
        // string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // Comment and reward rows are hidden at zero, while like and read counts always stay
        // shown.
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

        // A circle label is shown only for sourceFlag 1.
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
        //被转发的动态是否已删除
        if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
            // When the forwarded item is not deleted, the delete notice is hidden and the
            // forwarded block is filled in.
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.VISIBLE);

            if (!isCircleRequest) {
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeTrends().getBusinessCircle());
                        }
                    });

                    // When both this item and the forwarded one come from a circle, only the
                    // forwarded label is kept. This overrides the VISIBLE set on llCircle above,
                    // so it must run after that block.
                    if (item.getSourceFlag() == 1) {
                        if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                            holder.llCircle.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }

            String nickname = item.getTrUserForward().getToUser().getNickname();
            // The "@nickname " prefix is always at index 0. For nickname "Ann" and content "hi",
            // value1 is "@Ann hi" and the highlight below covers 0 to 4.
            String value1 = "@" + nickname + " " + item.getTrUserForward().getComposeTrends().getContent();  //原文
            SpannableStringBuilder style1 = new SpannableStringBuilder(value1);  //新建样式构造器
            // The URL scan runs over value1, so it also looks inside the "@nickname " prefix, not
            // just the forwarded content.
            for (Matcher localMatcher = Patterns.WEB_URL.matcher(value1); localMatcher
                    .find(); ) {
                final String group = localMatcher.group();  //当前连接地址
                QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);

                    }
                };
                // 将链接所在区域设置为可点击的对象
                int start = value1.indexOf(group);  //起点
                style1.setSpan(span, start, start + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //设置点击链接
            }
            // Has an empty click body, so the "@nickname" prefix is only coloured like a link and
            // does nothing when tapped.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // 将"@昵称"区域设置为高亮样式
            int start = value1.indexOf("@" + nickname);  //起点
            style1.setSpan(span, start, start + ("@" + nickname).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance())); //设置表情管理器
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));  //行间距
            holder.qmuiqqFaceViewForwardDynamic.setText(style1);  //设置内容

            // An empty link title falls back to the link URL.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }
            // Without an image URL the thumbnail is hidden rather than left with a recycled image.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivLinkPhotoForwardDynamic);
            } else {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
            }

            holder.llLinkForwardDynamic.setOnClickListener(v -> {
                WebCommonActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            });
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, item);
            });
            holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // A deleted forwarded item hides its text and link card and shows only the delete
            // notice.
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance())); //设置表情管理器
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));  //行间距
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }

    }

}
