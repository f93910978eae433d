/*
 * Turns a list of DynamicMultiple posts into feed rows of eleven kinds: plain text, image grid,
 * video, link and article posts, plus forwarded text, image, video, link, article and report
 * posts. getItemViewType picks a row code from the post's raw type and, for forwards, from the
 * forward's composeType and body type. onCreateViewHolder inflates the matching layout into a
 * holder whose views KnifeKit binds, and onBindViewHolder sends each row to the bindData2… method
 * for that code. The bind methods fill the author header, the follow and chat buttons, the text
 * with tappable web links, the counters and any forwarded body or deleted notice. Taps go to
 * listener fields set through setters, or start activities directly; two flags, isShowOption and
 * isCircleRequest, change every row.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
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
import com.evvemex.smdroid.utils.YUtils;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends RecyclerAdapter, which supplies the data list, the context and getRecItemClick used
 * throughout. Every launch casts context to Activity, so the adapter expects an Activity context
 * rather than an application one.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    /**
     * Receives taps on circle labels. Rows use it both for the poster's own circle and for the
     * circle of a forwarded post, passing whichever CircleItem belongs to the tapped label.
     */
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private ArticleAdapter.OnCircleClickListener onCircleClickListener;
    private OnArticleClickListener onArticleClickListener;
    /**
     * Called when tvFocus is tapped on a row whose author can still be followed, which the bind
     * methods decide from like types 0, -1 and 3. It is called without a null check, so the host
     * sets it before rows can be tapped.
     */
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    /**
     * Called from tvFocus when the author is already followed (like type 2) or mutually followed
     * (like type 4); the item and its position are passed so the host can update and rebind that
     * row.
     */
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    /**
     * Called from the like area llPrise with the row position and item. The adapter never changes
     * the like flag or count itself; the icon only changes when the host updates the model and the
     * row is bound again.
     */
    private OnPriseClickListener onPriseClickListener;
    /**
     * Called when the body llForwardDynamic of a forwarded text, image, video or link post is
     * tapped. Those binds attach it only while the forwarded post is not deleted and clear the
     * body listener otherwise.
     */
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    /**
     * Called from the options icon ivNoIntres with the position, the item and the tapped view as
     * third argument. Article, report and all post rows attach it.
     */
    private OnOptionsClickListener onOptionsClickListener;
    /**
     * Defaults to true. When false, every bind method hides ivNoIntres whatever the login or
     * ownership state; when true, guests and other authors see it and the viewer's own posts do
     * not.
     */
    private boolean isShowOption = true;
    /**
     * Codes 0, 1, 2, 3 and 5 are returned unchanged for the same raw post type and double as
     * RecyclerView view types. Raw type 4 is never returned as such; getItemViewType expands it
     * into the forward codes below.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_NIEPIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LINK = 3;
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_FORWARD = 4;

    /**
     * Forward codes: 40 to 43 are 40 plus the forwarded body's own type, so a forwarded body of
     * type 2 gives 42; 45 follows the same pattern for articles (raw 5), and 456 is the forwarded
     * report. Each code has its own layout and holder.
     */
    public static final int TYPE_FORWARD_TEXT = 40;
    public static final int TYPE_FORWARD_NIEPIC = 41;
    public static final int TYPE_FORWARD_VIDEO = 42;
    public static final int TYPE_FORWARD_LINK = 43;
    public static final int TYPE_FORWARD_ARTICLE = 45;
    public static final int TYPE_FORWARD_EXPLOSIVE = 456;

    /**
     * When true, the bind methods hide the poster's circle label llCircle and, for forwards that
     * are not deleted, the forwarded circle label too. Set through setCircleRequest, which redraws
     * all rows.
     */
    private boolean isCircleRequest;
    /**
     * Refreshed from CLIPBOARD_SERVICE in each bind method and read only later, when a copy menu
     * item is tapped; by then at least one bind has run, so the field is set.
     */
    ClipboardManager myClipboard;

    /**
     * Does not call notifyDataSetChanged, so the new value reaches only rows bound after the call;
     * rows already on screen keep their options icon until they are bound again.
     */
    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
    }

    /**
     * Redraws every row at once, because each bind reads the flag when deciding whether circle
     * labels are shown.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    /**
     * Only hands the context to RecyclerAdapter; listeners and both flags are set afterwards
     * through the setters.
     */
    public DynamicMultTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Maps a post to a row code. Raw types 0, 1, 2, 3 and 5 map straight across; raw type 4 is
     * refined by the forward's composeType and, for composeType 1, by the forwarded body's type.
     * Anything unmatched falls back to TYPE_TEXT, for example raw type 7, or composeType 1 with
     * body type 5.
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
            // A forward that carries no forward data is drawn as a forwarded-text row;
            // bindData2ForwardHolderText checks for the same empty forward and stops before
            // touching the forwarded area.
            DynamicForward trUserForward = dynamicMultiple.getTrUserForward();
            if (ObjectUtil.isEmpty(trUserForward)) {
                return TYPE_FORWARD_TEXT;
            }
            // composeType 1 reads its body from getComposeTrends here; composeType 2 and 3 rows
            // are later bound from getComposeArticle and getComposeReport respectively.
            int composeType = trUserForward.getComposeType();
            if (composeType == 1) {
                // The body is used without a null check, so a composeType 1 forward must carry
                // getComposeTrends.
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
            // Also reached when composeType is 1 but the body type is outside 0 to 3; neither this
            // nor the next check matches then, so control drops to the final TYPE_TEXT.
            if (composeType == 2) {
                return TYPE_FORWARD_ARTICLE;
            }
            if (composeType == 3) {
                return TYPE_FORWARD_EXPLOSIVE;
            }
        }
        // Fallback for unknown raw types and unmatched forwards; such a row is bound as a plain
        // text post from the item's own content and user.
        return TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            return new HolderText(inflate);
        } else if (viewType == TYPE_NIEPIC) {
            // Image rows get HolderNiepic, whose constructor also inflates the image grid stub
            // once for the life of the holder.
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
        // Any code not listed above gets a plain text row, matching the default branch in
        // onBindViewHolder so the cast there lines up.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
        return new HolderText(inflate);
    }

    /**
     * Recomputes the row code from the same item, so the cast in each case matches the holder
     * class onCreateViewHolder built for that code; both methods must list the same codes in step.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicMultiple dynamicMultiple = data.get(position);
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

        // Set after the type-specific bind. A tap on any part of the row that no child consumes
        // reports onItemClick with this position, the item, 0 and the holder.
        holder.itemView.setOnClickListener(view -> getRecItemClick()
                .onItemClick(position, dynamicMultiple, 0, holder));
    }

    /**
     * Binds a forwarded report row: author header, options icon, follow and chat buttons, post
     * text with tappable links, counters, and then either the report card (text, first image, tap
     * to ExplosivesDetailActivity) or a deleted notice. It reads
     * getTrUserForward().getComposeReport() without null checks, so only composeType 3 forwards,
     * which getItemViewType sends here, may reach it. This holder has no circle labels, so
     * isCircleRequest plays no part.
     */
    public void bindData2ForwardHolderExplosive(HolderForwardExplosive holder, int position, DynamicMultiple item) {
        // Chat starts only when isLogin returns true; when the author is the logged-in user an
        // info tip is shown and the handler returns before ChatActivity is launched.
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "\u4e0d\u80fd\u79c1\u4fe1\u81ea\u5df1", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // Options icon: hidden when the flag is off or the logged-in user wrote the post; shown
        // for guests, whose token is empty, and for other authors. For example a guest with the
        // flag on sees it, the same guest with the flag off does not.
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
        // Attached whatever the visibility is; a GONE view receives no touches, so it only fires
        // while the icon is shown.
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
        // This check runs after the block above; a promoted post also hides ivNoIntres.
        if (item.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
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
            // Guests, with an empty token, see both buttons; the uniqueId comparison needs
            // getUserInfo and so is only made when a token exists.
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // Refreshed here so the long-press copy menu built below finds a clipboard manager in the
        // shared field.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Like types 0, -1 and 3 show a follow button in the primary colour wired to
        // onFocusListener. The checks that follow are separate ifs on one value, so at most one
        // applies; a value outside these six leaves tvFocus with the text and listener of its
        // previous bind.
        int likeType = item.getUser().getLikeType();
        if (likeType == 0 || likeType == -1 || likeType == 3) {
            holder.tvFocus.setText("+ \u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));
        }
        // Types 2 and 4 both grey the label and route a tap to onCancelFocusListener; they differ
        // only in the text shown.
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
        // Type 1 keeps the follow text but greys it, and a tap only shows a tip instead of calling
        // any listener.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ \u5173\u6ce8");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1", 4));
        }
        // Make web URLs in the content clickable
        String content = item.getContent();
        // The builder takes a copy of the content; each span below covers a match's own start and
        // end, so a link that appears twice gets a span at each place.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Patterns.WEB_URL is Android's built-in web address pattern; find() walks the matches
        // left to right without overlap.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            // Same colour for normal and pressed text and -1 for both backgrounds; a tap opens the
            // matched text in WebCommonActivity with the adapter's context as Activity.
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) DynamicMultTypeAdapter.this.context, url);
                }
            };
            builder.setSpan(touchableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Configured on every bind with the emoji compiler built on QDQQFaceManager and a 2 dp
        // line space, converted to pixels; on a screen of density 3 that is 6 px.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        // Sets the more-action text and its link colour for this row's face view.
        holder.qmuiqqFaceView.setMoreActionText(" \u67e5\u770b\u5168\u6587");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Long press opens a one-item copy menu; returning true consumes the press so the click
        // listener set below does not fire as well.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context).addItem("\u590d\u5236", (dialog, which) -> {
                dialog.dismiss();
                // Reads data.get(position) when the menu item is tapped, so the copied text is
                // whatever the list holds at that index at that moment, not the captured item.
                ClipData clipData = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        // Tapping the text reports the same onItemClick as tapping the row, because a view with a
        // click listener takes the touch before the row would.
        holder.qmuiqqFaceView.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.tvName.setText(item.getUser().getNickname());
        // Avatar tap opens the author's page by uniqueId.
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        // Avatar load: background colour as placeholder, no transition, both the source and the
        // resized image kept in Glide's disk cache, and decoded at 300 by 300 pixels.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.background).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        // verifyStatus 2 shows both verification badges ivReal and ivReal1; any other value hides
        // both.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work icon appears only together with a company name; workVerify 2 picks icon_zhiwu
        // and any other value icon_wzwrz.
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
        // TextUtils.isEmpty treats null and empty alike, so either hides the job title.
        if (!TextUtils.isEmpty(item.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Counts are turned into strings by concatenation; passing a bare int to setText would
        // make Android look it up as a string resource id.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // Comment and reward groups collapse when their count is 0; the like and read counts are
        // never hidden here.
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
        // The like icon mirrors isZanFlag; the like tap below only reports to the host.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));
        // Forwarded explosive report, or a deleted notice when the original is gone
        if (!item.getTrUserForward().getComposeReport().isDelFlag()) {
            // Not deleted: the notice is hidden and the report card filled and shown. Each branch
            // sets both the card and the notice, so a recycled holder shows only the one this item
            // needs.
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String reportContent = item.getTrUserForward().getComposeReport().getContent();
            // The report text goes in as a plain builder with no link matching, unlike the post
            // text above.
            SpannableStringBuilder reportBuilder = new SpannableStringBuilder(reportContent);
            holder.tvExplosiveTitleForwardDynamic.setText(reportBuilder);
            // When ObjectUtil.isEmpty reports the image list empty, or the list has no entries,
            // the placeholder view ivExplosiveThumbForwardDynamic shows instead of the photo.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                    // Only the first image is loaded, as an Image cast, using its thumb URL at 300
                    // by 300 pixels.
                    Glide.with(context)
                            .load(((Image) item.getTrUserForward().getComposeReport().getImagesInfo().get(0)).getThumb())
                            .placeholder(R.color.background).dontAnimate()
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
            // Opens ExplosivesDetailActivity with the report's id placed in a Bundle under the key
            // "ID".
            holder.llExplosiveForwardDynamic.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getTrUserForward().getComposeReport().getId());
                ExplosivesDetailActivity.launch((Activity) context, bundle);
            });
            // The card is shown after its text, image and listener are set.
            holder.llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // Deleted report: card hidden and notice shown; the card's earlier listener stays
            // attached, but a GONE view cannot be tapped.
            holder.llExplosiveForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the position, the item and the tapped options icon as the view.
     */
    public interface OnOptionsClickListener {
        void onOption(int pos, DynamicMultiple multiple, View view);

    }

    /**
     * Receives a tap on a forwarded post's body; the outer item is passed, and the forwarded data
     * is reachable through its getTrUserForward.
     */
    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int pos, DynamicMultiple multiple);

    }

    /**
     * Receives a tap on the like area with the row position and the item exactly as bound.
     */
    public interface OnPriseClickListener {
        void onPrise(int pos, DynamicMultiple multiple);
    }

    /**
     * Receives the row position and the CircleItem of whichever circle label was tapped, the
     * poster's or the forwarded post's.
     */
    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int pos, CircleItem circleItem);
    }

    /**
     * Callback carrying a row position and an ArticleItem.
     */
    public interface OnArticleClickListener {
        void onArticleClick(int pos, ArticleItem articleItem);
    }

    /**
     * Binds the data of a forwarded-article row to its views.
     */
    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, int posi, DynamicMultiple dy) {
        // Chat is gated by isLogin, and the own-post case shows a tip. This method also reads
        // getTrUserForward().getComposeArticle() without null checks, so it relies on the
        // composeType 2 data that routed the row here.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (dy.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, dy.getUser().getUniqueId());
            }
        });

        // Options icon from the flag, the login token and ownership, in that order; the top flag
        // checked next may still hide it.
        if (isShowOption) {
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
        // Attached even when hidden; only a visible icon can be tapped.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(posi, dy, v));

        // A top row shows tvAd and hides the options icon; other rows keep the visibility set by
        // the option checks above.
        if (dy.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
        }

        // Own-post detection compares the logged-in uniqueId with the author's; with no token both
        // chat and follow remain visible.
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
            // -1 is handled like 0 and 3. Because each known code matches exactly one of these
            // separate ifs, tvFocus gets one text, colour and listener per bind.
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
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }


//        正则匹配超链接
        String text = dy.getContent();
        // Each link gets one span over [m.start(), m.end()); a match running from index 3 to 15
        // colours those 12 characters.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Android's stock web address pattern, reused for every match in the post text.
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(text);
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
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy menu reads the content from the data list at the bound index when its item is
        // tapped.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(posi).getContent());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // Text taps mirror a row tap through getRecItemClick with the same arguments.
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(posi, dy, 0, holder));

        holder.tvName.setText(dy.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dy.getUser().getUniqueId()));
        Glide.with(context).load(dy.getUser().getAvatar()).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);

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
        holder.tvPrise.setText(dy.getLikeCount() + "");
        holder.tvCommet.setText(dy.getCommentCount() + "");
        holder.tvSang.setText(dy.getRewardCount() + "");
        holder.tvRead.setText(dy.getReadingCount() + "");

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

        // Outer circle label: shown only outside circle requests and only for posts with
        // sourceFlag 1; getBusinessCircle is only read in that case, so a circle post must carry
        // its circle.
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

        // A deleted article replaces the forwarded card with the notice and also hides the
        // forwarded circle label; the outer label keeps what the block above decided.
        if (!dy.getTrUserForward().getComposeArticle().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // The forwarded article's circle label follows the same rules as the outer one, using
            // the article's own sourceFlag and business circle.
            if (!isCircleRequest) {
                if (dy.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(dy.getTrUserForward().getComposeArticle().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(posi, dy.getTrUserForward().getComposeArticle().getBusinessCircle()));

                    // When both the post and the forwarded article come from circles, only the
                    // forwarded circle label remains. This has to run after the outer label was
                    // shown above; running it earlier would let that block show the label again.
                    if(dy.getSourceFlag() == 1 && dy.getTrUserForward().getComposeArticle().getSourceFlag() == 1){
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }
            // Builds "@" + nickname + " " + title and highlights the "@nickname" prefix. With
            // nickname "abc" and title "Hi" the text is "@abc Hi" and the span covers indices 0 to
            // 4.
            String name = dy.getTrUserForward().getToUser().getNickname();
            String text2 = "@" + name + " " + dy.getTrUserForward().getComposeArticle().getTitle();
            SpannableStringBuilder span = new SpannableStringBuilder(text2);
            // This prefix span uses a light grey background in both states, unlike the link spans,
            // and its click handler is empty, so it only looks like a link.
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

            // The title view gets the spanned prefix but no link matching, so addresses inside a
            // title stay plain text.
            holder.tvArticleTitleForwardDynamic.setText(span);
            // The first entry of getImageArr is loaded as the card photo; a null or empty list
            // shows the placeholder view ivArticleThumbForwardDynamic instead.
            if (!ObjectUtil.isEmpty(dy.getTrUserForward().getComposeArticle().getImageArr())) {
                if (dy.getTrUserForward().getComposeArticle().getImageArr().size() > 0) {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load(dy.getTrUserForward().getComposeArticle().getImageArr().get(0)).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivArticlePhotoForwardDynamic);
                } else {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            }else{
                holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
            }


            // Opens ArticleDetailSqActivity with the article id under "ID", its sourceFlag, and
            // the article itself as a Serializable under "articleItem" after the forward's target
            // user is attached to it. "isJoin" is added only for circle articles and read from the
            // article's own business circle.
            holder.llArticleForwardDynamic.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", dy.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag", dy.getTrUserForward().getComposeArticle().getSourceFlag());
                ArticleItem articleItem = dy.getTrUserForward().getComposeArticle();
                articleItem.setUser(dy.getTrUserForward().getToUser());
                bundle.putSerializable("articleItem", articleItem);
                if(dy.getTrUserForward().getComposeArticle().getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",dy.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch((Activity) context, bundle);
            });
            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // Deleted article: card and forwarded circle label hidden, notice shown.
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }



    }

    public void bindData2ForwardHolderLink(HolderForwardLink holder, int position, DynamicMultiple dynamicMultiple) {

        // Own posts get a tip, other authors open ChatActivity, and nothing happens when isLogin
        // returns false.
        holder.tvChat.setOnClickListener(view -> {

            if (AccountManager.getInstance().isLogin(context)) {
                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {

                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);

                } else {
                    ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                }
            }
        });

        // Same options rule as the other rows: guests and other authors see the icon while the
        // flag is on; the viewer's own posts and any row with the flag off do not.
        if (isShowOption) {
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

        // A promoted post also hides ivNoIntres; otherwise the isShowOption result above stays.
        if (dynamicMultiple.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);

        }
        // Chat and follow are hidden only for a logged-in viewer's own post.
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

        // Refreshed before the copy menu below can be opened.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        //关注
        if (dynamicMultiple.getUser().getLikeType() == 0 || dynamicMultiple.getUser().getLikeType() == -1 || dynamicMultiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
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

        // Links are found by the matcher, but each span starts at content.indexOf(link), the first
        // place that text occurs; for a link that appears once this is the match position, so a
        // 10-character link found at index 6 gets span 6 to 16.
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
            // SPAN_INCLUSIVE_EXCLUSIVE lets the span grow over text inserted at its start but not
            // at its end.
            style.setSpan(touchableSpan, content.indexOf(link),
                    content.indexOf(link) + link.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler
                .getInstance(QDQQFaceManager.getInstance()));
        // 2 dp of extra line spacing, converted for the screen density.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(style);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        // Builds a one-item menu whose copy action reads the list at this position when tapped.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index1) -> {

                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });

        // Text taps behave like a row tap.
        holder.qmuiqqFaceView.setOnClickListener(view -> getRecItemClick().onItemClick(position, dynamicMultiple, 0, holder));

        holder.tvName.setText(dynamicMultiple.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId()));
        Glide.with(context).load(dynamicMultiple.getUser().getAvatar())
                .placeholder(R.color.background)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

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

        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText("" + dynamicMultiple.getReadingCount());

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

        // The outer circle label follows the post's sourceFlag unless the adapter serves a circle
        // request.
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

        // Deleted forwarded post: link card and forwarded text hidden, notice shown, and the body
        // listener cleared, so a recycled holder stops reporting taps for the forwarded body of an
        // earlier row.
        if (dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()) {
            //已删除
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler
                    .getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
            holder.llForwardDynamic.setOnClickListener(null);
        } else {
            //未删除
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // Not deleted: the notice, body and link card are all set explicitly because this
            // holder may have shown a deleted forward before.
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
                    // Both posts from circles: the outer label is hidden so only the forwarded
                    // post's circle shows.
                    if (dynamicMultiple.getSourceFlag() == 1 && dynamicMultiple.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }

            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }

            // Builds "@nickname content" and runs the link matcher over the whole combined string,
            // so offsets include the prefix: with nickname "abc", a link that starts at index 2 of
            // the forwarded content starts at index 7 here.
            String toUserName = dynamicMultiple.getTrUserForward().getToUser().getNickname();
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
                // Span placed at the first occurrence of the matched link in the combined text.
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
            // Prefix span from the first "@nickname" to its end; for nickname "abc" that is 0 to
            // 4.
            style1.setSpan(touchableSpan1, content1.indexOf("@" + toUserName),
                    content1.indexOf("@" + toUserName) + ("@" + toUserName).length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler
                    .getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(style1);

            // The card title falls back to the raw URL when the link has no title.
            if (!TextUtils.isEmpty(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }

            // The link image loads without a placeholder, unlike the avatar, and its view is
            // hidden when there is no image URL.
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

            // Card tap opens the link URL in WebCommonActivity; tapping elsewhere on the forwarded
            // body goes to onForwardDynamicClickListener set just below.
            holder.llLinkForwardDynamic.setOnClickListener(v -> WebCommonActivity.launch((Activity) context, dynamicMultiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl()));

            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position, dynamicMultiple));
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a row showing a forwarded video post: the author header, the focus and chat
     * buttons, the post text with clickable links, the counters and the forwarded post.
     */
    public void bindData2ForwardHolderVideo(HolderForwardVideo holderForwardVideo, final int position, final DynamicMultiple dynamicMultiple) {
        // This method names fields through this and DynamicMultTypeAdapter.this; both reach the
        // same adapter fields that other methods use by bare name. Chat follows the usual isLogin
        // and own-post checks.
        holderForwardVideo.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(this.context)) {
                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(this.context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) this.context, dynamicMultiple.getUser().getUniqueId());
                }
            }
        });
        // Options icon rules: flag first, then token, then ownership.
        if (this.isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                    holderForwardVideo.ivNoIntres.setVisibility(View.GONE);
                } else {
                    holderForwardVideo.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holderForwardVideo.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holderForwardVideo.ivNoIntres.setVisibility(View.GONE);
        }
        holderForwardVideo.ivNoIntres.setOnClickListener(view -> DynamicMultTypeAdapter.this.onOptionsClickListener.onOption(position, dynamicMultiple, view));
        // A top-propped post shows tvAd and hides the options icon; any other post keeps the
        // visibility set by the option-button block.
        if (dynamicMultiple.isPropTopFlag()) {
            holderForwardVideo.tvAd.setVisibility(View.VISIBLE);
            holderForwardVideo.ivNoIntres.setVisibility(View.GONE);
        } else {
            holderForwardVideo.tvAd.setVisibility(View.GONE);
        }
        // Own post of a logged-in viewer hides chat and follow; guests see both.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holderForwardVideo.tvChat.setVisibility(View.GONE);
                holderForwardVideo.tvFocus.setVisibility(View.GONE);
            } else {
                holderForwardVideo.tvChat.setVisibility(View.VISIBLE);
                holderForwardVideo.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holderForwardVideo.tvChat.setVisibility(View.VISIBLE);
            holderForwardVideo.tvFocus.setVisibility(View.VISIBLE);
        }
        this.myClipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Like type drives tvFocus as in the other rows: 0, -1 and 3 follow, 2 and 4 cancel, 1 is
        // greyed with a tip.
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
        // Span bounds come from indexOf on the content; a link found once at index 0 with length
        // 12 gets span 0 to 12.
        String content = dynamicMultiple.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(this.context, R.color.color_location), ContextCompat.getColor(this.context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View view) {
                    WebCommonActivity.launch((Activity) DynamicMultTypeAdapter.this.context, group);
                }
            }, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holderForwardVideo.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Line spacing in pixels from 2 dp.
        holderForwardVideo.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(this.context, 2));
        holderForwardVideo.qmuiqqFaceView.setText(spannableStringBuilder);
        holderForwardVideo.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holderForwardVideo.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(this.context, R.color.color_location));
        // Copy menu for the post text; returning true keeps the long press from also counting as a
        // click.
        holderForwardVideo.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(DynamicMultTypeAdapter.this.context).addItem("复制", (dialogInterface, which) -> {
                dialogInterface.dismiss();
                ClipData clipData = ClipData.newPlainText("text", DynamicMultTypeAdapter.this.data.get(position).getContent());
                DynamicMultTypeAdapter.this.myClipboard.setPrimaryClip(clipData);
                Toast.makeText(DynamicMultTypeAdapter.this.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        // Tapping the post text reports a row click with this holder.
        holderForwardVideo.qmuiqqFaceView.setOnClickListener(view -> DynamicMultTypeAdapter.this.getRecItemClick().onItemClick(position, dynamicMultiple, 0, holderForwardVideo));
        holderForwardVideo.tvName.setText(dynamicMultiple.getUser().getNickname());
        holderForwardVideo.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) DynamicMultTypeAdapter.this.context, dynamicMultiple.getUser().getUniqueId()));
        Glide.with(this.context).load(dynamicMultiple.getUser().getAvatar()).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holderForwardVideo.ivHead);
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            holderForwardVideo.ivReal.setVisibility(View.VISIBLE);
            holderForwardVideo.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holderForwardVideo.ivReal.setVisibility(View.GONE);
            holderForwardVideo.ivReal1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCompany())) {
            holderForwardVideo.tvCompany.setVisibility(View.VISIBLE);
            holderForwardVideo.tvCompany.setText(dynamicMultiple.getUser().getCompany());
            holderForwardVideo.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getWorkVerify() == 2) {
                holderForwardVideo.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holderForwardVideo.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holderForwardVideo.ivWork.setVisibility(View.GONE);
            holderForwardVideo.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getPosition())) {
            holderForwardVideo.tvJob.setVisibility(View.VISIBLE);
            holderForwardVideo.tvJob.setText(dynamicMultiple.getUser().getPosition());
        } else {
            holderForwardVideo.tvJob.setVisibility(View.GONE);
        }
        holderForwardVideo.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        holderForwardVideo.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holderForwardVideo.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holderForwardVideo.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holderForwardVideo.tvRead.setText("" + dynamicMultiple.getReadingCount());
        if (dynamicMultiple.getCommentCount() == 0) {
            holderForwardVideo.llComment.setVisibility(View.GONE);
        } else {
            holderForwardVideo.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            holderForwardVideo.llSang.setVisibility(View.GONE);
        } else {
            holderForwardVideo.llSang.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.isZanFlag()) {
            holderForwardVideo.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holderForwardVideo.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holderForwardVideo.llPrise.setOnClickListener(view -> DynamicMultTypeAdapter.this.onPriseClickListener.onPrise(position, dynamicMultiple));
        // Outer circle label only for circle posts and only outside circle requests.
        if (!this.isCircleRequest) {
            if (dynamicMultiple.getSourceFlag() == 1) {
                holderForwardVideo.llCircle.setVisibility(View.VISIBLE);
                holderForwardVideo.tvCircleName.setText(dynamicMultiple.getBusinessCircle().getCircleName());
                holderForwardVideo.llCircle.setOnClickListener(view -> DynamicMultTypeAdapter.this.onDynamicCircleClickListener.onDynamicCircleClick(position, dynamicMultiple.getBusinessCircle()));
            } else {
                holderForwardVideo.llCircle.setVisibility(View.GONE);
            }
        } else {
            holderForwardVideo.llCircle.setVisibility(View.GONE);
        }

        // Non-deleted forward: notice hidden, forwarded circle label decided, then text, video
        // thumbnail and listeners filled; the else branch collapses all of it.
        if (!dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()) {
            holderForwardVideo.tvforwardDynamicDelete.setVisibility(View.GONE);

            // The forwarded circle label is hidden throughout a circle request.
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
                    // Two circle posts leave only the forwarded circle label; this runs after the
                    // outer label was set above.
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

            // nickName already starts with "@", so the prefix span is simply indexOf(nickName) to
            // that plus its length, and the matcher again works on the combined string.
            String nickName = "@"+dynamicMultiple.getTrUserForward().getToUser().getNickname();
            String forwardContent = nickName+" "+dynamicMultiple.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder forwardBuilder = new SpannableStringBuilder(forwardContent);
            Matcher forwardMatcher = Patterns.WEB_URL.matcher(forwardContent);
            while (forwardMatcher.find()) {
                final String url = forwardMatcher.group();
                // Delegates to spannableStringBuilderSetLink, which places the span at the first
                // occurrence of url in forwardContent.
                spannableStringBuilderSetLink(forwardBuilder, forwardContent, url);
            }
            // highlight the "@nickname" prefix of the forwarded post
            forwardBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                    ContextCompat.getColor(context,R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, forwardContent.indexOf(nickName), forwardContent.indexOf(nickName)+nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The forwarded text view gets the same compiler and spacing as the post text.
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setText(forwardBuilder);
            // With video info present, the thumbnail loads from its image URL and a tap on the
            // video area opens VideoPreviewActivity with the video URL.
            if (!ObjectUtil.isEmpty(dynamicMultiple.getTrUserForward().getComposeTrends().getVideoInfo())) {
                Glide.with(context)
                        .load(dynamicMultiple.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(R.color.background)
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

            // A tap on the forwarded body reports the outer item to the host.
            holderForwardVideo.llForwardDynamic.setOnClickListener(view  -> {
                    this.onForwardDynamicClickListener.onForwardDynamicClick(position, dynamicMultiple);
            });
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            holderForwardVideo.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
        }
        else {
            // Deleted: video area, forwarded circle label and text hidden, notice shown.
            holderForwardVideo.rlVideoForwardDynamic.setVisibility(View.GONE);
            holderForwardVideo.llCircleForwardDynamic.setVisibility(View.GONE);
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holderForwardVideo.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holderForwardVideo.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
            // Clearing the listener keeps a recycled holder from reporting an earlier row's
            // forwarded body.
            holderForwardVideo.llForwardDynamic.setOnClickListener(null);
        }
    }

    public void bindData2ForwardHolderNiepic(HolderForwardNiepic holder, int position, DynamicMultiple item) {
      // Chat only after isLogin; own posts get a tip and return early.
      holder.tvChat.setOnClickListener(v -> {
        if (AccountManager.getInstance().isLogin(context)) {
          if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
            QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
          }
          ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
        }
      });
      // Options icon hidden with the flag off or on the viewer's own post.
      if(isShowOption) {
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
          if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
            holder.ivNoIntres.setVisibility(View.GONE);
          } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
          }
        } else {
          holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
      }else{
        holder.ivNoIntres.setVisibility(View.GONE);
      }
      // Only a visible icon can deliver this tap.
      holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item, v));
      // A promoted item also hides ivNoIntres; otherwise the option check above stays.
      if(item.isPropTopFlag()){
        //置顶
        holder.tvAd.setVisibility(View.VISIBLE);
        holder.ivNoIntres.setVisibility(View.GONE);
      }else {
        holder.tvAd.setVisibility(View.GONE);
      }

      // A guest sees chat and follow on every post.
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
      myClipboard =(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

      // 0, -1 and 3 turn tvFocus into a follow action routed to onFocusListener.
      if (item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1 ||item.getUser().getLikeType() == 3) {
        holder.tvFocus.setText("+ 关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        holder.tvFocus.setOnClickListener(v -> {
          onFocusListener.onFocus(item, position);
        });
      }
      //已关注
      if (item.getUser().getLikeType() == 2) {
        holder.tvFocus.setText("已关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        holder.tvFocus.setOnClickListener(v -> {
          onCancelFocusListener.onCancel(item, position);
        });
      }
      //互关注
      if (item.getUser().getLikeType() == 4) {
        holder.tvFocus.setText("互相关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        holder.tvFocus.setOnClickListener(v -> {
          onCancelFocusListener.onCancel(item, position);
        });
      }
      //关注自己
      if (item.getUser().getLikeType() == 1) {
        holder.tvFocus.setText("+ 关注");
        holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        holder.tvFocus.setOnClickListener(v -> {
          QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
        });
      }
      // Link spans use text.indexOf(group); for a link that occurs once this equals the matcher's
      // bounds.
      final String text = item.getContent();
      final SpannableStringBuilder builder = new SpannableStringBuilder(text);
      Matcher matcher = Patterns.WEB_URL.matcher(text);
      while (matcher.find()) {
        final String group = matcher.group();
        QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
          @Override
          public void onSpanClick(View widget) {
            WebCommonActivity.launch((Activity) context, group);
          }
        };
        builder.setSpan(span, text.indexOf(group), text.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      // Face view configured before its text is set on each bind.
      holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
      holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
      holder.qmuiqqFaceView.setText(builder);
      holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
      holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
      /**
       * 长按文本进行复制
       */
      holder.qmuiqqFaceView.setOnLongClickListener(v -> {
        // One-item menu; the copy reads the list at the bound index when chosen.
        QMUIDialog.MenuDialogBuilder qmuiDialog = new QMUIDialog.MenuDialogBuilder(context);
        qmuiDialog.addItem("复制", (d, which) -> {
          final String s = "text";
          d.dismiss();
          ClipData clip = ClipData.newPlainText(s, data.get(position).getContent());
          myClipboard.setPrimaryClip(clip);
          Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }).show();

        return true;
      });
      holder.qmuiqqFaceView.setOnClickListener(v -> {
        getRecItemClick().onItemClick(position, item, 0, holder);
      });

      holder.tvName.setText(item.getUser().getNickname());
      holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
      Glide.with(context)
          .load(item.getUser().getAvatar())
          .placeholder(R.color.background)
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .override(300, 300)
          .into(holder.ivHead);
      // Both badges follow verifyStatus 2.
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
        //职务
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
      //时间
      holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
      holder.tvPrise.setText("" + item.getLikeCount());
      holder.tvCommet.setText("" + item.getCommentCount());
      holder.tvSang.setText("" + item.getRewardCount());
      holder.tvRead.setText("" + item.getReadingCount());
      // Comment and reward groups collapse at zero.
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
      holder.llPrise.setOnClickListener(v -> {
        onPriseClickListener.onPrise(position, item);
      });

      // The circle label reads getBusinessCircle only for sourceFlag 1, so a circle post must
      // carry its circle.
      if (!isCircleRequest) {
        if (item.getSourceFlag() == 1) {
          //来自商圈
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

      //转发动态
      holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
      holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
      // The forwarded body's delete flag picks between the forwarded content and the notice; the
      // forwarded face view was configured just above for both cases.
      if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
        holder.tvforwardDynamicDelete.setVisibility(View.GONE);

        // The forwarded circle label is hidden throughout a circle request.
        if (!isCircleRequest) {
          if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
            //来自商圈
            holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
            holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
            holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeTrends().getBusinessCircle());
              }
            });

            // Two circle posts: only the forwarded circle label stays.
            if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
              holder.llCircle.setVisibility(View.GONE);
            }
          } else {
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
          }
        } else {
          holder.llCircleForwardDynamic.setVisibility(View.GONE);
        }

        // The forwarded text is "@" + nickname + " " + content; nickname "abc" with content "hi"
        // gives "@abc hi" and a prefix span over indices 0 to 4.
        String toNickName = item.getTrUserForward().getToUser().getNickname();
        String toContentText = "@" + toNickName + " " + item.getTrUserForward().getComposeTrends().getContent();
        SpannableStringBuilder toContentBuilder = new SpannableStringBuilder(toContentText);
        Matcher toContentMatcher = Patterns.WEB_URL.matcher(toContentText);
        while (toContentMatcher.find()) {
          final String group = toContentMatcher.group();
          QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
              ContextCompat.getColor(context, R.color.color_location), -1, -1) {
            @Override
            public void onSpanClick(View widget) {
              WebCommonActivity.launch((Activity) context, group);
            }
          };
          toContentBuilder.setSpan(span, toContentText.indexOf(group), toContentText.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Prefix span: link colours, unchanged background and an empty click handler, so
        // "@nickname" only looks like a link.
        toContentBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
          @Override
          public void onSpanClick(View widget) {

          }
        }, toContentText.indexOf("@" + toNickName), toContentText.indexOf("@" + toNickName)
            + ("@" + toNickName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceViewForwardDynamic.setText(toContentBuilder);

        // Maps each forwarded Image to a PhotoInfo for the grid, copying thumb URL, height, width,
        // size, suffix and content type; a null image list leaves this list empty.
        List<PhotoInfo> imageList = new ArrayList<>();
        List<Image> imageIdArr = item.getTrUserForward().getComposeTrends().getImagesInfo();
        if (imageIdArr != null) {
          for (Image image : imageIdArr) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setUrl(image.getThumb());
            photoInfo.setH(image.getHeight());
            photoInfo.setW(image.getWidth());
            photoInfo.setSize(image.getSize());
            photoInfo.setSuffix(image.getSuffix());
            photoInfo.setContentType(image.getContentType());
            imageList.add(photoInfo);
          }
        }
        // The grid is shown only for at least one image; otherwise it is hidden.
        if (null != imageIdArr && imageIdArr.size() > 0) {
          holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
          holder.multiImageViewForwardDynamic.setList(imageList, context);
          // The listener builds the URL array from getSource on each tap, so the gallery gets
          // source URLs while the grid shows thumbs; with three images and pos_ 1 the gallery gets
          // three URLs and opens at index 1.
          holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos_) {
              String[] urls = new String[imageIdArr.size()];
              for (int i = 0; i < imageIdArr.size(); i++) {
                urls[i] = imageIdArr.get(i).getSource();
              }
              ImageGalleryActivity.show(context, urls, pos_);
            }
          });
        } else {
          holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
        }

        holder.llForwardDynamic.setOnClickListener(v -> {
          onForwardDynamicClickListener.onForwardDynamicClick(position, item);
        });
        holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        // The stub was inflated in the constructor, so ViewStub.setVisibility now applies to the
        // inflated layout and shows or hides the whole image area.
        holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
      } else {
        //该内容已删除
        holder.viewStubForwardDynamic.setVisibility(View.GONE);
        // The forwarded circle label is hidden along with the deleted content.
        holder.llCircleForwardDynamic.setVisibility(View.GONE);
        holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        // Clears the body listener so a deleted forward cannot be opened.
        holder.llForwardDynamic.setOnClickListener(null);
      }
    }

    /**
     * 动态列表adapter
     */
    /**绑定文字转发*/
    public void bindData2ForwardHolderText(HolderForwardText holder,int position,DynamicMultiple item){
        // Chat goes through isLogin and shows a tip for one's own post. This row also receives
        // forwards without forward data from getItemViewType and handles them with the early
        // return near the end of the method.
        holder.tvChat.setOnClickListener(view -> {
            if(AccountManager.getInstance().isLogin(context)) {
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // Guest case written first: no token means visible; with a token the icon hides only on
        // the viewer's own post.
        if(isShowOption){
            if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
                holder.ivNoIntres.setVisibility(View.VISIBLE);

            }else{
                if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId()))
                    holder.ivNoIntres.setVisibility(View.GONE);
                else holder.ivNoIntres.setVisibility(View.VISIBLE);

            }
        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position,item,view));
        // Pinned items hide the more button; all others keep the result of the option-button
        // block.
        if(item.isPropTopFlag()){
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        }else {
            holder.tvAd.setVisibility(View.GONE);
        }

        // No token: chat and follow both visible.
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }else {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }

         myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        //关注
        if(item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));
        }
        // Types 2 and 4 route to onCancelFocusListener with greyed text.
        if(item.getUser().getLikeType()==2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));

        }
        if(item.getUser().getLikeType()==4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));

        }
        if(item.getUser().getLikeType()==1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }

        //文本展示
        String content = item.getContent();
        // Spans use matcher.start() and matcher.end(), so a link that appears twice gets a span at
        // each place.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            spannableString.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            WebCommonActivity.launch((Activity) context,group);
                        }
                    }
                    , matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // The copy reads the list at this position when the menu item is tapped.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context , "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });


        // Text tap reports a row click.
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            getRecItemClick().onItemClick(position,item,0,holder);
        });
        //昵称
        holder.tvName.setText(item.getUser().getNickname());

        // Avatar opens the author's page.
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        //头像
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.background).
                dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holder.ivHead);
        //实名认证
        if(item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getWorkVerify()==2)
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            else holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
        }else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else{
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvCommet.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.tvRead.setText(""+item.getReadingCount());
        // Comment and reward groups collapse at zero.
        if(item.getCommentCount()==0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if(item.getRewardCount()==0){
            holder.llSang.setVisibility(View.GONE);
        }else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if(item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));

        // The outer circle label is set before the forward part, which may hide it again.
        if(!isCircleRequest) {
            //圈子
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

       // With no forward data the method stops here, after the outer post is bound, leaving the
       // forwarded-area views untouched.
       if(ObjectUtil.isEmpty(item.getTrUserForward()))return;
        // A deleted forwarded post shows the notice and clears the body listener; otherwise the
        // forwarded text and its circle label are filled.
        if(!item.getTrUserForward().getComposeTrends().isDelFlag()){
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // Circle request: the forwarded circle label is hidden.
            if(!isCircleRequest) {
            //被转的圈子信息
            if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeTrends().getBusinessCircle());
                    }
                });
                //不同帖子如果都还在圈子里面，底部就只显示被转的圈子
                if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1)
                    holder.llCircle.setVisibility(View.GONE);
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }
        }else holder.llCircleForwardDynamic.setVisibility(View.GONE);
            //被转动态 文本展示

            String nick = item.getTrUserForward().getToUser().getNickname();
            // Combined text "@nick content"; link spans use the matcher's own bounds in this
            // combined string, so the prefix is already counted.
            String contentForward = "@"+nick+" "+item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spannableString1 = new SpannableStringBuilder(contentForward);
            // The matcher runs over the whole combined text, prefix included.
            Matcher matcher1 = Patterns.WEB_URL.matcher(contentForward);
            while (matcher1.find()) {
                final String group = matcher1.group();
                spannableString1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            @Override
                            public void onSpanClick(View widget) {
                                WebCommonActivity.launch((Activity) context,group);
                            }
                        }
                        , matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //被转@部分点击
            spannableString1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                        }
                    }
                    , contentForward.indexOf("@"+nick), contentForward.indexOf("@"+nick) + ("@"+nick).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            //被转动态 文本展示
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(spannableString1);
            // Body tap is reported only while the forwarded post exists.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position,item));
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);

        }else {
            // Deleted: forwarded circle label and text hidden, notice shown.
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
            holder.llForwardDynamic.setOnClickListener(null);
        }


    }

    /**
     * 动态适配器（多type形式）
     */
    public void bindData2ArticleHolder(HolderArticle holder, int position, DynamicMultiple item){
        // Article rows bind the header, buttons, linked text and counters, then the article card
        // from getShangmiArticle, which is used without a null check. Chat needs isLogin, and own
        // posts show a tip.
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AccountManager.getInstance().isLogin(context)){
                    if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                        QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }else{
                        ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
                    }

                }
            }
        });

        // Options icon: flag, token, ownership.
        if(isShowOption){
            if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
                if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else{
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else{
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }

        }else{
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));

        // Promoted items hide ivNoIntres; all others keep the result of the option check above.
        if(item.isPropTopFlag()){
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        }else {
            holder.tvAd.setVisibility(View.GONE);
        }

        // Only a logged-in viewer's own post hides chat and follow.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else{
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else{
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        myClipboard =(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //判断关注
        if(item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

            // Anonymous classes here work like the lambdas elsewhere; each captures item and
            // position from this bind.
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFocusListener.onFocus(item,position);
                }
            });

        }
        // Followed and mutually followed both cancel on tap.
        if(item.getUser().getLikeType() == 2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelFocusListener.onCancel(item,position);
                }
            });
        }
        if(item.getUser().getLikeType() == 4){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelFocusListener.onCancel(item,position);
                }
            });
        }
        if(item.getUser().getLikeType() == 1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            });
        }

        // Spans go on a copy of the content; the item's own String is unchanged.
        String content = item.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // 正则匹配链接
        Matcher matcherIn = Patterns.WEB_URL.matcher(content);
        // Matcher bounds give each occurrence of a link its own span.
        while (matcherIn.find()) {
            final String group = matcherIn.group();
            QMUITouchableSpan urlSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            spannableString.setSpan(urlSpan, matcherIn.start(),
                    matcherIn.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));

        // Long press opens the copy menu for the post text.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        String text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            //return true表示这次点击消费了长按事件，之后就不会触发点击事件了
            return true;
        });

        // Text tap reports onItemClick for this row.
        holder.qmuiqqFaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position,item,0,holder);
            }
        });

        // Avatar tap opens UserPageActivity.
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into(holder.ivHead);


        if(item.getUser().getVerifyStatus() == 2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else{
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Company name controls both tvCompany and the work icon.
        if(!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getWorkVerify() == 2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else{
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else{
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else{
            holder.tvJob.setVisibility(View.GONE);
        }

        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvCommet.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.tvRead.setText(""+item.getReadingCount());

        // Comment group hidden at zero comments.
        if(item.getCommentCount() == 0){
            holder.llComment.setVisibility(View.GONE);
        }else{
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if(item.getRewardCount() == 0){
            holder.llSang.setVisibility(View.GONE);
        }else{
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if(item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else{
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        // Outer circle label shown only for circle posts outside a circle request.
        if(!isCircleRequest){
            if(item.getSourceFlag() == 1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                    }
                });
            }else{
                holder.llCircle.setVisibility(View.GONE);
            }
        }else{
            holder.llCircle.setVisibility(View.GONE);
        }

        // The title is set as plain text; article rows must carry getShangmiArticle.
        holder.tvArticleTitle.setText(item.getShangmiArticle().getTitle());

        // A null or empty image list shows the placeholder thumb; otherwise the first image URL is
        // loaded into ivArticlePhoto.
        if(ObjectUtil.isEmpty(item.getShangmiArticle().getImageArr())){
            holder.ivArticlePhoto.setVisibility(View.GONE);
            holder.ivArticleThumb.setVisibility(View.VISIBLE);
        }else{
            if(item.getShangmiArticle().getImageArr().size() > 0){
                holder.ivArticlePhoto.setVisibility(View.VISIBLE);
                holder.ivArticleThumb.setVisibility(View.GONE);
                Glide.with(context)
                        .load(item.getShangmiArticle().getImageArr().get(0))
                        .placeholder(R.color.background)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300,300)
                        .into(holder.ivArticlePhoto);
            }else{
                holder.ivArticlePhoto.setVisibility(View.GONE);
                holder.ivArticleThumb.setVisibility(View.VISIBLE);
            }
        }

        // Detail launch passes the article id under "ID" and its sourceFlag. For circle articles,
        // isJoin comes from the post's own business circle, item.getBusinessCircle(), rather than
        // from the article.
        holder.llArticle.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ID",item.getShangmiArticle().getId());
            bundle.putInt("sourceFlag",item.getShangmiArticle().getSourceFlag());
            // isJoin is only put for sourceFlag 1, so the bundle has no such key for other
            // articles.
            if(item.getShangmiArticle().getSourceFlag() == 1){
                bundle.putBoolean("isJoin",item.getBusinessCircle().isJoinFlag());
            }
            ArticleDetailSqActivity.launch((Activity) context,bundle);
        });

    }

    /**
     * Binds a video post: author header, options icon, follow and chat buttons, text with tappable
     * links, supply and demand lines with copy menus, location, counters, circle label and the
     * video thumbnail that opens VideoPreviewActivity. Supply and demand rows collapse when their
     * text is empty; the video area collapses when getVideoInfo is empty.
     */
    public void bindData2VideoHolder(DynamicMultTypeAdapter.HolderVideo holder, int position, DynamicMultiple item) {

        // Chat after isLogin; own posts get a tip and return before launch.
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)){
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
        // Options icon rules as in the other rows.
        if(isShowOption){
            if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
                if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }

        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position,item,view);
        });
        //是否竞价广告
        if(item.isPropTopFlag()){
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        }else {
            holder.tvAd.setVisibility(View.GONE);
        }
        // Chat and follow hidden only on the logged-in viewer's own post.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

         //获取剪贴板管理器：
        myClipboard   = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
         if(item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3){
         //未关注
             holder.tvFocus.setText("+ 关注");
             holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
             holder.tvFocus.setOnClickListener(v->{
                 onFocusListener.onFocus(item,position);
             });
         }
        // 2 shows the followed label and cancels on tap.
        if(item.getUser().getLikeType() == 2){
            //已关注
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if(item.getUser().getLikeType() == 4){
            //互相关注
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if(item.getUser().getLikeType() == 1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v->{
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);

            });
        }
        // Spans placed at content.indexOf(group); a link that appears once is marked at its match
        // position.
        String content = item.getContent();
        final SpannableStringBuilder sp = new SpannableStringBuilder(content);

        // Make every web link in the content clickable
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan span=new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),ContextCompat.getColor(context,R.color.color_location),-1,-1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            sp.setSpan(span, content.indexOf(group),
                    content.indexOf(group) + group.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Face view setup before setText.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        holder.qmuiqqFaceView.setText(sp);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        // Copy menu for the post text.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制",(dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
           return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        // Avatar opens the author's page.
        holder.ivHead.setOnClickListener(v->{
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holder.ivHead);
        if(item.getUser().getVerifyStatus() == 2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getWorkVerify() == 2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));


        // Supply and demand rows appear only for non-empty text; TextUtils.isEmpty treats null
        // like empty.
        if(TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        // tvGong carries the supply text and tvXu the demand text.
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Taps on supply or demand text report a row click, since these clickable views take the
        // touch first.
        holder.tvGong.setOnClickListener(v->{
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        holder.tvXu.setOnClickListener(v->{
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        // Long press copies the supply text read from the list at this position.
        holder.tvGong.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制",(dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        // Long press copies the demand text read from the list at this position.
        holder.tvXu.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制",(dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        // The location row needs both a location object and a non-empty name.
        if(!ObjectUtil.isEmpty(item.getLocationInfo())){
            if(!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // Counters as strings; setText with an int would look up a resource.
        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvCommet.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.tvRead.setText(""+item.getReadingCount());
        // Comment group hidden at zero.
        if(item.getCommentCount() == 0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if(item.getRewardCount() == 0){
            holder.llSang.setVisibility(View.GONE);
        }else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        if(item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(view->{
            onPriseClickListener.onPrise(position,item);
        });
        // Circle label only for circle posts outside a circle request.
        if(!isCircleRequest){
            if(item.getSourceFlag() == 1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v->{
                    onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                });
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // Supply and demand visibility is set again here from the same text.
        if(TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Row click for the supply text.
        holder.tvGong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // Copy menu for the supply text.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制",new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                ClipData clip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制",new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
                return true;
            }
        });
        // A missing video info hides the video area; otherwise the thumbnail loads at 300 by 300
        // pixels.
        if(!ObjectUtil.isEmpty(item.getVideoInfo())){
            holder.rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getVideoInfo().getImageUrl()).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holder.ivVideoThumb);
            // Tap opens VideoPreviewActivity with the video URL.
            holder.rlVideo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    VideoPreviewActivity.launch((Activity) context,item.getVideoInfo().getVideoUrl());
                }
            });
        }else {
            holder.rlVideo.setVisibility(View.GONE);
        }
    }

    
    
    /**
     * Binds an image post: header, options icon, follow and chat buttons, linked text, supply and
     * demand lines with copy menus, location, counters, circle label and the image grid. The grid
     * view comes from the stub the holder inflated in its constructor; this method fills it with
     * one PhotoInfo per Image and opens ImageGalleryActivity with the images' source URLs and the
     * tapped index.
     */
    public void bindData2NiepicHolder(HolderNiepic holder, final int position, final DynamicMultiple item) {

        //私信
        holder.tvChat.setOnClickListener(v -> {
            // Chat needs isLogin; the own-post tip returns before launch.
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });

        // Options icon from flag, token and ownership.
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

        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, item, v);
        });

        // A top post shows tvAd and hides the options icon whatever the checks above decided.
        if (item.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
        }
        //私信、关注逻辑  if (自己) {不可私信关注} else {可私信关注}
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (!AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            } else {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }

        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }


        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        //关注状态：0/-1/3 可关注，2 已关注，4 互相关注，1 自己（不可关注）
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });
        }

        // Followed: greyed label, tap cancels.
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
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // Links are marked at content.indexOf(group), the first occurrence of each matched
        // address.
        String content = item.getContent();
        final SpannableStringBuilder style = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity)context, group);
                }
            };
            style.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Emoji compiler set on every bind.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(style);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // The copy reads the list at this position.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        // Text tap reports a row click.
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        //个人主页
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        // Nickname shown as given.
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)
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

        // Work icon only alongside a company name.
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

        // Supply row collapses when its text is empty.
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Supply and demand taps report a row click.
        holder.tvGong.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        holder.tvXu.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        // Copy menu for the supply text, read at tap time from the list.
        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        // Location row needs a location object with a non-empty name.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }

        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }

        // Counters as strings.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // Comment group hidden at zero.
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

        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });

        // Circle label only for circle posts outside a circle request.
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

        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        holder.tvGong.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        holder.tvXu.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clipData = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        // Each Image becomes a PhotoInfo with its thumb URL and size data; a null list leaves this
        // list empty and hides the grid below.
        List<PhotoInfo> list = new ArrayList<>();
        final List<Image> imageIdArr = item.getImagesInfo();
        if (imageIdArr != null) {
            for (Image s : imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(s.getThumb());
                photoInfo.setH(s.getHeight());
                photoInfo.setW(s.getWidth());
                photoInfo.setSize(s.getSize());
                photoInfo.setSuffix(s.getSuffix());
                photoInfo.setContentType(s.getContentType());
                list.add(photoInfo);
            }
        }
        // The grid shows for one or more images.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list, context);
            //点击监听
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int p) {
                    // Source URLs are collected when an item is tapped; four images and p = 2 open
                    // the gallery on the third image.
                    String[] split = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        split[i] = imageIdArr.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, split, p);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

    }

  /**
   * Binds a link post: header, options icon, follow and chat buttons, linked text, supply and
   * demand lines, location, counters, circle label and a link card. The card title falls back to
   * the URL, and its image URL gets an http prefix when YUtils.isHttp rejects it. Tapping the card
   * opens the link URL in WebCommonActivity.
   */
  public void bindData2LinkHolder(HolderLink holder, int position, DynamicMultiple item){
    // Own posts get a tip; others open chat after isLogin.
    holder.tvChat.setOnClickListener(v -> {
      if (AccountManager.getInstance().isLogin(context)) {
        if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
          QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }else {
          ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
        }
      }
    });
    // Options icon from flag, token and ownership; the top flag may hide it afterwards.
    if(isShowOption){
      if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
          holder.ivNoIntres.setVisibility(View.GONE);
        }else {
          holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
      }else {
        holder.ivNoIntres.setVisibility(View.VISIBLE);
      }
    }else {
      //个人中心不显示"不感兴趣"
      holder.ivNoIntres.setVisibility(View.GONE);
    }
    //判断广告
    if (item.isPropTopFlag()) {
      holder.tvAd.setVisibility(View.VISIBLE);
      holder.ivNoIntres.setVisibility(View.GONE);
    }else {
      holder.tvAd.setVisibility(View.GONE);
    }

    // Fires only while the icon is visible.
    holder.ivNoIntres.setOnClickListener(v -> {
      onOptionsClickListener.onOption(position,item,v);
    });

    if (item.isPropTopFlag()) {
      holder.tvAd.setVisibility(View.VISIBLE);
      holder.ivNoIntres.setVisibility(View.GONE);
    }else {
      holder.tvAd.setVisibility(View.GONE);
    }



    // Chat and follow hidden only on the logged-in viewer's own post.
    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
      if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
        holder.tvChat.setVisibility(View.GONE);
        holder.tvFocus.setVisibility(View.GONE);
      }else {
        holder.tvChat.setVisibility(View.VISIBLE);
        holder.tvFocus.setVisibility(View.VISIBLE);

      }
    }else {
      holder.tvChat.setVisibility(View.VISIBLE);
      holder.tvFocus.setVisibility(View.VISIBLE);

    }


    myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);



    //0 未关注（+号）  1 自己 2 已关注
    if(item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
      holder.tvFocus.setText("+ 关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
      holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item,position));
    }
    // Followed and mutual both cancel on tap.
    if(item.getUser().getLikeType()==2){
      holder.tvFocus.setText("已关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
      holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
    }
    if(item.getUser().getLikeType()==4){
      holder.tvFocus.setText("互相关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
      holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
    }
    if(item.getUser().getLikeType()==1){
      holder.tvFocus.setText("+ 关注");
      holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
      holder.tvFocus.setOnClickListener(v -> {
        QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
      });
    }





    // Span bounds from content.indexOf(group).
    String content  = item.getContent();
    SpannableStringBuilder sb = new SpannableStringBuilder(content);
    Matcher matcher = Patterns.WEB_URL.matcher(content);
    while (matcher.find()) {
      final String group = matcher.group();
      QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(
              ContextCompat.getColor(context,R.color.color_location),
              ContextCompat.getColor(context,R.color.color_location),
              -1, -1) {
        @Override
        public void onSpanClick(View widget) {
          WebCommonActivity.launch((Activity) context, group);
        }
      };
      sb.setSpan(qmuiTouchableSpan, content.indexOf(group),
              content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
    holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
    holder.qmuiqqFaceView.setText(sb);
    holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
    holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));

    // Copy menu for the post text.
    holder.qmuiqqFaceView.setOnLongClickListener(v -> {
      QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
      builder.addItem("复制", (dialog, which) -> {
        dialog.dismiss();
        ClipData myClip;
        myClip = ClipData.newPlainText("text",data.get(position).getContent());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
      }).show();
      return true;
    });


    // Text tap reports a row click.
    holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position,item, 0,holder));
    //个人logo
     holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));

    // Nickname, then the avatar load below.
    holder.tvName.setText(item.getUser().getNickname());
    Glide.with(context).load(item.getUser().getAvatar())
            .placeholder(R.color.background)
            .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(300,300)
            .into(holder.ivHead);
    if(item.getUser().getVerifyStatus()==2){//实名认证
      holder.ivReal.setVisibility(View.VISIBLE);
      holder.ivReal1.setVisibility(View.VISIBLE);

    }else{
      holder.ivReal.setVisibility(View.GONE);
      holder.ivReal1.setVisibility(View.GONE);
    }

    // Work icon only alongside a company name.
    if(!TextUtils.isEmpty(item.getUser().getCompany())){
      holder.tvCompany.setVisibility(View.VISIBLE);
      holder.tvCompany.setText(item.getUser().getCompany());


      holder.ivWork.setVisibility(View.VISIBLE);
      if(item.getUser().getWorkVerify()==2){//通过认证
        holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
      }else{//没认证
        holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
      }
    }else{
      holder.ivWork.setVisibility(View.GONE);
      holder.tvCompany.setVisibility(View.GONE);

    }

    if(!TextUtils.isEmpty(item.getUser().getPosition())){
      holder.tvJob.setVisibility(View.VISIBLE);
      holder.tvJob.setText(item.getUser().getPosition());
    }else{
      holder.tvJob.setVisibility(View.GONE);

    }
    holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
    // Supply and demand rows collapse when empty.
    if(TextUtils.isEmpty(item.getSupplyInfo())){
      holder.llSupply.setVisibility(View.GONE);
    }else{
      holder.llSupply.setVisibility(View.VISIBLE);
    }

    if(TextUtils.isEmpty(item.getDemandInfo())){
      holder.llDmand.setVisibility(View.GONE);
    }else{
      holder.llDmand.setVisibility(View.VISIBLE);
    }

    holder.tvGong.setText(item.getSupplyInfo());
    holder.tvXu.setText(item.getDemandInfo());

    // Supply and demand taps report a row click.
    holder.tvGong.setOnClickListener(v -> getRecItemClick().onItemClick(position,item, 0,holder));
    holder.tvXu.setOnClickListener(v -> getRecItemClick().onItemClick(position,item, 0,holder));

    // Copies the supply text read from the list at tap time.
    holder.tvGong.setOnLongClickListener(v -> {
      QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
      builder.addItem("复制", (dialog, which) -> {
        dialog.dismiss();
        ClipData myClip;
        myClip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
      }).show();
      return true;
    });

    holder.tvXu.setOnLongClickListener(v -> {
      QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
      builder.addItem("复制", (dialog, which) -> {
        dialog.dismiss();
        ClipData myClip;
        myClip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
      }).show();
      return true;
    });

    // Location row needs a named location.
    if(!ObjectUtil.isEmpty(item.getLocationInfo())){
      if(!TextUtils.isEmpty(item.getLocationInfo().getName())){
        holder.llLocation.setVisibility(View.VISIBLE);
        holder.tvLocation.setText(item.getLocationInfo().getName());
      }else{
        holder.llLocation.setVisibility(View.GONE);
      }
    }else{
      holder.llLocation.setVisibility(View.GONE);
    }

    if(!ObjectUtil.isEmpty(item.getLocationInfo())){
      if(!TextUtils.isEmpty(item.getLocationInfo().getName())){
        holder.llLocation.setVisibility(View.VISIBLE);
        holder.tvLocation.setText(item.getLocationInfo().getName());
      }else{
        holder.llLocation.setVisibility(View.GONE);
      }
    }else{
      holder.llLocation.setVisibility(View.GONE);
    }

    // Counters as strings.
    holder.tvPrise.setText(""+item.getLikeCount());
    holder.tvCommet.setText(""+item.getCommentCount());
    holder.tvSang.setText(""+item.getRewardCount());
    holder.tvRead.setText(""+item.getReadingCount());



    // Non-zero counts show the comment and reward groups.
    if(item.getCommentCount()!=0){
      holder.llComment.setVisibility(View.VISIBLE);
    }else {
      holder.llComment.setVisibility(View.GONE);
    }

    if(item.getRewardCount()!=0){
      holder.llSang.setVisibility(View.VISIBLE);
    }else {
      holder.llSang.setVisibility(View.GONE);
    }

    if(item.isZanFlag()){
      holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
    }else {
      holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
    }

    // Like tap reported to the host.
    holder. llPrise.setOnClickListener(v -> {
      onPriseClickListener.onPrise(position,item);
    });




    if(!isCircleRequest){
      if (item.getSourceFlag() == 1) {//0不是圈子动态，1是圈子动态

        holder.llCircle.setVisibility(View.VISIBLE);
        holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
        holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));

      }else {
        holder.llCircle.setVisibility(View.GONE);
      }
    }else {
      // 如果是查看圈子动态 请求 隐藏右上角圈子信息
      holder.llCircle.setVisibility(View.GONE);
    }



    // Supply and demand visibility again from the same text.
    if(TextUtils.isEmpty(item.getSupplyInfo())){
      holder.llSupply.setVisibility(View.GONE);
    }else{
      holder.llSupply.setVisibility(View.VISIBLE);
    }

    if(TextUtils.isEmpty(item.getDemandInfo())){
      holder.llDmand.setVisibility(View.GONE);
    }else{
      holder.llDmand.setVisibility(View.VISIBLE);
    }

    holder.tvGong.setText(item.getSupplyInfo());
    holder.tvXu.setText(item.getDemandInfo());

    holder.tvGong.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getRecItemClick().onItemClick(position,item, 0,holder);
      }
    });
    holder.tvXu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getRecItemClick().onItemClick(position,item, 0,holder);
      }
    });

    // Copy menu for the supply text.
    holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItem("复制", (dialog, which) -> {
          dialog.dismiss();
          ClipData myClip;
          myClip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
          myClipboard.setPrimaryClip(myClip);
          Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }).show();
        return true;
      }
    });


    holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItem("复制", (dialog, which) -> {
          dialog.dismiss();
          ClipData myClip;
          myClip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
          myClipboard.setPrimaryClip(myClip);
          Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }).show();
        return true;
      }
    });


    // A null or empty title shows the URL instead; link rows must carry getLinkInfo.
    if(!TextUtils.isEmpty(item.getLinkInfo().getTitle())){
      holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());
    }else{
      holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
    }
    // The image view shows only when there is an image URL.
    if(!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())){
      holder. ivLinkPhoto.setVisibility(View.VISIBLE);

      String url= item.getLinkInfo().getImageUrl();
      try {
        // If a MalformedURLException is thrown, the raw untrimmed URL is kept.
        if(!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())){
          URL linkImageUrl = new URL("http",item.getLinkInfo().getImageUrl().trim(),-1,"");
          url =linkImageUrl.toString();
        }
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
      // Loaded without a placeholder at 300 by 300 pixels.
      Glide.with(context).load(url)
              .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
              .override(300,300)
              .into( holder.ivLinkPhoto);
    }else{
      holder. ivLinkPhoto.setVisibility(View.GONE);
    }
    // Card tap opens the link's URL, not the image URL.
    holder.llLink.setOnClickListener(v -> WebCommonActivity.launch((Activity) context, item.getLinkInfo().getUrl()));

  }

    /**
     * <p>@description:动态</p>
     */
    public void bindData2TextHolder(final HolderText holder, final int position, final DynamicMultiple item) {
        // Chat after isLogin; own-post tip and early return.
        holder.tvChat.setOnClickListener(view -> {
            if(AccountManager.getInstance().isLogin(context)) {
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }

        });
        // Options icon from flag, token and ownership.
        if (isShowOption) {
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
        // Fires only while the icon is visible.
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
        // A top item hides the options icon and shows tvAd; any other item keeps the setting from
        // the isShowOption check.
        if (item.isPropTopFlag()) {
            holder.tvAd.setVisibility(View.VISIBLE);
            holder.ivNoIntres.setVisibility(View.GONE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
        }
        // Guests see chat and follow on every post.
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
        // Clipboard refreshed before the copy menus can run.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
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
        // Link spans in plain text rows use white backgrounds for both states instead of -1, and
        // are placed at content.indexOf(group).
        String content = item.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            // make every link in the text open in the in-app browser
            final String group = matcher.group();
            // Text colour stays the same pressed or not.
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
            spannableStringBuilder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Face view setup: emoji compiler and 2 dp line spacing.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Copy menu for the post text.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        String text = "text";
                        myClip = ClipData.newPlainText(text, data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();

                    }).show();
            return true;
        });
        // Text tap reports a row click.
        holder.qmuiqqFaceView.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.tvName.setText(item.getUser().getNickname());
        // Avatar loaded at 300 by 300 pixels.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.background)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        holder.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // Work icon only alongside a company name.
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
        // Location row needs a named location.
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
        // Counters as strings.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvCommet.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");
        holder.tvRead.setText(item.getReadingCount()+"");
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
        // Like tap reported to the host.
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));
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
        // Supply and demand rows collapse when empty.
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
        // Taps on supply or demand text report a row click with the same arguments as the row.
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
        // Copies the supply text read from the list at tap time.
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
        // Copies the demand text read from the list at tap time.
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

    /**
     * Marks url in builder as a link that opens WebCommonActivity, at url's first occurrence in
     * content. content must be the text the builder holds so the indices line up; for content "see
     * " followed by a 10-character url, the span covers 4 to 14.
     */
    private void spannableStringBuilderSetLink(SpannableStringBuilder builder, String content, String url) {
        builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                ContextCompat.getColor(context, R.color.color_location), -1, -1) {
            @Override
            public void onSpanClick(View widget) {
                WebCommonActivity.launch((Activity) context, url);
            }
        }, content.indexOf(url), content.indexOf(url) + url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Must be set before an options icon is tapped; the handlers call it without a null check.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    /**
     * Must be set before a like area is tapped.
     */
    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }

    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    /**
     * Used by taps on both the poster's and the forwarded post's circle labels.
     */
    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    /**
     * Used by the forwarded text, image, video and link rows.
     */
    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }

    /**
     * The parameter type is DynamicMultTypeSpAdapter.OnCancelFocusListener, the same type as the
     * field and every call site.
     */
    public void setOnCancelFocusListener(DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Receives the item and its position.
     */
    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple item, int position);
    }

    /**
     * Takes DynamicMultTypeSpAdapter.OnFocusListener, matching the field.
     */
    public void setOnFocusListener(DynamicMultTypeSpAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Receives the item and its position.
     */
    public interface OnFocusListener{
        void onFocus(DynamicMultiple item, int position);
    }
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

        /**
         * Binding runs once per holder; the bind methods then only set values and listeners.
         */
        public HolderVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

  /**
   * Image post row; besides the bound views it owns multiImageView, created from the stub when the
   * holder is built.
   */
  public static class HolderNiepic extends RecyclerView.ViewHolder{
        /**
         * Set in the constructor from the stub's inflated layout; stays null if that layout has no
         * multiImagView id.
         */
        public MultiImageView multiImageView;
         //热点
         @BindView(R.id.tv_name) TextView tvName;       //名字
         @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
         @BindView(R.id.tv_company) TextView tvCompany;   //公司
         @BindView(R.id.tv_job) TextView tvJob;         //职业
         @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
         @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
         @BindView(R.id.tv_prise) TextView tvPrise;
         @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
         @BindView(R.id.tv_chat) TextView tvChat;     //私聊
         @BindView(R.id.tv_focus) TextView tvFocus;    //关注
         @BindView(R.id.tv_gong) TextView tvGong;     //弹出判断框
         @BindView(R.id.tv_xu) TextView tvXu;         //已下单
         @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
         @BindView(R.id.tv_time) TextView tvTime; //时间
         @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
         @BindView(R.id.tv_location) TextView tvLocation; //地址
         @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
         @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
         @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
         @BindView(R.id.iv_sang) ImageView ivSang;    //踩
         @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
         @BindView(R.id.iv_read) ImageView ivRead;    //阅读
         /**
          * Swapped for the grid layout in the constructor; a ViewStub can be inflated only once,
          * so this happens per holder rather than per bind.
          */
         @BindView(R.id.viewStub) ViewStub viewStub;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_supply) LinearLayout llSupply; //供应
        @BindView(R.id.ll_demand) LinearLayout llDmand;  //求购
        @BindView(R.id.ll_location) LinearLayout llLocation;  //地址

        /**
         * Binds views first so viewStub is set, throws if the layout has no stub, then inflates
         * viewstub_imgbody and keeps its MultiImageView.
         */
        public HolderNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout must be set before inflate(), which replaces the stub in the hierarchy
            // with the inflated view.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = viewStub.inflate();
            MultiImageView inflateRoot = inflate.findViewById(R.id.multiImagView);
            if (inflateRoot != null) {
                multiImageView = inflateRoot;
            }

        }
    }

    /**
     * Plain text row views, also used for the fallback row code.
     */
    public static class HolderText extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_gong) TextView tvGong;     //弹出判断框
        @BindView(R.id.tv_xu) TextView tvXu;         //已下单
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time) TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.tv_location) TextView tvLocation; //地址
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_supply) LinearLayout llSupply; //供应
        @BindView(R.id.ll_demand) LinearLayout llDmand;  //求购
        @BindView(R.id.ll_location) LinearLayout llLocation;  //地址

        /**
         * KnifeKit fills the fields from the text layout.
         */
        public HolderText(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

     /**
      * Link post row views, including the link card, its title and thumbnail.
      */
     public static class HolderLink extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_link_title) TextView tvLinkTitle;     //链接的title
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_gong) TextView tvGong;     //弹出判断框
        @BindView(R.id.tv_xu) TextView tvXu;         //已下单
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.tv_location) TextView tvLocation; //地址
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_link_photo) ImageView ivLinkPhoto; //链接的 缩略图
        @BindView(R.id.ll_link) LinearLayout llLink;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_supply) LinearLayout llSupply; //供应
        @BindView(R.id.ll_demand) LinearLayout llDmand;  //求购
        @BindView(R.id.ll_location) LinearLayout llLocation;  //地址

        /**
         * KnifeKit fills the fields from the link layout.
         */
        public HolderLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

     /**
      * Article post row views, including the article card with photo and placeholder thumb.
      */
     public static class HolderArticle extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView; //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_article_title) TextView tvArticleTitle; //文章的title
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;
        @BindView(R.id.iv_vip) ImageView ivVip;//VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_article_photo) ImageView ivArticlePhoto; //文章的 缩略图
        @BindView(R.id.iv_article_thumb) ImageView ivArticleThumb; //文章的 缩略图
        @BindView(R.id.ll_article) LinearLayout llArticle;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;

        /**
         * KnifeKit fills the fields from the article layout.
         */
        public HolderArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Forwarded link row views: the poster's parts plus the forwarded text, link card, circle
     * label and deleted notice.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;   //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;     //实名认证
        @BindView(R.id.iv_vip) ImageView ivVip;   //VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.ll_link_forward_dynamic) LinearLayout llLinkForwardDynamic;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment; //评论按钮
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_forward_dynamic) LinearLayout llForwardDynamic;//转发动态的LinearLayout
        @BindView(R.id.ll_circle_forward_dynamic) LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic) TextView tvCircleNameForwardDynamic;
        @BindView(R.id.tv_link_title_forward_dynamic) TextView tvLinkTitleForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic) ImageView ivLinkPhotoForwardDynamic; //链接的 缩略图
        @BindView(R.id.qqface_forward_dynamic) QMUIQQFaceView qmuiqqFaceViewForwardDynamic;   //评论
        @BindView(R.id.tv_forward_dynamic_delete) TextView tvforwardDynamicDelete;

        /**
         * KnifeKit fills the fields from the forwarded link layout.
         */
        public HolderForwardLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Forwarded article row views: poster's parts plus the article card, forwarded circle label
     * and deleted notice.
     */
    public static class HolderForwardArticle extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView; //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.tv_circle_name) TextView tvCircleName; //圈子名称
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;
        @BindView(R.id.iv_vip) ImageView ivVip;//VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.ll_circle) LinearLayout llCircle;
        @BindView(R.id.ll_comment) LinearLayout llComment;
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.ll_circle_forward_dynamic) LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic) TextView tvCircleNameForwardDynamic;
        @BindView(R.id.ll_article_forward_dynamic) LinearLayout llArticleForwardDynamic;
        @BindView(R.id.tv_article_title_forward_dynamic) TextView tvArticleTitleForwardDynamic;
        @BindView(R.id.iv_article_photo_forward_dynamic) ImageView ivArticlePhotoForwardDynamic; //转发的 文章的 缩略图
        @BindView(R.id.iv_article_thumb_forward_dynamic) ImageView ivArticleThumbForwardDynamic; //转发 文章的 缩略图
        @BindView(R.id.tv_forward_dynamic_delete) TextView tvforwardDynamicDelete; //转发的文章被删除

        /**
         * KnifeKit fills the fields from the forwarded article layout.
         */
        public HolderForwardArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Forwarded report row views: poster's parts plus the report card and deleted notice; this row
     * has no circle labels.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder{
        //热点
        @BindView(R.id.tv_name) TextView tvName;       //名字
        @BindView(R.id.qqface) QMUIQQFaceView qmuiqqFaceView;  //评论
        @BindView(R.id.tv_company) TextView tvCompany;   //公司
        @BindView(R.id.tv_job) TextView tvJob;         //职业
        @BindView(R.id.tv_explosive_title_forward_dynamic) TextView tvExplosiveTitleForwardDynamic;
        @BindView(R.id.tv_read) TextView tvRead;    //浏览次数
        @BindView(R.id.tv_comment) TextView tvCommet; //评论条数
        @BindView(R.id.tv_prise) TextView tvPrise;
        @BindView(R.id.tv_sang) TextView tvSang;  //点赞  踩
        @BindView(R.id.tv_chat) TextView tvChat;     //私聊
        @BindView(R.id.tv_focus) TextView tvFocus;    //关注
        @BindView(R.id.tv_ad) TextView tvAd;      //广告展示
        @BindView(R.id.tv_time)  TextView tvTime; //时间
        @BindView(R.id.iv_head) CircleImageView ivHead;     //头像
        @BindView(R.id.iv_real) ImageView ivReal;    //实名认证
        @BindView(R.id.iv_vip) ImageView ivVip;//VIP标识
        @BindView(R.id.iv_comment) ImageView ivComment; //评论按钮
        @BindView(R.id.iv_prise) ImageView ivPrise;    //点赞
        @BindView(R.id.iv_sang) ImageView ivSang;    //踩
        @BindView(R.id.iv_work) ImageView ivWork;    //工单
        @BindView(R.id.iv_no_intres) ImageView ivNoIntres;   //不感兴趣
        @BindView(R.id.iv_read) ImageView ivRead;    //阅读
        @BindView(R.id.iv_real1) ImageView ivReal1;
        @BindView(R.id.iv_explosive_photo_forward_dynamic) ImageView ivExplosivePhotoForwardDynamic; //转发的爆炸视频的 缩略图
        @BindView(R.id.iv_explosive_thumb_forward_dynamic) ImageView ivExplosiveThumbForwardDynamic; //转发爆炸视频的 缩略图
        @BindView(R.id.ll_explosive_forward_dynamic) LinearLayout llExplosiveForwardDynamic;
        @BindView(R.id.ll_comment) LinearLayout llComment;
        @BindView(R.id.ll_prise) LinearLayout llPrise;
        @BindView(R.id.ll_sang) LinearLayout llSang;
        @BindView(R.id.tv_forward_dynamic_delete) TextView tvforwardDynamicDelete; //转发的内容被删除

        /**
         * KnifeKit fills the fields from the forwarded report layout.
         */
        public HolderForwardExplosive(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Forwarded video row views: poster's parts plus the forwarded text, video thumbnail area,
     * forwarded circle label and deleted notice.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        /**
         * KnifeKit fills the fields from the forwarded video layout.
         */
        public HolderForwardVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }


    /**
     * Forwarded image row views; like HolderNiepic it inflates its grid stub once, here
     * viewStubForwardDynamic.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        /**
         * Not bound by id; set in the constructor from the inflated stub layout.
         */
        public MultiImageView multiImageViewForwardDynamic;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * Binds views, checks the stub exists, then inflates the grid layout into it.
         */
        public HolderForwardNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
            // Fails at creation if the layout lacks the stub, rather than at bind time.
            if(null==viewStubForwardDynamic){
                throw new IllegalArgumentException("viewStub is null...");
            }
            // Inflate the image grid into the stub and keep a reference to it
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            View inflaterRoot = viewStubForwardDynamic.inflate();
            // Looked up in the inflated layout; the field stays null if the id is missing.
            MultiImageView viewViewById = (MultiImageView) inflaterRoot.findViewById(R.id.multiImagView);
            if (viewViewById != null) {
                multiImageViewForwardDynamic = viewViewById;
            }
        }
    }

    /**
     * Forwarded text row views: poster's parts plus the forwarded text, forwarded circle label and
     * deleted notice.
     */
    public static class HolderForwardText extends RecyclerView.ViewHolder {



        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        /**
         * KnifeKit fills the fields from the forwarded text layout.
         */
        public HolderForwardText(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
