package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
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
 * Adapter for the dynamic feed with one layout per post type and forward variant. Click handling
 * is passed to the listener interfaces below.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {





    private OnOptionsClickListener onOptionsClickListener;

    public interface OnOptionsClickListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onOption(int position, DynamicMultiple dynamicMultiple, View view);
    }

    private OnFocusListener onFocusListener;

    public interface OnFocusListener {
        void onFocus(DynamicMultiple dynamicMultiple, int position);
    }

    private OnCancelFocusListener onCancelFocusListener;
    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple dynamicMultiple,int position);
    }


    private OnPriseClickListener onPriseClickListener;
    public interface OnPriseClickListener {

        void onPrise(int position,DynamicMultiple dynamicMultiple);

    }

    private OnArticleClickListener onArticleClickListener;
    public interface OnArticleClickListener {

        void onArticleClick(int position,ArticleItem item);

    }

    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    public interface OnForwardDynamicClickListener {

        void onForwardDynamicClick(int position,DynamicMultiple dynamicMultiple);

    }

    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    public interface OnDynamicCircleClickListener {

        void onDynamicCircleClick(int position,CircleItem circleItem);

    }




    private boolean isCircleRequest;
    ClipboardManager myClipboard;

    public void setCircleRequest(boolean circleRequest) {
        // Rebinds every row so the new flag takes effect on screen.
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }


    public static final int TYPE_TEXT = 100;//只有文字类
    public static final int TYPE_NIEPIC = 101;//图片类
    public static final int TYPE_VIDEO = 102;//文字带视频
    public static final int TYPE_LINK = 103;//链接类
    public static final int TYPE_ARTICLE=105;//文章连接
    /**
     * Forward types put the forward code 104 in front of the inner code, e.g. 104 and 105 give
     * 104105. All values must stay distinct because creation and binding both switch on them.
     */
    public static final int TYPE_FORWARD_ARTICLE = 104105;  //转发->文章
    public static final int TYPE_FORWARD_EXPLOSIVE = 1041056;  //转发->爆料
    public static final int TYPE_FORWARD = 104;//转发
    public static final int TYPE_FORWARD_TEXT = 104100;  //转发->文字类
    public static final int TYPE_FORWARD_NIEPIC = 104101; //转发->图片类
    public static final int TYPE_FORWARD_VIDEO = 104102;   //转发->视频类
    public static final int TYPE_FORWARD_LINK = 104103;  //转发->链接类








    public DynamicMultTypeSpAdapter(Context context, int mode) {
        super(context, mode);


        // The adapter registers itself as the base adapter's loading-header callback.
        setOnLoadingHeaderCallBack(this);

    }






    @Override
    public int getItemViewType(int position) {
        DynamicMultiple item = getItem(position);
        if(item!=null){
            // Type 4 is a forward. Its view type depends on composeType: 1 picks by the forwarded
            // body's own type 0 to 3, 2 is an article and 3 is an explosive. Any other
            // combination, or a null item, falls through to the base adapter's type.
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
            DynamicForward trUserForward = item.getTrUserForward();
            int composeType = trUserForward.getComposeType();  //1 正常转发    2 文章  3 爆料
            if(composeType == 1){
                DynamicForwardBody composeTrends = trUserForward.getComposeTrends();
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

            if(composeType == 2){
                return TYPE_FORWARD_ARTICLE;
            }

            if(composeType == 3){
                return TYPE_FORWARD_EXPLOSIVE;
            }
        }
        }


        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            HolderText holderText = new HolderText(view);
            return holderText;

        }else  if(viewType==TYPE_NIEPIC){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_niepic, parent, false);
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
        // Unknown view types inflate the text layout. This must match the default branch of
        // onBindDefaultViewHolder, which casts to HolderText.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
        HolderText holderText = new HolderText(view);
        return holderText;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DynamicMultiple item, int position) {
        // The type is recomputed from the position, so it must give the same answer as when this
        // holder was created or the cast below throws ClassCastException.
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {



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


            default:
                // Pairs with the text-layout fallback in onCreateDefaultViewHolder. Any other
                // holder class here would fail the cast.
                HolderText holderText1= (HolderText) holder;
                bindData2TextHolder(holderText1,position,item);
                break;
        }


    }



    /**
     * Binds a forwarded explosive report: author header, follow state, linked content text,
     * counters and the forwarded report card.
     */
    public void bindData2ForwardHolderExplosive(HolderForwardExplosive holder, int position, DynamicMultiple item) {

        holder.tvChat.setOnClickListener(v -> {
            // Does nothing when logged out. Messaging yourself is refused with a notice instead of
            // opening the chat.
            if (AccountManager.getInstance().isLogin(context)) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                } else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // With no token, the options icon and the chat and follow buttons stay visible. With a
        // token, they are hidden only on the user's own post. Both branches set visibility because
        // recycled holders keep the last state.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);

        }
        // onOptionsClickListener is used without a null check, so it must be set before rows are
        // clicked. The same holds for the focus, cancel, prise and item listeners below.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));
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
        // The clipboard service is fetched again on every bind and kept for the copy menu below.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType 0, -1 and 3 show "follow". 2 is followed and 4 is mutual, and both cancel on
        // click. 1 is the user's own post, and clicking only shows a notice.
        if(item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3){
            //未关注
            holder.tvFocus.setText("+ 关注");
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
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        }
        String content = item.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // URL高亮
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()){

            String group = m.group();
            // Each loop step has its own group, so each span opens the URL it was made for.
            QMUITouchableSpan touchableSpan1 = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location),-1,-1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity)context, group);
                }
            };

            // INCLUSIVE_EXCLUSIVE: text inserted at the span's start joins the link, and text
            // inserted at its end does not.
            spannableStringBuilder.setSpan(touchableSpan1, (content).indexOf(group), (content).indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        // The emoji compiler has to be set before setText so the text is parsed with it.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        // Reads the content through the position captured at bind time, not
                        // through item.
                        String text = data.get(position).getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.qmuiqqFaceView.setOnClickListener(v -> {
            // Passes holder.getItemId(), not an id taken from item.
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        // override(300, 300) decodes the avatar at that size. DiskCacheStrategy.ALL caches both
        // the source and the resized result.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);

        // verifyStatus 2 turns on both verification badges together.
        if(item.getUser().getVerifyStatus()==2){

            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // The work icon appears only with a company name. workVerify 2 picks the verified
            // icon, and any other value picks the other one.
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
        // Appending "" turns the count into a String. setText(int) would treat the number as a
        // string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // The comment and reward blocks are hidden at zero. Their counts are still written so a
        // recycled view shows the right number when visible.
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
        // Prise (like) handling is left to the listener. This row only shows isZanFlag through the
        // icon above.
        holder.llPrise.setOnClickListener(v -> {

            onPriseClickListener.onPrise(position,item);
        });

        // A report that is not deleted shows its card. A deleted one hides the card and shows only
        // the deleted notice.
        if(!item.getTrUserForward().getComposeReport().isDelFlag()){

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String string = item.getTrUserForward().getComposeReport().getContent();
            SpannableStringBuilder spanerText = new SpannableStringBuilder(string);
            //动态转发爆料
            holder.tvExplosiveTitleForwardDynamic.setText(spanerText);
            // Only the first image's thumb is shown. With a null, empty or zero-size list, the
            // placeholder thumb is shown instead.
            if(!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load(item.getTrUserForward().getComposeReport().getImagesInfo().get(0).getThumb()).placeholder(ContextCompat.getColor(context, R.color.background)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivExplosivePhotoForwardDynamic);

                }else {

                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                }

            }else {

                holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
            }



            holder.llExplosiveForwardDynamic.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // The detail screen receives the report id under the key "ID".
                bundle.putString("ID",item.getTrUserForward().getComposeReport().getId());
                ExplosivesDetailActivity.launch((Activity) context, bundle);

            });


            holder.llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
        }else {
            holder.llExplosiveForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }


    }



}
