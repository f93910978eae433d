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
import java.util.regex.Matcher;

/**
 * Binds a dynamic that forwards another dynamic. The listener fields are called without null
 * checks, so they must be assigned before any row can be tapped. The context must be an Activity
 * because click handlers cast it.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnPriseClickListener onPriseClickListener;
    private boolean isCircleRequest;


    /**
     * Fills the author header, the post body with clickable URLs, the counters, circle tags and
     * the forwarded dynamic block. Every visibility is set on both branches so recycled holders do
     * not keep stale state.
     */
    public void bindData2ForwardHolderText(final HolderForwardText holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // When not logged in, this click does nothing.
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // Without a token the row is treated as another user's post. With a token, the stored user
        // info is read for the id comparison.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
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
        // The clipboard is fetched on each bind into a field shared by both copy handlers.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //0、-1、3-未关注
        // 1-自己
        // 2-已关注
        // 4-互相关注
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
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
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }


        final String text = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher2 = Patterns.WEB_URL.matcher(text);
        while (matcher2.find()) {
            final String group = matcher2.group();
            builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) DynamicMultTypeSpAdapter.this.context,group);
                }

            }, matcher2.start(), matcher2.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        // Text longer than the view's limit ends with this "see full text" action.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        //创建ClipData对象
                        //第一个参数只是一个标记，随便传入。
                        //第二个参数是要复制到剪贴板的文本。
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getContent());
                        //传入clipData对象.
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            // Returning true consumes the long press, so the click listener set next does not also
            // fire.
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // Only verifyStatus 2 shows the two real-name badges.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work badge is shown only together with a non-empty company. workVerify 2 selects the
        // verified icon.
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
        // Concatenating with "" passes a String. An int passed to setText would be read as a
        // string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // A zero count hides the row; the count text is still set above.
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
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));
        // When isCircleRequest is set, both circle rows stay hidden whatever sourceFlag says.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                });
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // For a deleted forwarded dynamic, the face view is hidden and a delete notice is shown
        // instead. The compiler and line spacing are still set on the hidden view.
        if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            if (!isCircleRequest) {
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDynamicCircleClickListener.onDynamicCircleClick(position,item.getTrUserForward().getComposeTrends().getBusinessCircle());
                        }
                    });
                    // This runs after the outer circle row may have been made visible. When both
                    // this dynamic and the forwarded one come from a circle, only the forwarded
                    // circle row stays shown.
                    if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }
            String name0 = item.getTrUserForward().getToUser().getNickname();
            // The forwarded text is "@", the nickname, a space, then the forwarded content. A null
            // nickname or content is concatenated as the text "null".
            String text0 = "@" + name0 + " " + item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder builder0 = new SpannableStringBuilder(text0);
            Matcher matcher1 = Patterns.WEB_URL.matcher(text0);
            while (matcher1.find()) {
                final String group = matcher1.group();
                builder0.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) DynamicMultTypeSpAdapter.this.context,group);
                    }

                }, matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // 高亮被转发用户的昵称
            builder0.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }

            }, text0.indexOf("@" + name0), text0.indexOf("@" + name0) + ("@" + name0).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(builder0);



            holder.qmuiqqFaceViewForwardDynamic.setOnLongClickListener(view -> {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", (dialog, which) -> {
                            dialog.dismiss();
                            //创建ClipData对象
                            //第一个参数只是一个标记，随便传入。
                            //第二个参数是要复制到剪贴板的文本。
                            ClipData clipData = ClipData.newPlainText("text", builder0.toString());
                            //传入clipData对象.
                            myClipboard.setPrimaryClip(clipData);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        })
                        .show();
                return true;
            });
            holder.llForwardDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onForwardDynamicClickListener.onForwardDynamicClick(position,item);
                }
            });
            holder. qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);


        } else {
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        }
    }

    ClipboardManager myClipboard;

}
