package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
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
 * <p>@description:动态</p>
 */

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    /**
     * The handlers below call these listeners without a null check. Each one used in bind must be
     * set before the user can tap the matching view.
     */
    private OnPriseClickListener onPriseClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnArticleClickListener onArticleClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnOptionsClickListener onOptionsClickListener;
    /**
     * When this is true, the circle source row is never shown.
     */
    private boolean isCircleRequest;
    /**
     * When this is false, the options icon is hidden, unless the top-item check in bind decides
     * otherwise.
     */
    private boolean isShowOption=true;
    ClipboardManager myClipboard;

    public void bindData2TextHolder(final HolderText holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // When not logged in, the chat tap does nothing. When logged in, tapping chat on your
            // own post shows a message instead of opening a chat.
            if(AccountManager.getInstance().isLogin(context)) {
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",4);
                    return;
                }
                // This cast requires the adapter's context to be an Activity. The same holds for
                // the web, user page and chat launches.
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }

        });
        if (isShowOption) {
            // The token check comes first because getUserInfo is only read when a token exists.
            // Without a token, the icon is shown for every item.
            if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else{
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else{
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon ends up hidden. It only fires while the icon
        // is visible.
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
        // This block runs after the isShowOption check, so its ivNoIntres setting is the one that
        // stays: a top item hides the options icon and tvAd is shown, and any other item shows the
        // icon even when isShowOption is false.
        if (item.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The author's own post hides chat and follow. A logged-out user sees both on every item.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else{
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // The clipboard is fetched again on every bind and stored in a field. All three copy
        // dialogs read that field when tapped.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // These are separate ifs, not else-ifs, and each likeType value matches at most one of
        // them. A likeType outside -1..4 leaves the text, color and click listener already on the
        // recycled tvFocus as they were.
        if (item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3) {//+ 关注
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));
        } if (item.getUser().getLikeType() == 2) { //已关注
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        } if (item.getUser().getLikeType() == 4) { //互相关注
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        } if (item.getUser().getLikeType() == 1) { //关注自己
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",4));
        }
        String content = item.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            // make every link in the text open in the in-app browser
            final String group = matcher.group();
            // Link text uses color_location in both the normal and the pressed state, on a white
            // background in both states.
            QMUITouchableSpan span = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The range comes from searching content for the matched text, so it covers the first
            // place that text appears. If a URL is written twice, every span for it lands on the
            // first copy.
            spannableStringBuilder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The emoji compiler is set before setText so the text is compiled with it.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        // This label is shown after the text when the view cuts the text short.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        String text = "text";
                        // The text is read from data at the bound position when "复制" is tapped,
                        // not from the item captured at bind time.
                        myClip = ClipData.newPlainText(text, data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();

                    }).show();
            // Returning true consumes the long press, so the item click on the same view does not
            // also fire.
            return true;
        });
        // Taps on the body text, the supply text and the demand text all report the same item
        // click, with type 0.
        holder.qmuiqqFaceView.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.background))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        holder.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        // Both real-name badges are shown only when verifyStatus is 2.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work icon is only shown together with a non-empty company. A workVerify of 2 selects
        // the verified icon, and any other value selects the other icon.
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
        // The location row needs both a location object and a non-empty name. Either one missing
        // hides the row.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // Counts are turned into text by string concatenation. The like and read counts are always
        // shown, even at 0.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvCommet.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");
        holder.tvRead.setText(item.getReadingCount()+"");
        // The comment and reward rows are hidden when their count is 0.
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
        // In a circle request the circle row is hidden for every item. Otherwise it is shown only
        // for a sourceFlag of 1, with that item's business circle.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {//来源商圈
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }
        // The supply and demand rows are hidden when their text is empty. The text is still set on
        // both views afterwards.
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                String text = "text";
                                myClip = ClipData.newPlainText(text, data.get(position).getSupplyInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        }).show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                String text = "text";
                                myClip = ClipData.newPlainText(text, data.get(position).getDemandInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        }).show();
                return true;
            }
        });
    }

    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    public interface OnOptionsClickListener{
        void onOption(int position, DynamicMultiple item,View view);
    }

    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    public interface OnPriseClickListener {
        void onPrise(int position, DynamicMultiple item);
    }

    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }

    public interface OnArticleClickListener {
        void onArticleClick(int positon, ArticleItem item);
    }

    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int positon, CircleItem item);
    }

    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }

    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int positon, DynamicMultiple item);
    }

    public void setOnCancelFocusListener(DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple item, int position);
    }

    public void setOnFocusListener(DynamicMultTypeSpAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface OnFocusListener{
        void onFocus(DynamicMultiple item, int position);
    }
    /**
     * This view holder carries the same views as the text post, plus a video container and a
     * thumbnail.
     */
    public static class HolderVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_chat)
        TextView tvChat;

        public HolderVideo(View itemView) {
            super(itemView);
            // The views are bound here in the constructor so that every annotated field is filled
            // before any bind reads it.
            KnifeKit.bind(this, itemView);
        }
    }




}
