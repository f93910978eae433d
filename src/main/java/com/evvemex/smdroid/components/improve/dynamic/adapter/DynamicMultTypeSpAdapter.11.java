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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.regex.Matcher;

/**
 * Feed adapter for dynamic posts with a header row. The click callbacks are set through setters
 * and are never null-checked, so each must be set before its view can be clicked.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Wraps the supplied header view as is; it binds no data.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
    private OnPriseClickListener onPriseClickListener;
    private OnArticleClickListener onArticleClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    private OnOptionsClickListener onOptionsClickListener;
    private boolean isCircleRequest;

    ClipboardManager myClipboard;
    /**
     * 绑定文本类型的数据
     */
    public void bindData2TextHolder(final HolderText holder, final int position, final DynamicMultiple item) {
        // Only a logged-in user can open a chat, and never with themself. When logged out, the
        // click does nothing.
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
        // Holders are recycled, so every visibility is set in both branches. A logged-in user's
        // own post hides the options icon, and a logged-out viewer sees it. This check uses a
        // non-empty token, so getUserInfo() must be non-null whenever a token exists.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(
                    item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            }
            else holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else holder.ivNoIntres.setVisibility(View.VISIBLE);
        holder.ivNoIntres.setOnClickListener(view -> {
            // Uses the position captured at bind time. onOptionsClickListener must already be set.
            onOptionsClickListener.onOption(position, item, view);
        });
        // Chat and follow are hidden together only on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(
                    item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }
            else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        // The long-click copy handlers below read this field, so it must be set before any of them
        // can run.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        //0表示没关注；1表示关注的是自己；2表示已关注；4表示互相关注
        if (item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3) {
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
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });

        }

        // Each WEB_URL match gets a touchable span that opens the matched text in
        // WebCommonActivity.
        final String content = item.getContent();
        //设置超链接文本
        final SpannableStringBuilder sp = new SpannableStringBuilder(content);
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()) {
            final String group = m.group();
            sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The emoji compiler is set before setText so that the spanned text is compiled with it.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper .dp2px(context, 2)); // 行间距 2dp
        holder.qmuiqqFaceView.setText(sp);


        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));


        // Returning true consumes the long press, so the click listener below does not also fire.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, which) -> {
                dialog.dismiss();
                // Copies from data at click time, using the position captured at bind, not from
                // the bound item.
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)//指定图片显示大小
                .into(holder.ivHead);
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // Only verifyStatus 2 shows both real-name badges.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);

        }
        // The company row and work icon appear only with a non-empty company. workVerify 2 picks
        // the verified icon, and any other value picks the other icon.
        if(!TextUtils.isEmpty(item.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getWorkVerify() == 2) holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            else holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
        }
        else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }
        else holder.tvJob.setVisibility(View.GONE);
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // The location row is hidden when either the location info is empty or its name is empty.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else holder.llLocation.setVisibility(View.GONE);
        } else holder.llLocation.setVisibility(View.GONE);
        // Each count is concatenated to "" so TextView gets a CharSequence. Passing a bare int to
        // setText would treat it as a string resource id.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // The comment and reward sections are hidden at zero and shown for any other count,
        // negatives included.
        if(item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        }
        else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if(item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        }
        else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if (item.isZanFlag()) holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        else holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });
        // The circle link appears only outside a circle listing and only when sourceFlag is 1.
        // There, getBusinessCircle() must be non-null.
        if(!isCircleRequest) {
            if(item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle());
                });
            }
            else holder.llCircle.setVisibility(View.GONE);
        }
        else holder.llCircle.setVisibility(View.GONE);

        // Each supply or demand row is hidden when its text is null or empty. The text below is
        // still set either way.
        if(TextUtils.isEmpty(item.getSupplyInfo())) holder.llSupply.setVisibility(View.GONE);
        else holder.llSupply.setVisibility(View.VISIBLE);

        if(TextUtils.isEmpty(item.getDemandInfo())) holder.llDmand.setVisibility(View.GONE);
        else holder.llDmand.setVisibility(View.VISIBLE);

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        // Tapping the supply or demand text opens the item, the same as tapping the content.
        holder.tvGong.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvXu.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvGong.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, which) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, which) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // mHeaderView must be non-null by the time the header holder is created.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }
    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }
    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }
    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }
    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }

    public interface OnOptionsClickListener {
        void onOption(int position, DynamicMultiple item, View view);
    }
    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int position, DynamicMultiple item);
    }
    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem circleItem);
    }
    public interface OnPriseClickListener {
        void onPrise(int position, DynamicMultiple item);
    }
    public interface OnArticleClickListener {
        void onArticleClick(int position, ArticleItem articleItem);
    }
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }
    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }
    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple item, int position);
    }
    public interface OnFocusListener {
        void onFocus(DynamicMultiple item, int position);
    }
    // 定义视频类型数据的 ViewHolder
    public static class HolderVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;

        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;


        public HolderVideo(View itemView) {
            super(itemView);
            // Binds the views in the constructor, so every field is set before the holder is bound
            // to data.
            KnifeKit.bind(this, itemView);
        }
    }
}
