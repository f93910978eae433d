/*
 * Feeds a RecyclerView with feed posts and shows each one either as a video row or as a row with a
 * swipeable image pager, connecting the row's controls to callbacks that the host registers.
 * getItemViewType maps an item's type to one of two view types, onCreateDefaultViewHolder inflates
 * the matching layout, and onBindDefaultViewHolder sends full binds to bindData2VideoHolder or
 * bindData2PicHolder. Partial updates posted with a DynamicMultiple payload go through the
 * three-argument onBindViewHolder to payload2VideoHolder or payload2PicHolder, which redraw text,
 * author, counters and button states without touching the video cover or image pager. Every bind
 * reads the sign-in state from AccountManager to decide which controls show, and overwrites one
 * shared clipboard field that the long-press copy menus read. The listener fields must be set
 * through their setters before the matching control is tapped, because the tap handlers call them
 * directly.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.cache.PreloadManager;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.oschina.media.PreviewerViewPager;
import com.evvemex.smdroid.widget.tiktok.TikTokView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Matcher;

/**
 * Extends the project's list adapter typed to DynamicMultiple. As its OnLoadingHeaderCallBack it
 * supplies the header hooks, which here create and bind no header.
 */
public class DouyinDynamicAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{

    /**
     * View-type codes returned by getItemViewType and checked when rows are created, fully bound
     * and partially bound. Item type 2 maps to 100; item type 1 and any other value map to 200.
     */
    public static final int VIDEO_DYNAMIC=100;
    public static final int PIC_DYNAMIC=200;

    /**
     * When false, the options icon is hidden on every row. When true, it shows on every row except
     * the signed-in user's own posts. Set only by the constructor.
     */
    private boolean isShowOption;

    /**
     * Receives like-icon taps from both full and partial binds. It must be set through
     * setOnPriseClickListener before any like icon is tapped.
     */
    private OnPriseClickListener onPriseClickListener;

    /**
     * Receives taps on the options icon, together with the tapped view.
     */
    private OnOptionsClickListener onOptionsClickListener;

    /**
     * Receives taps on the post text and the bottom info area. Only full binds connect it.
     */
    private OnDetailClickListener onDetailClickListener;

    /**
     * Called from the follow button for authors whose likeType is 0, -1 or 3.
     */
    private OnFocusListener onFocusListener;

    /**
     * Called when a visible circle row is tapped, with the post's business circle.
     */
    private OnDynamicCircleClickListener onDynamicCircleClickListener;

    /**
     * Called from the follow button for authors whose likeType is 2 or 4, that is, already
     * followed or mutual.
     */
    private OnCancelFocusListener onCancelFocusListener;

    /**
     * True when the list already shows posts of one circle. In that case the circle row is hidden
     * on every item, whatever its sourceFlag.
     */
    private boolean isCircleRequest;

    /**
     * mode is passed to BaseRecyclerAdapter unchanged. The two flags stay fixed for the adapter's
     * lifetime because no setter changes them.
     */
    public DouyinDynamicAdapter(Context context, int mode,boolean isCircleRequest,boolean isShowOption) {
        super(context, mode);
        this.isCircleRequest=isCircleRequest;
        this.isShowOption=isShowOption;
    }

    /**
     * Decides the row layout from the item's own type field, not from its content.
     */
    @Override
    public int getItemViewType(int position) {
        // When getItem returns null for this position, the base class decides the type instead.
        DynamicMultiple item = getItem(position);
        if (item != null) {
            int type = item.getType();
            // Only type 2 becomes a video row. Type 1 and any unlisted value, for example 3 or 0,
            // fall to the picture layout.
            switch (type) {
                case 1:
                    return PIC_DYNAMIC;
                case 2:
                    return VIDEO_DYNAMIC;
                default:
                    return PIC_DYNAMIC;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Any view type other than VIDEO_DYNAMIC, not only PIC_DYNAMIC, gets a picture row.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        if (viewType==VIDEO_DYNAMIC){
            // attachToRoot is false because RecyclerView attaches the row itself. parent is still
            // passed so the root layout parameters of the layout are applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_video, parent, false);
            return new VideoHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_pic, parent, false);
            return new PicHolder(view);
        }
    }

    /**
     * The type is recomputed from position rather than read from the holder, so it must agree with
     * the type the holder was created for, or the casts in the bind methods fail. A type outside
     * the two codes binds nothing.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DynamicMultiple item, int position) {
        // The same getItemViewType call as above, so a null item here gets the base-class type.
        int viewType = getItemViewType(position);
        switch (viewType){
            case VIDEO_DYNAMIC:
                bindData2VideoHolder(holder,position,item);
                break;
            case PIC_DYNAMIC:
                bindData2PicHolder(holder,position,item);
                break;
        }
    }

    /**
     * Entry point for binds with or without payloads. The base implementation always runs first.
     * After it, only the first payload is examined, and only when it is a DynamicMultiple; that
     * object, not getItem(position), supplies the data for the partial redraw. Any other payload
     * leaves the row as the base call left it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Logs the payload list at error level on every call, including empty lists.
        Log.e("sss",payloads.toString());
        // An empty list means a full rebind, which is delegated to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else {
            // Extra payloads after the first are ignored, even if they are DynamicMultiple too.
            if (payloads.get(0) instanceof DynamicMultiple){
                int viewType = getItemViewType(position);
                switch (viewType){
                    case VIDEO_DYNAMIC:
                        payload2VideoHolder(holder,position,(DynamicMultiple) payloads.get(0));
                        break;
                    case PIC_DYNAMIC:
                        payload2PicHolder(holder,position,(DynamicMultiple) payloads.get(0));
                        break;
                }
            }
        }
    }

    /**
     * This adapter produces no header row, so there is nothing to bind here.
     */
    @Override
    public void onBindHeaderHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Returns null because this adapter supplies no header view.
     */
    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return null;
    }


    /**
     * Full bind of a video row. It loads the cover and queues the video for preloading, then fills
     * the text with tappable links, the author block, counters, supply and demand, location,
     * circle, like and follow state, and connects the click and long-press handlers. holder1 must
     * be a VideoHolder, or the cast throws ClassCastException.
     */
    public void bindData2VideoHolder(RecyclerView.ViewHolder holder1, int position, DynamicMultiple item){
        VideoHolder holder=(VideoHolder)holder1;
        // The cover is resized to 400x400 px and loaded through the application context, so the
        // request is not tied to an Activity's lifecycle. The background colour shows until the
        // image arrives.
        Glide.with(context.getApplicationContext())
                .load(item.getVideoInfo().getImageUrl())
                .placeholder(R.color.background)//图片加载出来前，显示的颜色
                .dontAnimate() //去掉Glide的默认动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(400,400)
                .into((holder).thumb);
        // Records which adapter position this holder shows, so code that only has the holder, or
        // its tagged itemView, can tell. Right after this, the video URL is queued with
        // PreloadManager under the same position, once on every full bind.
        holder.mPosition=position;

        //提前加载资源
        PreloadManager.getInstance(holder.itemView.getContext()).addPreloadTask(item.getVideoInfo().getVideoUrl(), position);

        // Options icon rule: it is hidden when isShowOption is off or the post is the signed-in
        // user's own; it is visible otherwise, including for guests. A guest is anyone whose
        // stored token is empty.
        if (isShowOption){
            //更多
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
                // Ownership compares the signed-in user's unique id with the author's. getUserInfo
                // is read only after a non-empty token has been seen.
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能点
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else {//游客模式
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        // The handler is connected even when the icon is hidden. A GONE view receives no taps, so
        // it fires only for visible icons.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));

        //对象
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
            // Chat and follow are hidden together on the signed-in user's own posts and shown on
            // all others, including every post seen by a guest. The chat handler below still
            // checks sign-in and ownership when tapped.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能关注
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {//游客模式
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        // Fetched again on every bind and stored in the shared field that every row's copy menu
        // reads when Copy is chosen.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //文字
        String originText=item.getContent();
        // The spans are attached to a builder that wraps the post text, so the characters stay as
        // they are and only styling and tap handling are added.
        SpannableStringBuilder builder=new SpannableStringBuilder(originText);
        // Patterns.WEB_URL finds link-like substrings; each find() continues after the previous
        // match, so matches never overlap.
        Matcher matcher = Patterns.WEB_URL.matcher(originText);

        while (matcher.find()) {
            // The matched text is held in a per-iteration local, so each span opens its own link
            // and not the last one found.
            String matchedText = matcher.group();
            // The span takes its colours from color_location and black. A tap opens the matched
            // text in WebCommonActivity, which requires context to be an Activity because of the
            // cast.
            QMUITouchableSpan groupSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.BLACK, Color.BLACK) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, matchedText);
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE covers start up to end minus one. For example, a
            // 15-character match at index 4 spans indices 4 to 18; text inserted at 4 would join
            // the span, while text inserted at 19 would not.
            builder.setSpan(groupSpan,matcher.start(),matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The compiler turns emoji markup into face images from QDQQFaceManager. It is set before
        // setText so that the new text is parsed with it.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // A 2 dp line gap is converted to pixels for the screen density; at density 3 that is 6
        // px.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        //长按复制
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            // A long press opens a one-item menu. Choosing Copy dismisses the menu, puts the text
            // on the clipboard and shows a short toast.
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // The text is read from data at the bound position when Copy is chosen, so
                        // it is whatever item occupies that index at that moment, which may differ
                        // from the item captured here.
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            // Returning true consumes the long press, so a click is not delivered for the same
            // touch.
            return true;
        });

        //关注
        if (item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
            ((VideoHolder) holder).tvFocus.setText("+ 关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item,position));
        }
        // Follow button, together with the check above, chosen by the author's likeType: 0, -1 and
        // 3 show '+ 关注' and call onFocusListener; 2 shows '已关注' and 4 shows '互相关注', both calling
        // onCancelFocusListener; 1 is handled below. The checks are separate ifs, but any one
        // value matches at most one of them.
        if (item.getUser().getLikeType()==2){
            ((VideoHolder) holder).tvFocus.setText("已关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        // Mutual follow also leads to the cancel callback, just like a plain follow.
        if (item.getUser().getLikeType()==4){
            ((VideoHolder) holder).tvFocus.setText("互相关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        // Type 1 keeps the '+ 关注' label, but a tap only shows a 'cannot follow yourself' tip. For
        // a signed-in author, the button on their own posts is already hidden by the earlier
        // block.
        if (item.getUser().getLikeType()==1){
            ((VideoHolder) holder).tvFocus.setText("+ 关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        //上面的布局
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        // The avatar is resized to 300x300 px and also loaded through the application context.
        Glide.with(context.getApplicationContext())
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)//图片加载出来前，显示的颜色
                .dontAnimate() //去掉Glide的默认动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into((holder).ivHead);
        // The verification badge shows only when verifyStatus is 2. Every other value hides it.
        if (item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
        }
        //公司和职位
        if (!TextUtils.isEmpty(item.getUser().getCompany())){//有公司
            // Company and position are joined with ' · '; for example, company 'Sales Co' and
            // position 'Manager' give 'Sales Co · Manager'. Only the company decides whether the
            // line shows.
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany()+" · "+item.getUser().getPosition());
        }else {//无公司
            holder.tvCompany.setVisibility(View.GONE);
        }

        //下面的布局 阅读量评论量点赞量
        holder.tvReadNum.setText(item.getReadingCount()+"");
        // Counts become text by concatenation with an empty string, so 12 shows as '12'.
        holder.tvReadLike.setText(item.getLikeCount()+"");
        holder.tvCommentNum.setText(item.getCommentCount()+"");

        //供需
        if (TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        // The demand row follows the same rule as the supply row above. Each row is shown
        // independently, and only when its text is neither null nor empty.
        if (TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        // The texts are set whether or not their rows are visible.
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        // Long-press copy for the supply text. Like the post-text menu, it reads data at the bound
        // position at the moment Copy is chosen.
        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // Long-press copy for the demand text, built the same way.
        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //位置布局
        if (!ObjectUtil.isEmpty(item.getLocationInfo())){
            // The location row needs both a location object that ObjectUtil.isEmpty does not
            // report as empty and a non-empty name. If either is missing, the row is hidden.
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else {
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }

        //圈子布局
        if (!isCircleRequest){
            // The circle row appears only in lists that are not circle-scoped and only for posts
            // whose sourceFlag is 1. A tap passes the post's business circle, not the post itself.
            if (item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle()));
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

        //点赞
        if (item.isZanFlag()){
            // zanFlag chooses between the selected and unselected like icon. The icon changes only
            // when a bind runs again.
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }
        // A tap reports the bound position and item. This handler does not change the icon.
        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        //聊天页
        holder.tvChat.setOnClickListener(v -> {
            // Nothing below runs unless isLogin returns true at the moment of the tap.
            if (AccountManager.getInstance().isLogin(context)){
                // Chatting with oneself is refused with a tip, even though the button is normally
                // hidden on the signed-in user's own posts.
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Opens a chat with the author, which again requires context to be an Activity.
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });

        //点开详情页面
        holder.qmuiqqFaceView.setOnClickListener(view -> onDetailClickListener.onClick(item,position));
        ((VideoHolder) holder).llBottomInfo.setOnClickListener(view -> onDetailClickListener.onClick(item,position));
    }

    /**
     * Partial redraw of a video row from a payload item. It repeats the full bind's options, text,
     * author, counter, supply and demand, location, circle, like, follow and chat handling. It
     * leaves the cover, the preload task, mPosition and the detail-click handlers as the last full
     * bind set them, and those handlers still hold that bind's item.
     */
    public void payload2VideoHolder(RecyclerView.ViewHolder holder1, int position, DynamicMultiple item){
        // The same cast precondition as in the full bind: holder1 must be a VideoHolder.
        VideoHolder holder=(VideoHolder)holder1;

        // The options-icon visibility rule is the same as in bindData2VideoHolder.
        if (isShowOption){
            //更多
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能点
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else {//游客模式
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        // The handler is rebuilt so that a tap reports the payload item rather than the item from
        // the earlier full bind.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));

        //对象
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能关注
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);

            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {//游客模式
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);

        }

        // Refreshes the shared clipboard field, which is the same one the copy menus of every row
        // read.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //文字
        String originText=item.getContent();
        SpannableStringBuilder builder=new SpannableStringBuilder(originText);
        // Links are detected again in the payload's text, so edited content gets new spans.
        Matcher matcher = Patterns.WEB_URL.matcher(originText);

        while (matcher.find()) {
            String matchedText = matcher.group();
            QMUITouchableSpan groupSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.BLACK, Color.BLACK) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, matchedText);
                }
            };
            builder.setSpan(groupSpan,matcher.start(),matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        //长按复制
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            // Copy here still reads data.get(position), so the payload object itself is copied
            // only if it is also the entry stored at that index.
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //关注
        if (item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
            ((VideoHolder) holder).tvFocus.setText("+ 关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item,position));
        }
        // likeType is mapped to the follow label and callback exactly as in the full bind.
        if (item.getUser().getLikeType()==2){
            ((VideoHolder) holder).tvFocus.setText("已关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        if (item.getUser().getLikeType()==4){
            ((VideoHolder) holder).tvFocus.setText("互相关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        if (item.getUser().getLikeType()==1){
            ((VideoHolder) holder).tvFocus.setText("+ 关注");
            ((VideoHolder) holder).tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        //上面的布局
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像
        holder.ivHead.setOnClickListener(v -> {
            // Opens the author's page. This requires context to be an Activity.
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });
        // The avatar is loaded again even in a partial update, with the same 300x300 size and
        // application context.
        Glide.with(context.getApplicationContext())
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)//图片加载出来前，显示的颜色
                .dontAnimate() //去掉Glide的默认动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into((holder).ivHead);
        if (item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
        }
        //公司和职位
        if (!TextUtils.isEmpty(item.getUser().getCompany())){//有公司
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany()+" · "+item.getUser().getPosition());
        }else {//无公司
            holder.tvCompany.setVisibility(View.GONE);
        }

        //下面的布局 阅读量评论量点赞量
        holder.tvReadNum.setText(item.getReadingCount()+"");
        holder.tvReadLike.setText(item.getLikeCount()+"");
        holder.tvCommentNum.setText(item.getCommentCount()+"");

        //供需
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

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //位置布局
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

        //圈子布局
        if (!isCircleRequest){
            // The circle handler now captures the payload item's circle.
            if (item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle()));
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

        //点赞
        if (item.isZanFlag()){
            // Redrawing from the payload's zanFlag lets a like toggle show without a full rebind.
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }
        // Later like taps report the payload item.
        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        //聊天页
        holder.tvChat.setOnClickListener(v -> {
            // The same checks at tap time as in the full bind: sign-in first, then a refusal for
            // one's own posts.
            if (AccountManager.getInstance().isLogin(context)){
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
    }

    /**
     * Shared by all rows. Each bind overwrites it with the clipboard service, and the copy menus
     * read it when Copy is chosen. It has no initial value, so it is null until the first bind.
     */
    ClipboardManager myClipboard;

    /**
     * Full bind of a picture row. It builds a new image pager adapter and page counter, then
     * applies the same account, text, author, counter, supply and demand, location, circle, like,
     * follow, chat and detail handling as the video bind. holder1 must be a PicHolder. Unlike the
     * video bind, the avatar is loaded through the adapter's context.
     */
    public void bindData2PicHolder(RecyclerView.ViewHolder holder1, int position, DynamicMultiple item){
        PicHolder holder=(PicHolder)holder1;

        // The options rule is the same as for video rows.
        if (isShowOption){
            //更多
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能点
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else {//游客模式
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));

        //对象
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能关注
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {//游客模式
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        //图片
        String imageUrls[] = new String[item.getImagesInfo().size()];
        // Copies each image's source URL, in list order, into an array sized to the list.
        // getImagesInfo must not return null.
        for (int i=0;i<item.getImagesInfo().size();i++){
            imageUrls[i] = item.getImagesInfo().get(i).getSource();
        }
        // A new ViewPagerAdapter is created on every full bind and replaces whatever a recycled
        // holder showed. The false argument is passed as given.
        holder.mImagePager.setAdapter(new ViewPagerAdapter(holder.mImagePager, imageUrls, false, context));

        // Returns a recycled pager to the first image so it matches the counter written next.
        holder.mImagePager.setCurrentItem(0);

        // The counter starts at '1/N', for example '1/3' for three images. An empty list gives
        // '1/0'.
        holder.tvDuration.setText(String.format("%s/%s", 1, item.getImagesInfo().size()));

        // The previous bind's listener is removed first. Without this, a recycled holder would
        // keep listeners that write an older item's image count. On a new holder the field is
        // still null.
        holder.mImagePager.removeOnPageChangeListener(holder.mPageChangeListener);
        holder.mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Pages are numbered from 0, so selecting index 2 of three images shows '3/3'. The
                // total is read from the item captured by this listener.
                holder.tvDuration.setText(String.format("%s/%s", position+1, item.getImagesInfo().size()));
            }
        };
        // Attached only after setCurrentItem(0) and the counter text, so this listener does not
        // see the reset.
        holder.mImagePager.addOnPageChangeListener(holder.mPageChangeListener);

        // The shared clipboard field is refreshed here too, before the copy menus below are built.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //文字
        String originText=item.getContent();
        SpannableStringBuilder builder=new SpannableStringBuilder(originText);
        Matcher matcher = Patterns.WEB_URL.matcher(originText);

        while (matcher.find()) {
            String matchedText = matcher.group();
            QMUITouchableSpan groupSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.BLACK, Color.BLACK) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, matchedText);
                }
            };
            builder.setSpan(groupSpan,matcher.start(),matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        //长按复制
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //关注
        if (item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
            ((PicHolder) holder).tvFocus.setText("+ 关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item,position));
        }
        if (item.getUser().getLikeType()==2){
            ((PicHolder) holder).tvFocus.setText("已关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        if (item.getUser().getLikeType()==4){
            ((PicHolder) holder).tvFocus.setText("互相关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        if (item.getUser().getLikeType()==1){
            ((PicHolder) holder).tvFocus.setText("+ 关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        //上面的布局
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });
        // Loaded through the adapter's context instead of the application context. When that
        // context is an Activity, Glide ties the request to that Activity's lifecycle.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)//图片加载出来前，显示的颜色
                .dontAnimate() //去掉Glide的默认动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into((holder).ivHead);
        if (item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
        }
        //公司和职位
        if (!TextUtils.isEmpty(item.getUser().getCompany())){//有公司
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany()+" · "+item.getUser().getPosition());
        }else {//无公司
            holder.tvCompany.setVisibility(View.GONE);
        }

        //下面的布局 阅读量评论量点赞量
        holder.tvReadNum.setText(item.getReadingCount()+"");
        holder.tvReadLike.setText(item.getLikeCount()+"");
        holder.tvCommentNum.setText(item.getCommentCount()+"");

        //供需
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

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //位置布局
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

        //圈子布局
        if (!isCircleRequest){
            if (item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle()));
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

        //点赞
        if (item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }
        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        //聊天页
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)){
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });

        // Taps on the post text or on the bottom info area both open the detail callback with this
        // item and position.
        holder.qmuiqqFaceView.setOnClickListener(view -> onDetailClickListener.onClick(item,position));
        holder.llBottomInfo.setOnClickListener(view -> onDetailClickListener.onClick(item,position));//点开详情页面
    }

    /**
     * Partial redraw of a picture row from a payload item. It applies the same options, text,
     * author, counter, supply and demand, location, circle, like, follow and chat updates as
     * bindData2PicHolder. It does not touch the image pager, the page counter or its listener, or
     * the detail-click handlers, so those keep the item and page state of the last full bind.
     */
    public void payload2PicHolder(RecyclerView.ViewHolder holder1, int position, DynamicMultiple item){
        // holder1 must be a PicHolder, or the cast throws ClassCastException.
        PicHolder holder=(PicHolder)holder1;

        if (isShowOption){
            //更多
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能点
                    holder.ivNoIntres.setVisibility(View.GONE);
                }else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            }else {//游客模式
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));

        //对象
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){//已登录的情况
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){//自己的动态不能关注
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);

            }else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {//游客模式
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);

        }

        // The shared clipboard field is refreshed before the copy menus are rebuilt.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //文字
        String originText=item.getContent();
        SpannableStringBuilder builder=new SpannableStringBuilder(originText);
        Matcher matcher = Patterns.WEB_URL.matcher(originText);

        while (matcher.find()) {
            String matchedText = matcher.group();
            QMUITouchableSpan groupSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.BLACK, Color.BLACK) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, matchedText);
                }
            };
            builder.setSpan(groupSpan,matcher.start(),matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        //长按复制
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //关注
        if (item.getUser().getLikeType()==0||item.getUser().getLikeType()==-1||item.getUser().getLikeType()==3){
            ((PicHolder) holder).tvFocus.setText("+ 关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item,position));
        }
        if (item.getUser().getLikeType()==2){
            ((PicHolder) holder).tvFocus.setText("已关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        if (item.getUser().getLikeType()==4){
            ((PicHolder) holder).tvFocus.setText("互相关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item,position));
        }
        if (item.getUser().getLikeType()==1){
            ((PicHolder) holder).tvFocus.setText("+ 关注");
            ((PicHolder) holder).tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        //上面的布局
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });
        // The avatar is reloaded through the adapter's context, as in the full picture bind.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.background)//图片加载出来前，显示的颜色
                .dontAnimate() //去掉Glide的默认动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into((holder).ivHead);
        if (item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
        }
        //公司和职位
        if (!TextUtils.isEmpty(item.getUser().getCompany())){//有公司
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany()+" · "+item.getUser().getPosition());
        }else {//无公司
            holder.tvCompany.setVisibility(View.GONE);
        }

        //下面的布局 阅读量评论量点赞量
        holder.tvReadNum.setText(item.getReadingCount()+"");
        holder.tvReadLike.setText(item.getLikeCount()+"");
        holder.tvCommentNum.setText(item.getCommentCount()+"");

        //供需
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

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",data.get(position).getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        //位置布局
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

        //圈子布局
        if (!isCircleRequest){
            if (item.getSourceFlag()==1){
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                // The circle handler captures the payload item's business circle.
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position,item.getBusinessCircle()));
            }else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else {
            holder.llCircle.setVisibility(View.GONE);
        }

        //点赞
        if (item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        }else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }
        // From now on, like taps report the payload item.
        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position,item));

        //聊天页
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)){
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
    }

    /**
     * Holds a video row's views. KnifeKit.bind injects only mTikTokView. Every other view is then
     * looked up by id, and all of them except the player container are looked up inside the
     * TikTokView, so those ids must exist in its layout.
     */
    static public class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tiktok_View)
        public TikTokView mTikTokView;
        /**
         * Looked up in the row view itself rather than in the TikTokView, and exposed publicly.
         */
        public FrameLayout mPlayerContainer;
        /**
         * The adapter position written by bindData2VideoHolder. It stays 0 until the first full
         * bind, and payload binds do not change it.
         */
        public int mPosition;
        /**
         * The cover image filled by bindData2VideoHolder. It is private, but the enclosing adapter
         * can still reach it because this is a nested class.
         */
        private ImageView thumb;
        ImageView ivPrise;
        QMUIQQFaceView qmuiqqFaceView;
        CircleImageView ivHead;
        TextView tvAuthor;
        TextView tvCompany;
        ImageView ivReal;
        TextView tvReadNum;
        TextView tvCommentNum;
        TextView tvReadLike;
        TextView tvGong;
        TextView tvXu;
        LinearLayout llSupply;
        LinearLayout llDmand;
        TextView tvChat;
        TextView tvFocus;
        LinearLayout llLocation;
        TextView tvLocation;
        LinearLayout llCircle;
        TextView tvCircleName;
        ImageView ivNoIntres;
        LinearLayout llBottomInfo;

        public VideoHolder(View itemView) {
            super(itemView);
            // Must run first, because every lookup below goes through mTikTokView, which is null
            // until this binding assigns it.
            KnifeKit.bind(this, itemView);
            thumb = mTikTokView.findViewById(R.id.iv_thumb);
            // The only lookup made on the row view instead of on the TikTokView.
            mPlayerContainer = itemView.findViewById(R.id.container);
            ivPrise = mTikTokView.findViewById(R.id.iv_prise);
            qmuiqqFaceView = mTikTokView.findViewById(R.id.qqface);
            ivHead = mTikTokView.findViewById(R.id.iv_head);
            tvAuthor = mTikTokView.findViewById(R.id.tv_name);
            tvCompany = mTikTokView.findViewById(R.id.tv_company);
            ivReal = mTikTokView.findViewById(R.id.iv_real);
            tvReadNum = mTikTokView.findViewById(R.id.tv_read_num);
            tvCommentNum = mTikTokView.findViewById(R.id.tv_comment_num);
            tvReadLike = mTikTokView.findViewById(R.id.tv_read_like);
            tvGong = mTikTokView.findViewById(R.id.tv_gong);
            tvXu = mTikTokView.findViewById(R.id.tv_xu);
            llSupply = mTikTokView.findViewById(R.id.ll_supply);
            llDmand = mTikTokView.findViewById(R.id.ll_demand);
            tvChat = mTikTokView.findViewById(R.id.tv_chat);
            tvFocus = mTikTokView.findViewById(R.id.tv_focus);
            llLocation = mTikTokView.findViewById(R.id.ll_location);
            tvLocation = mTikTokView.findViewById(R.id.tv_location);
            llCircle = mTikTokView.findViewById(R.id.ll_circle);
            tvCircleName = mTikTokView.findViewById(R.id.tv_circle_name);
            ivNoIntres = mTikTokView.findViewById(R.id.iv_no_intres);
            llBottomInfo = mTikTokView.findViewById(R.id.ll_bottom_info);
            // Tags the row view with its holder, so code that has only the view can get back to
            // the holder.
            itemView.setTag(this);
        }
    }

    static public class PicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.vp_image)
        PreviewerViewPager mImagePager;//显示图片的ViewPager
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvAuthor;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_read_like)
        TextView tvReadLike;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.ll_bottom_info)
        LinearLayout llBottomInfo;
        /**
         * The listener currently attached to mImagePager, kept so the next full bind can remove it
         * before adding its own. It is null until the first bind.
         */
        ViewPager.OnPageChangeListener mPageChangeListener;

        public PicHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view before any bind method reads them.
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier detail listener. The handlers read this field when tapped, so the
     * change also applies to rows that are already bound.
     */
    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    /**
     * The circle callback is read when a circle row is tapped, so a replacement also applies to
     * rows already on screen.
     */
    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    /**
     * Needed before any like icon is tapped, from a full bind or a payload bind.
     */
    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    /**
     * Used by the options icon whenever that icon is visible.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    /**
     * Used by follow buttons whose author likeType is 0, -1 or 3.
     */
    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Used by follow buttons whose author likeType is 2 or 4.
     */
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Called on like-icon taps with the bound position and either the item from the full bind or
     * the payload item.
     */
    public interface OnPriseClickListener {
        void onPrise(int position,DynamicMultiple item);
    }

    /**
     * v is the options icon that was tapped.
     */
    public interface OnOptionsClickListener{
        void onOption(int position,DynamicMultiple item,View v);
    }

    /**
     * circle is the post's business circle. It is sent only from rows whose circle row is visible.
     */
    public interface OnDynamicCircleClickListener{
        void onDynamicCircleClick(int position,CircleItem circle);
    }

    /**
     * Sent by taps on the post text or the bottom info area. Only full binds connect these.
     */
    public interface OnDetailClickListener{
        void onClick(DynamicMultiple item,int position);
    }

    /**
     * Sent for authors whose likeType is 0, -1 or 3.
     */
    public interface OnFocusListener{
        void onFocus(DynamicMultiple item,int position);
    }

    /**
     * Sent for authors whose likeType is 2 or 4.
     */
    public interface OnCancelFocusListener{
        void onCancel(DynamicMultiple item,int position);
    }
}
