/*
 * Renders a mixed feed of posts in a RecyclerView, giving each item one of eleven row layouts and
 * filling it with author details, rich text, counters and media. getItemViewType turns an item's
 * type, and for forwards the forward's composeType and inner type, into a view-type code;
 * onCreateDefaultViewHolder inflates the matching layout into a ButterKnife-bound holder, and
 * onBindDefaultViewHolder casts the holder back and hands it to the matching bindData2 method.
 * Each binder reads login state from AccountManager, rebuilds link spans for the text, and routes
 * taps either straight to activities or to the listener fields, which the owner must set before
 * rows can be tapped because they are called directly. The ClipboardManager field and the
 * isCircleRequest flag are shared by all rows, and setCircleRequest rebinds everything so circle
 * labels appear or disappear together.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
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
 * Items are DynamicMultiple posts. Implementing OnLoadingHeaderCallBack lets this same object
 * supply the header row, which the constructor wires up by passing itself to
 * setOnLoadingHeaderCallBack.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {





    /**
     * Receives taps on the ivNoIntres icon of every row type, with the bound position, the item
     * and the tapped view. Every binder calls it without a null check, so it has to be set before
     * any row can be tapped.
     */
    private OnOptionsClickListener onOptionsClickListener;

    public interface OnOptionsClickListener {
        void onOption(int position, DynamicMultiple dynamicMultiple, View view);
    }

    /**
     * Called from the follow button when the author's likeType is 0, -1 or 3. It takes the item
     * first and the position second, the reverse of onOption and onPrise.
     */
    private OnFocusListener onFocusListener;

    public interface OnFocusListener {
        void onFocus(DynamicMultiple dynamicMultiple, int position);
    }

    /**
     * Called from the follow button when likeType is 2 or 4, the two followed states; like onFocus
     * it takes the item before the position.
     */
    private OnCancelFocusListener onCancelFocusListener;
    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple dynamicMultiple,int position);
    }


    /**
     * Called when llPrise is tapped in any row. The adapter never flips isZanFlag or changes the
     * like count itself, so the icon and number only change after the caller updates the item and
     * the row is bound again.
     */
    private OnPriseClickListener onPriseClickListener;
    public interface OnPriseClickListener {

        void onPrise(int position,DynamicMultiple dynamicMultiple);

    }

    private OnArticleClickListener onArticleClickListener;
    public interface OnArticleClickListener {

        void onArticleClick(int position,ArticleItem item);

    }

    /**
     * Called when the llForwardDynamic block of a forwarded text, image, video or link post is
     * tapped. Those binders clear that click handler when the forwarded post is deleted, so the
     * listener never fires from a deletion notice.
     */
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    public interface OnForwardDynamicClickListener {

        void onForwardDynamicClick(int position,DynamicMultiple dynamicMultiple);

    }

    /**
     * Receives the CircleItem to open: either the row's own business circle, tapped through
     * llCircle, or the forwarded post's circle, tapped through llCircleForwardDynamic. Both paths
     * also pass the row position.
     */
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    public interface OnDynamicCircleClickListener {

        void onDynamicCircleClick(int position,CircleItem circleItem);

    }




    /**
     * When true, every binder that has circle labels hides both llCircle and
     * llCircleForwardDynamic whatever the sourceFlag values are. The flag is read only at bind
     * time.
     */
    private boolean isCircleRequest;
    /**
     * Shared by all rows and reassigned from the system service on every bind. The copy handlers
     * read this field when the menu item is chosen, not the value seen at bind time.
     */
    ClipboardManager myClipboard;

    /**
     * notifyDataSetChanged makes every row rebind, so the new flag takes effect on rows already on
     * screen and not only on rows bound later while scrolling.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }


    /**
     * View-type codes returned by getItemViewType. The plain types use 100 to 105 with 104 kept
     * for forwards; each forwarded post type writes 104 followed by the inner type's code, so a
     * forwarded image post is 104 then 101, giving 104101.
     */
    public static final int TYPE_TEXT = 100;//只有文字类
    public static final int TYPE_NIEPIC = 101;//图片类
    public static final int TYPE_VIDEO = 102;//文字带视频
    public static final int TYPE_LINK = 103;//链接类
    public static final int TYPE_ARTICLE=105;//文章连接
    /**
     * Follows the same pattern with TYPE_ARTICLE's 105. TYPE_FORWARD_EXPLOSIVE has no plain
     * counterpart among these constants.
     */
    public static final int TYPE_FORWARD_ARTICLE = 104105;  //转发->文章
    public static final int TYPE_FORWARD_EXPLOSIVE = 1041056;  //转发->爆料
    public static final int TYPE_FORWARD = 104;//转发
    public static final int TYPE_FORWARD_TEXT = 104100;  //转发->文字类
    public static final int TYPE_FORWARD_NIEPIC = 104101; //转发->图片类
    public static final int TYPE_FORWARD_VIDEO = 104102;   //转发->视频类
    public static final int TYPE_FORWARD_LINK = 104103;  //转发->链接类








    /**
     * Passes context and mode straight to BaseRecyclerAdapter; the context field that every binder
     * uses comes from there. All listener fields start out null, as Java fields do.
     */
    public DynamicMultTypeSpAdapter(Context context, int mode) {
        super(context, mode);


        // Registers this adapter as its own header callback, which is what ties
        // onCreateHeaderHolder and onBindHeaderHolder below to the base class.
        setOnLoadingHeaderCallBack(this);

    }






    /**
     * Maps each item to a view-type code. Worked case: type 4 with composeType 1 and an inner
     * composeTrends type of 2 returns TYPE_FORWARD_VIDEO, 104102; type 4 with composeType 3
     * returns TYPE_FORWARD_EXPLOSIVE without reading composeTrends at all.
     */
    @Override
    public int getItemViewType(int position) {
        // getItem may give null; such positions skip the mapping and fall through to the
        // base-class type at the end.
        DynamicMultiple item = getItem(position);
        if(item!=null){
            // Top-level types: 0 text only, 1 images, 2 video, 3 link, 5 article, 4 forward. Any
            // other value, for example 6, reaches the base-class fallback.
            if (item.getType() == 0) {
                return TYPE_TEXT;
            }else if (item.getType() == 1){
                return TYPE_NIEPIC;
            }else if (item.getType() == 2){
                return TYPE_VIDEO;
            }else if (item.getType() == 3){
                return TYPE_LINK;
            }else if (item.getType() == 5){
                return TYPE_ARTICLE;
            }else if (item.getType() == 4){
            // A type-4 item must carry a trUserForward, because it is dereferenced here without a
            // check; composeType then picks which inner body the row shows.
            DynamicForward trUserForward = item.getTrUserForward();
            int composeType = trUserForward.getComposeType();  //1 正常转发    2 文章  3 爆料
            // composeType 1 reads the inner post's own type. An inner type outside 0 to 3 leaves
            // this block without returning, and since composeType is neither 2 nor 3 it ends in
            // the base-class fallback.
            if(composeType == 1){
                DynamicForwardBody composeTrends = trUserForward.getComposeTrends();
                // composeTrends must be non-null for a plain forward; for instance an inner type
                // of 3 yields TYPE_FORWARD_LINK, 104103.
                if (composeTrends.getType() == 0) {
                    return TYPE_FORWARD_TEXT;
                }else if (composeTrends.getType()==1){
                    return TYPE_FORWARD_NIEPIC;
                }else if (composeTrends.getType() == 2){
                    return TYPE_FORWARD_VIDEO;
                }else if (composeTrends.getType() == 3){
                    return TYPE_FORWARD_LINK;
                }
            }

            // Forwarded articles and reports ignore composeTrends; their bodies come from
            // getComposeArticle and getComposeReport inside the binders.
            if(composeType == 2){
                return TYPE_FORWARD_ARTICLE;
            }

            if(composeType == 3){
                return TYPE_FORWARD_EXPLOSIVE;
            }
        }
        }


        // Fallback for null items, unknown top-level types and unmatched forward combinations. If
        // such a code ever reaches onCreateDefaultViewHolder, it builds a text row.
        return super.getItemViewType(position);
    }

    /**
     * Inflates the layout for the view type and wraps it in the holder class its binder expects.
     * Each holder constructor binds its views with ButterKnife, and the two image holders also
     * inflate their stub there.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Each branch pairs one code with one layout and one holder class; the pairing has to stay
        // in step with the switch in onBindDefaultViewHolder, which casts on the same codes.
        if (viewType == TYPE_TEXT) {

            // parent is passed so the item's layout params resolve against the RecyclerView, and
            // attachToRoot is false because RecyclerView adds the view itself; attaching here
            // would give the view a parent twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            HolderText holderText = new HolderText(view);
            return holderText;

        }else  if(viewType==TYPE_NIEPIC){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_niepic, parent, false);
            // HolderNiepic's constructor inflates viewstub_imgbody into its ViewStub, so the image
            // grid exists before the first bind.
            HolderNiepic holderNiepic = new HolderNiepic(view);

            return holderNiepic;

        }else  if(viewType==TYPE_VIDEO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_video, parent, false);
            HolderVideo holderVideo = new HolderVideo(view);

            return holderVideo;

        }else  if(viewType==TYPE_LINK){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_link, parent, false);
            HolderLink holderLink = new HolderLink(view);

            return holderLink;

        }else  if(viewType==TYPE_ARTICLE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_article, parent, false);
            HolderArticle holderArticle = new HolderArticle(view);

            return holderArticle;

        }else  if(viewType==TYPE_FORWARD_TEXT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_text, parent, false);
            HolderForwardText holderForwardText= new HolderForwardText(view);

            return holderForwardText;

        }else  if(viewType==TYPE_FORWARD_NIEPIC){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_niepic, parent, false);
            // HolderForwardNiepic does the same in its constructor and keeps the MultiImageView it
            // finds in the stub's layout.
            HolderForwardNiepic holderForwardNiepic= new HolderForwardNiepic(view);

            return holderForwardNiepic;

        }else  if(viewType==TYPE_FORWARD_VIDEO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_video, parent, false);
            HolderForwardVideo holderForwardVideo= new HolderForwardVideo(view);

            return holderForwardVideo;

        }else  if(viewType==TYPE_FORWARD_LINK){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_link, parent, false);
            HolderForwardLink holderForwardLink= new HolderForwardLink(view);

            return holderForwardLink;

        }else  if(viewType==TYPE_FORWARD_ARTICLE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_article, parent, false);
            HolderForwardArticle holderForwardArticle= new HolderForwardArticle(view);

            return holderForwardArticle;

        }else  if(viewType==TYPE_FORWARD_EXPLOSIVE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_explosive, parent, false);
            HolderForwardExplosive holderForwardExplosive= new HolderForwardExplosive(view);

            return holderForwardExplosive;

        }
        // Any view type not listed gets a text row, matching the default branch of
        // onBindDefaultViewHolder, which casts to HolderText.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
        HolderText holderText = new HolderText(view);
        return holderText;
    }

    /**
     * Dispatches to the binder for the row's type. The type is computed again from position, and
     * each cast relies on it being the code that onCreateDefaultViewHolder received for this
     * holder.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DynamicMultiple item, int position) {
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {



            // Each case casts to the holder class built for that code; a holder of a different
            // class would make the cast throw ClassCastException.
            case TYPE_TEXT:
                HolderText holderText= (HolderText) holder;
                bindData2TextHolder(holderText,position,item);
                break;
            case TYPE_NIEPIC:
                HolderNiepic holderNiepic= (HolderNiepic) holder;
                bindData2NiepicHolder(holderNiepic,position,item);
                break;
            case TYPE_VIDEO:
                HolderVideo holderVideo= (HolderVideo) holder;
                bindData2VideoHolder(holderVideo,position,item);
                break;
            case TYPE_LINK:
                HolderLink holderLink= (HolderLink) holder;
                bindData2LinkHolder(holderLink,position,item);
                break;
            case TYPE_ARTICLE:
                HolderArticle holderArticle= (HolderArticle) holder;
                bindData2ArticleHolder(holderArticle,position,item);
                break;
            case TYPE_FORWARD_TEXT:
                HolderForwardText holderForwardText= (HolderForwardText) holder;
                bindData2ForwardHolderText(holderForwardText,position,item);
                break;
            case TYPE_FORWARD_NIEPIC:
                HolderForwardNiepic holderForwardNiepic= (HolderForwardNiepic) holder;
                bindData2ForwardHolderNiepic(holderForwardNiepic,position,item);
                break;
            case TYPE_FORWARD_VIDEO:
                HolderForwardVideo holderForwardVideo= (HolderForwardVideo) holder;
                bindData2ForwardHolderVideo(holderForwardVideo,position,item);
                break;
            case TYPE_FORWARD_LINK:
                HolderForwardLink holderForwardLink= (HolderForwardLink) holder;
                bindData2ForwardHolderLink(holderForwardLink,position,item);
                break;
            case TYPE_FORWARD_ARTICLE:
                HolderForwardArticle holderForwardArticle= (HolderForwardArticle) holder;
                bindData2ForwardHolderArticle(holderForwardArticle,position,item);
                break;
            case TYPE_FORWARD_EXPLOSIVE:
                HolderForwardExplosive holderForwardExplosive= (HolderForwardExplosive) holder;
                bindData2ForwardHolderExplosive(holderForwardExplosive,position,item);
                break;


            // Covers every code not listed above and pairs with the text-row fallback in
            // onCreateDefaultViewHolder.
            default:
                HolderText holderText1= (HolderText) holder;
                bindData2TextHolder(holderText1,position,item);
                break;
        }


    }



    /**
     * Binds a forward whose body is a report from getComposeReport. The outer author block, follow
     * button, text and counters go through the same steps as the other binders; the report shows
     * as a tappable card with title and first image, or as a deletion notice. This binder sets no
     * circle labels, and its holder has none.
     */
    public void bindData2ForwardHolderExplosive(HolderForwardExplosive holder, int position, DynamicMultiple item) {

        // Chat reacts only for a logged-in viewer per AccountManager.isLogin: messaging your own
        // post shows an info tip, anyone else's opens ChatActivity for the author's uniqueId.
        // context must be an Activity for the cast to succeed.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // ivNoIntres is hidden only when a token exists and the logged-in user's uniqueId equals
        // the author's; a viewer with no token always sees it. getUserInfo must return a user
        // whenever the token is non-empty, as it is dereferenced directly.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);

        }
        // The listener is invoked directly, so setOnOptionsClickListener must have been called
        // before the icon can be tapped.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));
        // Same ownership test as above: on the viewer's own post both chat and follow are hidden,
        // while logged-out viewers see both.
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
        // Refreshes the shared clipboard field; the long-press copy below uses it only when the
        // menu item is chosen.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType 0, -1 and 3 all count as not followed and get primary-colour text that calls
        // onFocus. The branches below handle 2 and 4, shown in the disabled colour with a tap that
        // cancels, and 1, the viewer's own account, whose tap only shows a tip.
        if(item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3){
            //未关注
            holder.tvFocus.setText("+ 关注");
            // The primary colour marks the one state where tapping follows; every other state uses
            // text_disabled.
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item,position));
        }
        if(item.getUser().getLikeType() == 2){
//关注
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));

        }
        if(item.getUser().getLikeType() == 4){
//关注
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));

        }
        if(item.getUser().getLikeType() == 1){
            //自己
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            // Tapping follow on your own account only shows a tip; no listener is called.
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }
        // getContent must not be null, since both the SpannableStringBuilder and the matcher need
        // a string.
        String content = item.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // URL高亮
        Matcher m = Patterns.WEB_URL.matcher(content);
        // Every web-address match becomes a clickable span. Patterns.WEB_URL also matches bare
        // host names with no scheme, and the matched text is handed to WebCommonActivity
        // unchanged.
        while (m.find()){

            String group = m.group();
            // Text colour is color_location for both the normal and pressed states; -1 for both
            // backgrounds is 0xFFFFFFFF, the same int as Color.WHITE used by some other binders.
            QMUITouchableSpan touchableSpan1 = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location),-1,-1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity)context, group);
                }
            };

            // The range starts at content.indexOf(group): for "see " followed by a nine-character
            // match, start is 4 and end 4 + 9 = 13. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at
            // the start join the span but not text added at the end.
            spannableStringBuilder.setSpan(touchableSpan1, (content).indexOf(group), (content).indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        // The emoji compiler built from QDQQFaceManager is set on every bind, ahead of the text,
        // so face codes in the content are drawn as emoji.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Line spacing is 2 dp converted to pixels, for example 6 px on a screen with density 3.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        // The more-action label is what the face view shows after text cut off by its line limit,
        // drawn in color_location.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Long press opens a one-item menu; returning true consumes the gesture so the click
        // handler set below does not fire as well.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        // Copies from data.get(position) at tap time, the adapter's list entry at
                        // the bound position, and takes the raw content without spans.
                        String text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // A plain tap on the text goes to the base class's onItemClickListener with the bound
        // position and the holder's RecyclerView item id.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        // Name, avatar, badges and job title all come from item.getUser(), the person who made the
        // forward, not the report's author.
        holder.tvName.setText(item.getUser().getNickname());
        // Avatar tap opens UserPageActivity for the outer author's uniqueId.
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        // Glide loads the avatar at 300 x 300 px, shows the background colour while loading, skips
        // the fade-in and caches both the source and the resized image on disk.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);

        // verifyStatus 2 shows both ivReal and ivReal1; every other value hides both.
        if(item.getUser().getVerifyStatus()==2){

            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // ivWork is shown only together with a company name; workVerify 2 picks icon_zhiwu and any
        // other value icon_wzwrz. The job title below is shown or hidden on its own.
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



        // Counts are turned into strings by concatenation; passing the int itself would make
        // TextView.setText treat it as a string resource id and fail to find it.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // Comment and reward groups disappear at zero, while like and read counts stay visible
        // even when they are zero.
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
        //赞
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // The like tap is only reported; the icon set above stays until the item changes and the
        // row is bound again.
        holder.llPrise.setOnClickListener(v -> {

            onPriseClickListener.onPrise(position,item);
        });

        // A report that is not deleted shows as a card; a deleted one hides the card and shows
        // tvforwardDynamicDelete instead. Both branches set both views, so a recycled holder ends
        // up showing the right one.
        if(!item.getTrUserForward().getComposeReport().isDelFlag()){

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // The report's content goes into the card title as plain text, without link spans or
            // an @mention prefix.
            String string = item.getTrUserForward().getComposeReport().getContent();
            SpannableStringBuilder spanerText = new SpannableStringBuilder(string);
            //动态转发爆料
            holder.tvExplosiveTitleForwardDynamic.setText(spanerText);
            // The card shows the first image's thumbnail when ObjectUtil.isEmpty reports a list
            // and it has entries; a null or empty list swaps in the static
            // ivExplosiveThumbForwardDynamic view instead.
            if(!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    // Photo and static thumbnail are toggled as a pair in every branch, so exactly
                    // one of them is visible.
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load(item.getTrUserForward().getComposeReport().getImagesInfo().get(0).getThumb()).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivExplosivePhotoForwardDynamic);

                }else {

                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                }

            }else {

                holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
            }



            // Tapping the card opens ExplosivesDetailActivity with the report id under the "ID"
            // key.
            holder.llExplosiveForwardDynamic.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID",item.getTrUserForward().getComposeReport().getId());
                ExplosivesDetailActivity.launch((Activity) context, bundle);

            });


            holder.llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
        }else {
            holder.llExplosiveForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }


    }

    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, final int position, final DynamicMultiple item) {

        //不能私信自己
        holder.tvChat.setOnClickListener(view -> {
            // Same chat rule as the other binders; the tip string here is written as a Unicode
            // escape and is shown as an info tip before returning without opening a chat.
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "\u4e0d\u80fd\u79c1\u4fe1\u81ea\u5df1", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }

        });

        // ivNoIntres visibility uses the same token-and-uniqueId test as every binder.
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

        // Chat and follow are hidden together on the viewer's own post and shown for everyone
        // else, including logged-out viewers.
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


        // Same likeType branches, colours and listeners as the other binders; only the labels and
        // tip are written as Unicode escapes.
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
                QMUtil.showMsg(context, "\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }


        //文字超链接
        final String textStr = item.getContent();
        final SpannableStringBuilder sb = new SpannableStringBuilder(textStr);

        // Unlike the indexOf lookups in most binders, this loop takes each span's range from the
        // matcher itself: m1.start() and m1.end() give the exact offsets of the match, so "go "
        // plus a six-character match yields a span from 3 to 9.
        Pattern p1 = Patterns.WEB_URL;
        Matcher m1 = p1.matcher(textStr);

        while (m1.find()) {
            String phoneStr = m1.group();

            // The matched text captured as phoneStr is what WebCommonActivity opens when the span
            // is tapped.
            QMUITouchableSpan phoneClickSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location)
                    , ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, phoneStr);
                }
            };
            sb.setSpan(phoneClickSpan, m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler
                .getInstance(QDQQFaceManager
                        .getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(sb);

        holder.qmuiqqFaceView.setMoreActionText(" \u67e5\u770b\u5168\u6587");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // Copy takes the outer post's content from the adapter list, not the article title shown
        // in the card.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("\u590d\u5236", (dialog, which) -> {
                        dialog.dismiss();

                        ClipData myClip;
                        String text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);

                        Toast.makeText(context, "\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f", Toast.LENGTH_SHORT).show();

                    })
                    .show();

            return true;
        });

        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });


        holder.tvName.setText(item.getUser().getNickname());

        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch(((Activity) context), item.getUser().getUniqueId());
        });


        // Avatar loading uses the same Glide settings as every binder: 300 x 300 px, background
        // placeholder, no animation, full disk caching.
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

        // The empty-string prefix turns each count into text; a bare int passed to setText would
        // be looked up as a resource id.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());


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


        // The outer post's circle label shows only outside a circle request and when sourceFlag is
        // 1; tapping it passes getBusinessCircle, which must be non-null in that case.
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

        // A deleted article hides the card and its circle label and shows tvforwardDynamicDelete;
        // the outer llCircle keeps whatever the step above set.
        if (item.getTrUserForward().getComposeArticle().isDelFlag()) {
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.llCircleForwardDynamic.setVisibility(View.GONE);

            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        } else {

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);

            // The article's own circle label follows the same rule, using the article's sourceFlag
            // and business circle.
            if (!isCircleRequest) {
                if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeArticle().getBusinessCircle().getCircleName());

                    holder.llCircleForwardDynamic.setOnClickListener(v -> {
                        onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeArticle().getBusinessCircle());
                    });

                    // When both the outer post and the article come from circles, the outer label
                    // is hidden so only the article's circle shows. Outer 1 with article 1 gives
                    // llCircle GONE and llCircleForwardDynamic VISIBLE; outer 1 with article 0
                    // leaves llCircle visible and hides the article label.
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


            // The card title is "@", the forwarded author's nickname, a space, then the article
            // title; nickname abc and title Hi give "@abc Hi".
            final String atNickName = item.getTrUserForward().getToUser().getNickname();
            final String textStrArtice = "@" + atNickName + " " + item.getTrUserForward().getComposeArticle().getTitle();

            final SpannableStringBuilder sbAtUserName = new SpannableStringBuilder(textStrArtice);

            // The mention uses link colours for its text and a fixed background colour in both
            // states; onSpanClick is empty, so the mention is highlighted but tapping it does
            // nothing.
            QMUITouchableSpan atUserClickSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location)
                    , ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // indexOf("@" + atNickName) is 0 because the title starts with that prefix; for "@abc
            // Hi" the span covers 0 to 4.
            sbAtUserName.setSpan(atUserClickSpan, textStrArtice.indexOf("@" + atNickName), textStrArtice.indexOf("@" + atNickName) + ("@" + atNickName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvArticleTitleForwardDynamic.setText(sbAtUserName);

            // The first entry of getImageArr is loaded as the card image; a null or empty array
            // shows the static thumbnail view instead.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())) {
                if (item.getTrUserForward().getComposeArticle().getImageArr().size() > 0) {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(item.getTrUserForward().getComposeArticle().getImageArr().get(0))
                            .placeholder(R.color.background)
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

            // The bundle carries the article id, its sourceFlag and the ArticleItem itself.
            // setUser writes the forward's toUser into the article object held by this list item,
            // so that change stays on the item after the tap.
            holder.llArticleForwardDynamic.setOnClickListener(v -> {


                final Bundle bundle = new Bundle();

                bundle.putString("ID", item.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeArticle().getSourceFlag());

                ArticleItem articleItem = item.getTrUserForward().getComposeArticle();
                articleItem.setUser(item.getTrUserForward().getToUser());


                bundle.putSerializable("articleItem", articleItem);

                // isJoin is added only for circle articles and comes from the article's own
                // business circle, which must be present when sourceFlag is 1.
                if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }


                // ArticleDetailSqActivity is launched from the row's context, which has to be an
                // Activity for the cast.
                ArticleDetailSqActivity.launch(((Activity) context), bundle);
            });


            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);

        }


    }

    public void bindData2ForwardHolderLink(final HolderForwardLink holder, final int position, final DynamicMultiple item) {
        // Chat follows the shared rule; returning early on your own post keeps ChatActivity from
        // opening.
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // The options icon hides only on the logged-in viewer's own post.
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
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }


        String value = item.getContent();  //原文
        SpannableStringBuilder style = new SpannableStringBuilder(value);  //新建样式构造器
        // The match loop is written as a for statement; it still calls find() until no further
        // address is found, exactly like the while loops elsewhere.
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
            style.setSpan(span, start, start + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //设置点击链接
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance())); //设置表情管理器
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));  //行间距
        holder.qmuiqqFaceView.setText(style);  //设置内容
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");  //超出行数展示文字
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));  //展示文字颜色
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            // The copy menu is built and shown in one chain and copies the outer content from the
            // adapter list at tap time.
            new QMUIDialog.MenuDialogBuilder(context).addItem("复制", (dialog, which) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));

        // Outer author fields come from item.getUser(); the inner post's author appears only as
        // the @mention in the forwarded text.
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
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
        // TimeUtil.getTimeFormatText turns createTime into the displayed time text.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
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

        // Outer circle label: hidden for circle requests, otherwise shown when sourceFlag is 1.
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
            // Before the inner post is bound, the deletion notice is hidden and the forward block
            // made visible, so a holder that last showed a deleted post is reset.
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.VISIBLE);

            if (!isCircleRequest) {
                // The inner circle label uses composeTrends' sourceFlag; the nested check below
                // then hides the outer label when both posts come from circles.
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDynamicCircleClickListener.onDynamicCircleClick(position, item.getTrUserForward().getComposeTrends().getBusinessCircle());
                        }
                    });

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
            // The inner text starts with "@" + nickname + " ", and URL offsets are found in this
            // combined string, so they already include the prefix. For nickname abc the prefix is
            // 5 characters, and a URL at content index 2 lands at 7.
            String value1 = "@" + nickname + " " + item.getTrUserForward().getComposeTrends().getContent();  //原文
            SpannableStringBuilder style1 = new SpannableStringBuilder(value1);  //新建样式构造器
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
            // This span only highlights the mention: same link colours, white backgrounds, and a
            // click that does nothing.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // 将"@昵称"区域设置为高亮样式
            int start = value1.indexOf("@" + nickname);  //起点
            style1.setSpan(span, start, start + ("@" + nickname).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The inner face view gets its own compiler and spacing; it is a separate view from
            // the outer qmuiqqFaceView.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance())); //设置表情管理器
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));  //行间距
            holder.qmuiqqFaceViewForwardDynamic.setText(style1);  //设置内容

            // The link title falls back to the raw URL when empty; getLinkInfo must be non-null
            // for a forwarded link post.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }
            // The image appears only when imageUrl is non-empty, and it is loaded as given.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivLinkPhotoForwardDynamic);
            } else {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
            }

            // The link card opens the inner link's URL directly, while the surrounding forward
            // block reports its tap to onForwardDynamicClickListener.
            holder.llLinkForwardDynamic.setOnClickListener(v -> {
                WebCommonActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            });
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, item);
            });
            holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance())); //设置表情管理器
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));  //行间距
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
            // Removing the click handler means a tap on a deleted forward's block no longer
            // reaches onForwardDynamicClickListener, even on a holder that had one from an earlier
            // bind.
            holder.llForwardDynamic.setOnClickListener(null);
        }

    }

    public void bindData2ForwardHolderVideo(final HolderForwardVideo holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });
        // ivNoIntres follows the shared ownership rule.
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
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType 0, -1 and 3 offer to follow; 2 and 4 offer to cancel; 1 only shows a tip.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3) {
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
        // The outer text gets link spans placed at the first occurrence of each matched string,
        // using indexOf.
        String content = item.getContent();
        //使用Android富文本
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //通过正则表达式，匹配出文本链接
        Pattern pattern = Patterns.WEB_URL; //设置匹配方式
        Matcher matcher = pattern.matcher(content); //开始匹配
        //循环匹配所有符合项
        while (matcher.find()) {
            String group = matcher.group();
            QMUITouchableSpan linkSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            builder.setSpan(linkSpan, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Long press offers one copy item that takes the outer content from the adapter list at
        // the bound position.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog1, which) -> {
                        dialog1.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT)
                                .show();
                    })
                    .show();
            return true;
        });
        // A tap on the outer text is passed to onItemClickListener.
        holder.qmuiqqFaceView.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        Glide.with(context).load(item.getUser().getAvatar())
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
        // Counts become strings through the empty-string prefix, never as resource ids.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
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
        // Same outer-circle rule as elsewhere, written with the isCircleRequest test first.
        if (isCircleRequest){
            holder.llCircle.setVisibility(View.GONE);
        } else {
            if (item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                });
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }
        // The inner post is shown only when composeTrends is not marked deleted.
        if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            if (isCircleRequest){
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            } else {
                if (item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    // An anonymous-class listener; it behaves the same as the lambdas used for the
                    // other circle labels.
                    holder.llCircleForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDynamicCircleClickListener.onDynamicCircleClick(position,item.getTrUserForward().getComposeTrends().getBusinessCircle());
                        }
                    });
                    // Both conditions in one test: outer and inner sourceFlag both equal to 1
                    // hides the outer label.
                    if (item.getSourceFlag()==1&&item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            }
            // String concatenation turns a null nickname into the letters null, giving "@null " as
            // the prefix; it never throws here.
            String targetName = item.getTrUserForward().getToUser().getNickname() + "";
            String content2 = "@" + targetName + " " + item.getTrUserForward().getComposeTrends().getContent();
            //使用Android富文本
            SpannableStringBuilder builder2 = new SpannableStringBuilder(content2);
            //通过正则表达式，匹配出文本链接
            Pattern pattern2 = Patterns.WEB_URL; //设置匹配方式
            Matcher matcher2 = pattern2.matcher(content2); //开始匹配
            //循环匹配所有符合项
            while (matcher2.find()) {
                String group = matcher2.group();
                QMUITouchableSpan linkSpan = new QMUITouchableSpan(
                        ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                };
                // Each URL span starts at the first index of the matched text within content2,
                // which includes the mention prefix.
                builder2.setSpan(linkSpan, content2.indexOf(group), content2.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // 高亮指定用户
            QMUITouchableSpan mentionSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                }
            };
            // The mention range uses indexOf on content2, which is 0 since the string begins with
            // "@" + targetName.
            builder2.setSpan(mentionSpan, content2.indexOf("@" + targetName), content2.indexOf("@" + targetName) + ("@" + targetName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(builder2);
            // ObjectUtil.isEmpty on getVideoInfo decides whether the thumbnail is loaded and the
            // tap handler installed.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())) {
                Glide.with(context).load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(R.color.background)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivVideoThumbForwardDynamic);
                // The tap reads getVideoInfo again when it happens and passes its videoUrl to
                // VideoPreviewActivity.
                holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPreviewActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                    }
                });
            } else {
                holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            }
            // Taps on the forward block go to onForwardDynamicClickListener with the outer item.
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, item);
            });
            holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
            holder.llForwardDynamic.setOnClickListener(null);
        }
    }

    /**
     * Binds a forward of an image post; the inner images come from composeTrends' imagesInfo and
     * are drawn by the MultiImageView that the holder inflated from its stub.
     */
    public void bindData2ForwardHolderNiepic(HolderForwardNiepic holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
                }
            }

        });
        // The options icon follows the shared ownership rule.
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
            // Qualifying with DynamicMultTypeSpAdapter.this reads the same adapter field an
            // unqualified name would.
            DynamicMultTypeSpAdapter.this.onOptionsClickListener.onOption(position, item, view);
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

        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Focus button: same likeType branches as the other binders.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1
                || item.getUser().getLikeType() == 3) {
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
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // Outer URL spans start at content.indexOf of each match.
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            // 创建我们自定义的 ClickableSpan
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            // 给特定位置的“url”设置 ClickableSpan
            builder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        String text;
                        // Creates a new text clip to put on the clipboard
                        text = ((DynamicMultiple)data.get(position)).getContent();
                        ClipData clip = ClipData.newPlainText("text", text);

                        // Set the clipboard's primary clip.
                        myClipboard.setPrimaryClip(clip);

                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // Outer author name and avatar come from item.getUser().
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        Glide.with(context).load(item.getUser().getAvatar())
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

        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // Comment and reward groups are hidden at zero, shown otherwise.
        if (item.getCommentCount() == 0) holder.llComment.setVisibility(View.GONE);
        else holder.llComment.setVisibility(View.VISIBLE);
        if (item.getRewardCount() == 0) holder.llSang.setVisibility(View.GONE);
        else holder.llSang.setVisibility(View.VISIBLE);
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        // The like tap is reported through the adapter's field.
        holder.llPrise.setOnClickListener(view -> {
            DynamicMultTypeSpAdapter.this.onPriseClickListener.onPrise(position, item);
        });

        // Outer circle label rule: hidden for circle requests, otherwise shown when sourceFlag is
        // 1.
        if(!isCircleRequest){
            //原帖子分类
            if(item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    DynamicMultTypeSpAdapter.this.onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle());
                });
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            //在分类中显示不显示分类
            holder.llCircle.setVisibility(View.GONE);
        }


        /**
         * 转发的帖子
         */
        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));


        //判断原本帖子是否删除
        if(!item.getTrUserForward().getComposeTrends().isDelFlag()){
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // The inner circle label is considered only when not in a circle request.
            if(!isCircleRequest){
                //原帖子分类
                if(item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                    holder.llCircleForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvCircleNameForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getBusinessCircle().getCircleName());
                    holder.llCircleForwardDynamic.setOnClickListener(v -> {
                        DynamicMultTypeSpAdapter.this.onDynamicCircleClickListener.onDynamicCircleClick(position,item.getTrUserForward().getComposeTrends().getBusinessCircle());
                    });
                    // When both posts come from circles, only the inner circle label stays
                    // visible.
                    if(item.getSourceFlag()==1&&item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                        holder.llCircle.setVisibility(View.GONE);
                    }
                }else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            }else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }

            // Inner text again begins "@" + name + " "; both the URL spans and the mention span
            // use offsets into this combined string.
            String name = item.getTrUserForward().getToUser().getNickname();
            String content2 = "@"+name+" "+item.getTrUserForward().getComposeTrends().getContent();

            SpannableStringBuilder builder2 = new SpannableStringBuilder(content2);

            Matcher matcher2 = Patterns.WEB_URL.matcher(content2);
            while (matcher2.find()) {
                final String group = matcher2.group();
                // 创建我们自定义的 ClickableSpan
                QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context,group);
                    }
                };
                // 给特定位置的“url”设置 ClickableSpan
                builder2.setSpan(span, content2.indexOf(group), content2.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Mention span: link colours, white backgrounds, empty click, so it only highlights.
            QMUITouchableSpan span2 = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // 给“@昵称”设置 ClickableSpan
            builder2.setSpan(span2, content2.indexOf("@"+name), content2.indexOf("@"+name) + ("@"+name).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // Compiler and spacing were set before the deleted check and are set again here before
            // the text.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(builder2);

            // Each Image becomes a PhotoInfo carrying the thumbnail URL, height, width, size,
            // suffix and content type for the grid; a null imagesInfo leaves the list empty.
            List<PhotoInfo> list = new ArrayList<>();
            final List<Image> imageIdArr = item.getTrUserForward().getComposeTrends().getImagesInfo();
            if (imageIdArr != null) {
                for (Image image : imageIdArr) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUrl(image.getThumb());
                    photoInfo.setH(image.getHeight());
                    photoInfo.setW(image.getWidth());
                    photoInfo.setSize(image.getSize());
                    photoInfo.setSuffix(image.getSuffix());
                    photoInfo.setContentType(image.getContentType());
                    list.add(photoInfo);
                }
            }



            // The grid shows only when there is at least one image; otherwise it is hidden.
            if (imageIdArr != null && imageIdArr.size() > 0) {
                holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                holder.multiImageViewForwardDynamic.setList(list, context);
                // The callback's position parameter is the tapped image's index within the grid,
                // not the row position; it shadows the outer variable.
                holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The gallery gets the full source URLs, not the thumbnails used in the
                        // grid; with three images and a tap on the second, im holds three sources
                        // and the gallery opens at index 1.
                        String[] im = new String[imageIdArr.size()];
                        for (int i = 0; i < imageIdArr.size(); i++) {
                            im[i] = imageIdArr.get(i).getSource();
                        }
                        ImageGalleryActivity.show(context, im, position);
                    }
                });


            } else {
                holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
            }
            // A tap on the forward block reports the outer item to onForwardDynamicClickListener.
            holder.llForwardDynamic.setOnClickListener(v -> {
                DynamicMultTypeSpAdapter.this.onForwardDynamicClickListener.onForwardDynamicClick(position,item);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            // After inflation, setVisibility on a ViewStub applies to the view it inflated, so
            // this shows or hides the image grid's container.
            holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);


        }else {
            //帖子已删除
            holder.viewStubForwardDynamic.setVisibility(View.GONE);
            // Deleted inner post: inner circle label, inner text and image container are hidden
            // and the forward click removed.
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
            holder.llForwardDynamic.setOnClickListener(null);
        }
    }

    public void bindData2ForwardHolderText(final HolderForwardText holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // The options icon follows the shared ownership rule.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options listener is called directly and must already be set.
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
        // URL spans use the matcher's start() and end(), so each match is styled at its own
        // position.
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
            return true;
        });
        // A tap on the outer text goes to onItemClickListener.
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });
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
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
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
        // Outer circle label rule as in the other binders.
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

        // Only a non-deleted inner post gets its text, circle label and forward click.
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
                    // Both circle flags equal to 1 hides the outer label so only the inner circle
                    // shows.
                    if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                        holder.llCircle.setVisibility(View.GONE);
                    }
                } else {
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            } else {
                holder.llCircleForwardDynamic.setVisibility(View.GONE);
            }
            String forwardName = item.getTrUserForward().getToUser().getNickname();
            // Inner text: "@" + forwardName + " " + inner content, e.g. "@abc hello" for nickname
            // abc.
            String forwardContent = "@" + forwardName + " " + item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder forwardBuilder = new SpannableStringBuilder(forwardContent);
            Matcher forwardMatcher = Patterns.WEB_URL.matcher(forwardContent);
            while (forwardMatcher.find()) {
                final String group = forwardMatcher.group();
                forwardBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) DynamicMultTypeSpAdapter.this.context,group);
                    }

                }, forwardMatcher.start(), forwardMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // 高亮被转发用户的昵称
            forwardBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }

            }, forwardContent.indexOf("@" + forwardName), forwardContent.indexOf("@" + forwardName) + ("@" + forwardName).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The inner face view gets its own compiler and spacing before the text.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(forwardBuilder);



            // Long press on the inner text copies forwardBuilder.toString(), the text including
            // the "@nickname " prefix, without span styling.
            holder.qmuiqqFaceViewForwardDynamic.setOnLongClickListener(view -> {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", (dialog, which) -> {
                            dialog.dismiss();
                            //创建ClipData对象
                            //第一个参数只是一个标记，随便传入。
                            //第二个参数是要复制到剪贴板的文本。
                            ClipData clipData = ClipData.newPlainText("text", forwardBuilder.toString());
                            //传入clipData对象.
                            myClipboard.setPrimaryClip(clipData);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        })
                        .show();
                return true;
            });
            // Tapping the forward block reports the outer item to onForwardDynamicClickListener.
            holder.llForwardDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onForwardDynamicClickListener.onForwardDynamicClick(position,item);
                }
            });
            holder. qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);


        } else {
            // Deleted inner post: inner circle label and text are hidden, the notice shown, and
            // the forward click removed.
            holder.llCircleForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
            holder.llForwardDynamic.setOnClickListener(null);

        }
    }

    /**
     * Adapter for the dynamic feed; binds article-type rows: action buttons, focus state,
     * rich text links, user details, counters and the embedded article preview.
     */
    public void bindData2ArticleHolder(DynamicMultTypeSpAdapter.HolderArticle holder, int pos, DynamicMultiple multiple) {
        // Article rows share the chat, visibility and focus steps of the other binders; what
        // differs is the article card at the end, built from getShangmiArticle rather than from a
        // forward.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (multiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, multiple.getUser().getUniqueId());
            }
        });
        // ivNoIntres hides only on the logged-in viewer's own post.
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
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 关注
        if (multiple.getUser().getLikeType() == 0 || multiple.getUser().getLikeType() == -1 || multiple.getUser().getLikeType() == 3) {
            // likeType 0, -1 and 3 show the follow offer in the primary colour.
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(multiple, pos);
            });
        }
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
        if (multiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // Text and URL spans are built from getContent, which must be non-null.
        String text = multiple.getContent();
        SpannableStringBuilder text1 = new SpannableStringBuilder(text);

        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            // Link spans here pass Color.WHITE for the backgrounds, the same int value as the -1
            // used in other binders.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, url);
                }
            };
            text1.setSpan(span, text.indexOf(url), text.indexOf(url) + url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        holder.qmuiqqFaceView.setText(text1);
        // 设置点击“查看全文”后添加到 QMUIQQFaceView 末尾的默认字符串和颜色。
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy item copies the content of data.get(pos) at tap time.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        String text2;
                        text2 = data.get(pos).getContent();
                        myClip = ClipData.newPlainText("text", text2);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        // A tap on the text goes to onItemClickListener with pos.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(pos, holder.getItemId());
        });
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, multiple.getUser().getUniqueId()));
        holder.tvName.setText(multiple.getUser().getNickname());
        Glide.with(context).load(multiple.getUser().getAvatar())
                .placeholder(R.color.background)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // verifyStatus 2 shows both verification icons.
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
        // Time text and counts, with comment and reward groups hidden at zero below.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(multiple.getCreateTime()));
        holder.tvPrise.setText(multiple.getLikeCount() + "");
        holder.tvCommet.setText(multiple.getCommentCount() + "");
        holder.tvSang.setText(multiple.getRewardCount() + "");
        holder.tvRead.setText(multiple.getReadingCount() + "");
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

        // Heart icon reflects isZanFlag as it is at bind time.
        if (multiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(pos, multiple));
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
        // getShangmiArticle must be non-null for an article row, as both the title and the image
        // check call it directly.
        holder.tvArticleTitle.setText(multiple.getShangmiArticle().getTitle());
        if (!ObjectUtil.isEmpty(multiple.getShangmiArticle().getImageArr())) {
            // A non-empty image array shows the first image; an empty or missing one shows the
            // static thumbnail.
            if(multiple.getShangmiArticle().getImageArr().size() >0){
                holder.ivArticlePhoto.setVisibility(View.VISIBLE);
                holder.ivArticleThumb.setVisibility(View.GONE);
                Glide.with(context).load( multiple.getShangmiArticle().getImageArr().get(0))
                        .placeholder(R.color.background)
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
        // The detail screen gets the article id and sourceFlag; isJoin comes from the row's own
        // business circle and is read only when the article's sourceFlag is 1.
        holder.llArticle.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putString("ID",multiple.getShangmiArticle().getId());
            bundle.putInt("sourceFlag",multiple.getShangmiArticle().getSourceFlag());
            if(multiple.getShangmiArticle().getSourceFlag() == 1){
                // 从商圈来的展示这些
                bundle.putBoolean("isJoin",multiple.getBusinessCircle().isJoinFlag());// 是否加入商圈
            }
            ArticleDetailSqActivity.launch((Activity) context, bundle);
        });
    }

    /**
     * Binds the video-type dynamic item. Clicks are passed to the listener fields, which must be set
     * before the user taps, since they are called without a null check.
     */
    //视频部分
    public void bindData2VideoHolder(HolderVideo holder, final int position, DynamicMultiple item) {
        // Chat on a video row: your own post shows a tip, anyone else's opens a chat, and nothing
        // happens when isLogin is false.
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            //已经登录
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                //是自己的动态
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            //未登录
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position, item, view);
        });

        // Chat and follow are hidden together on the viewer's own post.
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


        //关注是否
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            // Not-followed states show the primary-colour follow offer and call onFocus.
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
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        String s = item.getContent();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
//正则表达式匹配 HTTP
        Matcher matcher = Patterns.WEB_URL.matcher(s);

// 遍历匹配成功的URL
        while (matcher.find()) {
            // Each matched address is styled at the first index where its text appears in s, with
            // white backgrounds.
            String string = matcher.group();
            QMUITouchableSpan httpSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, string);
                }
            };
            stringBuilder.setSpan(httpSpan, s.indexOf(string),
                    s.indexOf(string) + string.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
// 设置输入文本展示并且监听选中HTTP的事件
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(stringBuilder);

        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The menu builder is held in a local variable instead of chained; the result is the same
        // single copy item.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData clip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(clip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();

            return true;
        });
        // A tap on the text goes to onItemClickListener.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });

        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // Both verification icons follow verifyStatus 2.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Company, work icon and job title follow the same rules as the other binders.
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


        // Supply and demand rows are hidden when their text is empty, and TextUtils.isEmpty is
        // true for null as well; setText below still runs with the value as it is.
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
        // Long-pressing supply copies getSupplyInfo from the adapter list at tap time; demand
        // works the same way with getDemandInfo.
        holder.tvGong.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData clip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                myClipboard.setPrimaryClip(clip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();

            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                myClipboard.setPrimaryClip(clip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();

            return true;
        });
        // Location shows only when locationInfo exists and has a non-empty name.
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
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // Same rule as the other binders, written with != 0: comment and reward groups show only
        // for non-zero counts.
        if (item.getCommentCount() != 0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }
        if (item.getRewardCount() != 0) {
            holder.llSang.setVisibility(View.VISIBLE);
        } else {
            holder.llSang.setVisibility(View.GONE);
        }

        // Heart icon follows isZanFlag.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });
        // Outer circle label: hidden for circle requests, otherwise shown for sourceFlag 1.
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
        // Setting a click listener, even an empty one, makes the view clickable, so a tap on
        // supply or demand text is consumed here and does nothing.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A view holds one long-click listener, so these anonymous-class handlers are the ones in
        // effect after binding; they copy the same supply and demand text as before.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();
                return true;
            }
        });
        // Video thumbnail and click are set when video info exists; otherwise the container is
        // hidden. The tap reads getVideoInfo again when it happens.
        if (!ObjectUtil.isEmpty(item.getVideoInfo())) {
            holder.rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getVideoInfo().getImageUrl())
                    .placeholder(R.color.background)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(holder.ivVideoThumb);
            holder.rlVideo.setOnClickListener(v -> {
                VideoPreviewActivity.launch((Activity) context, item.getVideoInfo().getVideoUrl());
            });
        } else {
            holder.rlVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Binds an image post: the standard author block, text, supply and demand, location and
     * counters, then the image grid that HolderNiepic inflated from its stub.
     */
    public void bindData2NiepicHolder(HolderNiepic holder, final int position, final DynamicMultiple item){
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) (context), item.getUser().getUniqueId());
            }
        });
        // The options icon hides only on the logged-in viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.ivNoIntres.setVisibility(View.GONE);
            }else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position, item, view);
        });
        //是否关注
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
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
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);


        if (item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item,position);
            });
        }
        if (item.getUser().getLikeType()==2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if (item.getUser().getLikeType()==4){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if (item.getUser().getLikeType()==1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //文章内容
        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while(matcher.find()){
            final String group = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location), ContextCompat.getColor(context,R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) (context),group);
                }
            };
            builder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Emoji compiler and 2 dp spacing, then the spanned content.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        // Long press copies the content of data.get(position) at tap time.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getContent());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A tap on the text goes to onItemClickListener.
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        //头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) (context), item.getUser().getUniqueId());
        });

        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // Both verification icons follow verifyStatus 2.
        if (item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getWorkVerify()==2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else {
            holder.tvJob.setVisibility(View.GONE);
        }
        ///发布时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Supply and demand rows are hidden for empty text.
        if (TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Long-pressing supply or demand offers to copy that field.
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getDemandInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //如果有地理位置信息，则显示
        if (!ObjectUtil.isEmpty(item.getLocationInfo())){
            // Location row needs both locationInfo and a non-empty name.
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }
        if (!ObjectUtil.isEmpty(item.getLocationInfo())){
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }

        // Counts become strings, never resource ids.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvCommet.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");
        holder.tvRead.setText(item.getReadingCount()+"");
        if (item.getCommentCount()==0){
            holder.llComment.setVisibility(View.GONE);
        }else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (item.getRewardCount()==0){
            holder.llSang.setVisibility(View.GONE);
        }else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        //是否点赞过
        if (item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        //点赞
        holder.llPrise.setOnClickListener(view -> {
            onPriseClickListener.onPrise(position, item);
        });
        //圈子
        if (!isCircleRequest) {
            // Outer circle label for sourceFlag 1, outside circle requests only.
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> {
                    onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle());
                });
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // On image rows, a tap on supply or demand text goes to onItemClickListener, like a tap on
        // the main text.
        holder.tvGong.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvXu.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        // These handlers replace the long-click listeners set earlier on the same views, since a
        // view holds one; both copy the same fields.
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text", data.get(position).getDemandInfo());

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // Thumbnails feed the grid; a null imagesInfo leaves the list empty and the grid hidden.
        final List<PhotoInfo> list = new ArrayList<PhotoInfo>();
        final List<Image> imageIdArr=item.getImagesInfo();
        if (imageIdArr != null) {
            for (Image img : imageIdArr) {
                PhotoInfo info = new PhotoInfo();
                info.setUrl(img.getThumb());
                info.setH(img.getHeight());
                info.setW(img.getWidth());
                info.setSize(img.getSize());
                info.setSuffix(img.getSuffix());
                info.setContentType(img.getContentType());
                list.add(info);
            }
        }
        if (imageIdArr!=null&&imageIdArr.size()>0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list, context);
            // The tapped image index and the full-size source URLs go to ImageGalleryActivity;
            // with four images and a tap on the last, the gallery opens at index 3.
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    final String[] mImageIds = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        mImageIds[i] = imageIdArr.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, mImageIds, position);
                }
            });
        }else {
            holder.multiImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a link post: a link card with title and image, plus the same author, text, supply and
     * demand, location and counter handling as the image binder.
     */
    public void bindData2LinkHolder(HolderLink holder, final int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // Comparing to true is the same as testing isLogin directly.
            if (AccountManager.getInstance().isLogin(context) == true) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }

            }
        });


        // ivNoIntres hides only on the viewer's own post.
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

        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //判断是互相关注还是单方关注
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


        // Link spans are placed at content.indexOf of each match, with white backgrounds.
        String content = item.getContent();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);

        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);

                }
            };
            builder.setSpan(span, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Long press copies the content from the adapter list at tap time.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A tap on the text goes to onItemClickListener.
        holder.qmuiqqFaceView.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));

        /*******************
         * 动态用户信息绑定
         **********************/
        //头像
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        // Name and avatar come from the post's author.
        holder.tvName.setText(item.getUser().getNickname());
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        //认证
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        //公司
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
        //职位
        if (!TextUtils.isEmpty(item.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());

        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        //发表时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //供需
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

        // Supply and demand text is set even when the rows are hidden.
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        //复制
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        /*******************
         * 动态内容公共信息绑定
         **********************/
        //地址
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
        // Counts become strings through concatenation.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");//打赏
        holder.tvRead.setText(item.getReadingCount() + "");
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
        // The like tap is reported through onPriseClickListener.
        holder.llPrise.setOnClickListener(view -> onPriseClickListener.onPrise(position, item));

        // Outer circle label rule, as in every row type.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }
        //供需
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
        // Supply and demand taps go to onItemClickListener here as well.
        holder.tvGong.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));
        holder.tvXu.setOnClickListener(view -> onItemClickListener.onItemClick(position, holder.getItemId()));
        //复制
        holder.tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // The card title falls back to the URL when the link has no title; getLinkInfo must not be
        // null on a link row.
        if (!TextUtils.isEmpty(item.getLinkInfo().getTitle())) {
            holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());
        } else {
            holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
        }
        // The link image appears only when getImageUrl is non-empty.
        if (!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())) {
            holder.ivLinkPhoto.setVisibility(View.VISIBLE);
            // imageUrl starts as the raw value and is only replaced when a scheme has to be added.
            String imageUrl = item.getLinkInfo().getImageUrl();
            try {
                if (!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())) {
                    URL linkImageUrl = new URL("http", item.getLinkInfo().getImageUrl().trim(), -1, "");
                    imageUrl = linkImageUrl.toString();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(holder.ivLinkPhoto);
        } else {
            holder.ivLinkPhoto.setVisibility(View.GONE);
        }
        // Tapping the link card opens the link's URL in WebCommonActivity.
        holder.llLink.setOnClickListener(v -> WebCommonActivity.launch((Activity) context, item.getLinkInfo().getUrl()));
    }

    /**
     * Plain holder for the header view supplied by the base adapter; nothing is bound into it.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * 绑定文本类型的数据
     */
    public void bindData2TextHolder(final HolderText holder, final int position, final DynamicMultiple item) {
        // Text rows: besides the shared header steps, this binder also sets location, supply and
        // demand, which its layout carries.
        holder.tvChat.setOnClickListener(view -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
        // ivNoIntres hides only on the logged-in viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(
                    item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            }
            else holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else holder.ivNoIntres.setVisibility(View.VISIBLE);
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position, item, view);
        });
        // Chat and follow are hidden together on the viewer's own post.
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

        // The clipboard field is refreshed for the copy handlers below.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        //0表示没关注；1表示关注的是自己；2表示已关注；4表示互相关注
        if (item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3) {
            // Not-followed states show the follow offer in the primary colour and call onFocus.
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
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });

        }

        final String content = item.getContent();
        //设置超链接文本
        final SpannableStringBuilder sp = new SpannableStringBuilder(content);
        // Every match is styled at the first index where its text appears in content.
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
        // Emoji compiler first, then spacing and the spanned text.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper .dp2px(context, 2)); // 行间距 2dp
        holder.qmuiqqFaceView.setText(sp);


        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));


        // Long press offers a single copy item for the content of data.get(position).
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, which) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", data.get(position).getContent());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        // A tap on the text goes to onItemClickListener.
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        // Avatar uses the shared Glide settings.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.background)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)//指定图片显示大小
                .into(holder.ivHead);
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // verifyStatus 2 shows both verification icons.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);

        }
        // Work icon appears only with a company name; workVerify 2 picks icon_zhiwu.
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

        // Location is bound once here; a null locationInfo or an empty name hides it.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else holder.llLocation.setVisibility(View.GONE);
        } else holder.llLocation.setVisibility(View.GONE);
        // Counts are shown as strings; comment and reward groups hide at zero.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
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
        // Heart icon follows isZanFlag at bind time.
        if (item.isZanFlag()) holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        else holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });
        // Outer circle label: hidden for circle requests, otherwise shown for sourceFlag 1.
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

        // Supply and demand rows hide for empty or null text.
        if(TextUtils.isEmpty(item.getSupplyInfo())) holder.llSupply.setVisibility(View.GONE);
        else holder.llSupply.setVisibility(View.VISIBLE);

        if(TextUtils.isEmpty(item.getDemandInfo())) holder.llDmand.setVisibility(View.GONE);
        else holder.llDmand.setVisibility(View.VISIBLE);

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        // Taps on supply or demand text go to onItemClickListener.
        holder.tvGong.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvXu.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        // Long-pressing supply or demand copies that field from the adapter list at tap time.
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

    /**
     * Wraps mHeaderView, the header view held by the base adapter; it must have been set before
     * the header row is created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderHolder(mHeaderView);
    }

    /**
     * Nothing to bind: the header view is shown as it was supplied.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }
    /**
     * Setters only store the listener and don't rebind rows; the click handlers read these fields
     * when tapped, so a listener set after binding still receives later taps.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }
    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }
    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }
    /**
     * Returns the stored circle listener, null if none was set.
     */
    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }
    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }
    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }
    // 定义视频类型数据的 ViewHolder
    public static class HolderVideo extends RecyclerView.ViewHolder {
        /**
         * Views looked up by ButterKnife in the video layout when KnifeKit.bind runs in the
         * constructor; tvCommet is the count view tv_comment.
         */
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


        /**
         * Binding happens in the constructor, so each holder looks up its views once and reuses
         * them across binds.
         */
        public HolderVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for image posts. multiImageView is not a ButterKnife field; the constructor fills it
     * from the inflated stub.
     */
    public static class HolderNiepic extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        /**
         * Set in the constructor from the stub's layout; stays null if that layout has no
         * multiImagView.
         */
        public MultiImageView multiImageView;

        @BindView(R.id.viewStub)
        ViewStub viewStub;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_xu)
        TextView tvXu;

        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public HolderNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // Fails fast when the layout lacks the stub, because the grid could not be created
            // otherwise.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The image grid lives in a stub layout and is picked up after inflating it
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // A ViewStub can be inflated only once, which is why this runs in the constructor,
            // once per holder; afterwards the stub is replaced by the inflated layout.
            View inflate = viewStub.inflate();
            MultiImageView miv = (MultiImageView) inflate.findViewById(R.id.multiImagView);
            if (miv != null) {
                multiImageView = miv;
            }
        }
    }

    /**
     * Holder for text rows; besides the main text it carries location, supply and demand views.
     */
    public static class HolderText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_xu)
        TextView tvXu;

        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        public HolderText(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    /**
     * Holder for article rows; llArticle wraps the card with title, photo and static thumbnail
     * that the binder toggles as a pair.
     */
    public static class HolderArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_article)
        LinearLayout llArticle;

        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.iv_article_photo)
        ImageView ivArticlePhoto;
        @BindView(R.id.iv_article_thumb)
        ImageView ivArticleThumb;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;

        public HolderArticle(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for link rows; llLink wraps the link title and image.
     */
    public static class HolderLink extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_link)
        LinearLayout llLink;

        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.tv_xu)
        TextView tvXu;

        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        public HolderLink(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for forwarded reports; it has no circle views, matching its binder.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_explosive_forward_dynamic)
        LinearLayout llExplosiveForwardDynamic;

        @BindView(R.id.tv_explosive_title_forward_dynamic)
        TextView tvExplosiveTitleForwardDynamic;
        @BindView(R.id.iv_explosive_photo_forward_dynamic)
        ImageView ivExplosivePhotoForwardDynamic;
        @BindView(R.id.iv_explosive_thumb_forward_dynamic)
        ImageView ivExplosiveThumbForwardDynamic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public HolderForwardExplosive(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for forwarded articles, with circle labels for both the outer post and the article.
     */
    public static class HolderForwardArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_article_forward_dynamic)
        LinearLayout llArticleForwardDynamic;

        @BindView(R.id.tv_article_title_forward_dynamic)
        TextView tvArticleTitleForwardDynamic;
        @BindView(R.id.iv_article_photo_forward_dynamic)
        ImageView ivArticlePhotoForwardDynamic;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_article_thumb_forward_dynamic)
        ImageView ivArticleThumbForwardDynamic;

        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;

        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public HolderForwardArticle(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public static class HolderForwardText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        public HolderForwardText(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for forwarded image posts; multiImageViewForwardDynamic comes from the stub, not from
     * ButterKnife.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        public MultiImageView multiImageViewForwardDynamic;

        public HolderForwardNiepic(View view) {
            super(view);
            KnifeKit.bind(this, view);
            // Without the stub the grid cannot exist, so construction stops with an exception.
            if (viewStubForwardDynamic == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            // Inflated once here, as a ViewStub allows only one inflation; later visibility
            // changes go through the stub to the inflated view.
            View inflatedView = viewStubForwardDynamic.inflate();
            MultiImageView multiImageView = (MultiImageView) inflatedView.findViewById(R.id.multiImagView);
            if (multiImageView != null) {
                this.multiImageViewForwardDynamic = multiImageView;
            }
        }
    }

    /**
     * Holder for forwarded video posts; rlVideoForwardDynamic holds the thumbnail that opens the
     * preview.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        public HolderForwardVideo(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for forwarded link posts; llLinkForwardDynamic holds the inner link's title and
     * image.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;
        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        public HolderForwardLink(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
