package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.components.improve.model.Image;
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
 * Binds a mixed feed of posts, each row type with its own layout and holder. Click actions cast
 * the adapter context to Activity, so the adapter must be built with an Activity context.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private ArticleAdapter.OnCircleClickListener onCircleClickListener;
    private OnArticleClickListener onArticleClickListener;
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnPriseClickListener onPriseClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private boolean isShowOption = true;
    /**
     * For plain posts, getItemViewType returns the constant whose value equals the item's own type
     * (0, 1, 2, 3 and 5).
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_NIEPIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LINK = 3;
    public static final int TYPE_ARTICLE = 5;
    /**
     * getItemViewType never returns this value. A type-4 item always resolves to one of the
     * TYPE_FORWARD_* constants or falls back to TYPE_TEXT.
     */
    public static final int TYPE_FORWARD = 4;

    public static final int TYPE_FORWARD_TEXT = 40;
    public static final int TYPE_FORWARD_NIEPIC = 41;
    public static final int TYPE_FORWARD_VIDEO = 42;
    public static final int TYPE_FORWARD_LINK = 43;
    public static final int TYPE_FORWARD_ARTICLE = 45;
    public static final int TYPE_FORWARD_EXPLOSIVE = 456;

    private boolean isCircleRequest;
    ClipboardManager myClipboard;

    /**
     * Does not trigger a rebind, so the change only reaches rows bound after this call.
     */
    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
    }

    /**
     * Rebinds every row so all visible items pick up the new flag.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    public DynamicMultTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Maps the item type, and for forwards the compose type and body type, to a view type. For
     * example, type 4 with composeType 1 and body type 2 gives TYPE_FORWARD_VIDEO (42). Any
     * unrecognised combination ends at TYPE_TEXT.
     */
    @Override
    public int getItemViewType(int position) {
        DynamicMultiple dynamicMultiple = data.get(position);
        int type = dynamicMultiple.getType();
        if (type == 0) {
            return TYPE_TEXT;
        } else if (type == 1) {
            return TYPE_NIEPIC;
        } else if (type == 2) {
            return TYPE_VIDEO;
        } else if (type == 3) {
            return TYPE_LINK;
        } else if (type == 5) {//文章
            return TYPE_ARTICLE;
        } else if (type == 4) {
            DynamicForward trUserForward = dynamicMultiple.getTrUserForward();
            // A forward with no forward record is shown with the forwarded-text layout.
            if (ObjectUtil.isEmpty(trUserForward)) {
                return TYPE_FORWARD_TEXT;
            }
            int composeType = trUserForward.getComposeType();
            // With composeType 1, body types outside 0..3 fall through to the checks below and end
            // at TYPE_TEXT.
            if (composeType == 1) {
                DynamicForwardBody body = trUserForward.getComposeTrends();
                if (body.getType() == 0) {
                    return TYPE_FORWARD_TEXT;
                } else if (body.getType() == 1) {
                    return TYPE_FORWARD_NIEPIC;
                } else if (body.getType() == 2) {
                    return TYPE_FORWARD_VIDEO;
                } else if (body.getType() == 3) {
                    return TYPE_FORWARD_LINK;
                }
            }
            if (composeType == 2) {
                return TYPE_FORWARD_ARTICLE;
            }
            if (composeType == 3) {
                return TYPE_FORWARD_EXPLOSIVE;
            }
        }
        return TYPE_TEXT;
    }

    /**
     * Every view type returned by getItemViewType needs a branch here whose holder class matches
     * the cast in onBindViewHolder. The HolderText fallback keeps the default cast there valid.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            return new HolderText(inflate);
        } else if (viewType == TYPE_NIEPIC) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_niepic, parent, false);
            return new HolderNiepic(inflate);
        } else if (viewType == TYPE_VIDEO) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_video, parent, false);
            return new HolderVideo(inflate);
        } else if (viewType == TYPE_LINK) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_link, parent, false);
            return new HolderLink(inflate);
        } else if (viewType == TYPE_ARTICLE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_article, parent, false);
            return new HolderArticle(inflate);
        } else if (viewType == TYPE_FORWARD_TEXT) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_text, parent, false);
            return new HolderForwardText(inflate);
        } else if (viewType == TYPE_FORWARD_NIEPIC) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_niepic, parent, false);
            return new HolderForwardNiepic(inflate);
        } else if (viewType == TYPE_FORWARD_VIDEO) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_video, parent, false);
            return new HolderForwardVideo(inflate);
        } else if (viewType == TYPE_FORWARD_LINK) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_link, parent, false);
            return new HolderForwardLink(inflate);
        } else if (viewType == TYPE_FORWARD_ARTICLE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_article, parent, false);
            return new HolderForwardArticle(inflate);
        } else if (viewType == TYPE_FORWARD_EXPLOSIVE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_explosive, parent, false);
            return new HolderForwardExplosive(inflate);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
        return new HolderText(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicMultiple dynamicMultiple = data.get(position);
        // Recomputed from the same item, so the holder cast below matches the class created in
        // onCreateViewHolder.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_TEXT:
                bindData2TextHolder((HolderText) holder, position, dynamicMultiple);
                break;
            case TYPE_NIEPIC:
                bindData2NiepicHolder((HolderNiepic) holder, position, dynamicMultiple);
                break;
            case TYPE_VIDEO:
                bindData2VideoHolder((HolderVideo) holder, position, dynamicMultiple);
                break;
            case TYPE_LINK:
                bindData2LinkHolder((HolderLink) holder, position, dynamicMultiple);
                break;
            case TYPE_ARTICLE:
                bindData2ArticleHolder((HolderArticle) holder, position, dynamicMultiple);
                break;
            case TYPE_FORWARD_TEXT:
                bindData2ForwardHolderText((HolderForwardText) holder, position, dynamicMultiple);
                break;
            case TYPE_FORWARD_NIEPIC:
                bindData2ForwardHolderNiepic((HolderForwardNiepic) holder, position, dynamicMultiple);
                break;
            case TYPE_FORWARD_VIDEO:
                bindData2ForwardHolderVideo((HolderForwardVideo) holder, position, dynamicMultiple);
                break;
            case TYPE_FORWARD_LINK:
                bindData2ForwardHolderLink((HolderForwardLink) holder, position, dynamicMultiple);
                break;
            case TYPE_FORWARD_ARTICLE:
                bindData2ForwardHolderArticle((HolderForwardArticle) holder, position, dynamicMultiple);
                break;
            case TYPE_FORWARD_EXPLOSIVE:
                bindData2ForwardHolderExplosive((HolderForwardExplosive) holder, position, dynamicMultiple);
                break;
            default:
                bindData2TextHolder((HolderText) holder, position, dynamicMultiple);
                break;
        }

        // Set after the type-specific binding. A row click reports action code 0 with the bound
        // item.
        holder.itemView.setOnClickListener(view -> getRecItemClick()
                .onItemClick(position, dynamicMultiple, 0, holder));
    }

    /**
     * Binds a forwarded explosive report: author header, options, follow state, clickable URLs,
     * counters and the forwarded report card.
     */
    public void bindData2ForwardHolderExplosive(HolderForwardExplosive holder, int position, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // Not logged in, the tap does nothing. Logged in, messaging one's own post shows a
            // message instead of opening chat.
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "\u4e0d\u80fd\u79c1\u4fe1\u81ea\u5df1", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // The options icon is hidden when options are turned off or when a logged-in user views
        // their own post.
        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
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
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
        // This check runs after the block above, so the promoted flag decides the final visibility
        // of ivNoIntres.
        if (item.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // Chat and follow buttons are hidden on the user's own posts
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
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType 0, -1 and 3 show the follow action. 2 and 4 show a disabled style that cancels
        // the follow on tap. 1 shows a disabled style that only shows a message.
        int likeType = item.getUser().getLikeType();
        if (likeType == 0 || likeType == -1 || likeType == 3) {
            holder.tvFocus.setText("+ \u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("\u5df2\u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("\u4e92\u76f8\u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ \u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1", 4));
        }
        // Make web URLs in the content clickable
        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        // Each matched URL gets its own span, and the span's click captures that URL.
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span start join it, but not text
        // inserted at its end.
        while (matcher.find()) {
            String url = matcher.group();
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) DynamicMultTypeAdapter.this.context, url);
                }
            };
            builder.setSpan(touchableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Set before setText, so the text is compiled with this emoji manager.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // 2 dp converted to pixels by screen density, for example 6 px at density 3.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" \u67e5\u770b\u5168\u6587");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Returning true consumes the long press, so the click listener below does not also fire.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context).addItem("\u590d\u5236", (dialog, which) -> {
                dialog.dismiss();
                // Copies the raw content string, not the spanned text.
                ClipData clipData = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        // The avatar is decoded at 300x300 px. DiskCacheStrategy.ALL caches both the source and
        // the resized result.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.background)).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        // Only verifyStatus 2 shows the two verification badges.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work icon appears only with a non-empty company, and workVerify 2 selects the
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
        // String concatenation turns the int counts into text, for example 0 becomes "0". The like
        // count stays visible even at zero.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // The comment and reward rows are hidden when their count is zero.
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
        // The like icon reflects whether the current user has liked the item. Tapping passes
        // position and item to the like listener.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));
        // Forwarded explosive report, or a deleted notice when the original is gone
        if (!item.getTrUserForward().getComposeReport().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String reportContent = item.getTrUserForward().getComposeReport().getContent();
            SpannableStringBuilder reportBuilder = new SpannableStringBuilder(reportContent);
            holder.tvExplosiveTitleForwardDynamic.setText(reportBuilder);
            // Only the first image is shown, as its thumb. A null, empty or zero-size image list
            // shows the placeholder view instead.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(((Image) item.getTrUserForward().getComposeReport().getImagesInfo().get(0)).getThumb())
                            .placeholder(ContextCompat.getColor(context, R.color.background)).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300)
                            .into(holder.ivExplosivePhotoForwardDynamic);
                } else {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
            }
            holder.llExplosiveForwardDynamic.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The report id is passed to the detail screen under the key "ID".
                bundle.putString("ID", item.getTrUserForward().getComposeReport().getId());
                ExplosivesDetailActivity.launch((Activity) context, bundle);
            });
            holder.llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.llExplosiveForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the position, the item and the tapped view when the options icon is pressed.
     */
    public interface OnOptionsClickListener {
        void onOption(int pos, DynamicMultiple multiple, View view);

    }

    /**
     * Receives the position and item of a forwarded post.
     */
    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int pos, DynamicMultiple multiple);

    }

    /**
     * Receives the position and item when the like area is tapped.
     */
    public interface OnPriseClickListener {
        void onPrise(int pos, DynamicMultiple multiple);
    }

    /**
     * Receives the position and the circle of a tapped circle entry.
     */
    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int pos, CircleItem circleItem);
    }

    /**
     * Receives the position and the article of a tapped article entry.
     */
    public interface OnArticleClickListener {
        void onArticleClick(int pos, ArticleItem articleItem);
    }

}
