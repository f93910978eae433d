/*
 * Renders a feed of meeting posts in a RecyclerView, choosing one of three card layouts per item
 * from its numeric type: text only, a grid of images, or a video cover. getItemViewType maps the
 * type to a view-type constant, and onCreateDefaultViewHolder inflates the matching layout into a
 * holder. onBindDefaultViewHolder then dispatches to one bind method per layout. Each bind method
 * fills the author header, follow and chat buttons, linkified emoji text, time, and delete and pin
 * buttons from the MeetingDynamic and from the signed-in account held by AccountManager. Follow,
 * unfollow, delete, pin and unpin are not carried out here; they are forwarded, with the item and
 * its bind-time position, to listeners the host registers through the setters.
 */
package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evvemex.smdroid.components.improve.chat.activity.ChatActivity;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamic;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Adapter for the three post card types; it also serves as its own header callback, so the header
 * row is built by onCreateHeaderHolder below.
 */
public class MeetingDynamicSpAdapter extends BaseRecyclerAdapter<MeetingDynamic> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * View-type constants: onCreateDefaultViewHolder and onBindDefaultViewHolder compare against
     * these same values, so all three methods must agree on them.
     */
    public static final int TEXT_LIVE_DYNAMIC = 100;
    public static final int NINE_PIC_LIVE_DYNAMIC = 200;
    public static final int VIDEO_LIVE_DYNAMIC = 300;
    int mode;
    /**
     * Forwards the mode to the base adapter and registers this adapter as the header callback,
     * which routes header creation and binding to the methods near the end of this class.
     */
    public MeetingDynamicSpAdapter(Context context,int mode) {
        super(context,mode);
        this.mode = mode;
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 and type 2 get the text and image layouts; every other type falls through to
        // the video layout, so type 2 yields 200 while type 0 or 7 yields 300.
        MeetingDynamic item = getItem(position);
        if (item != null) {
            if (item.getType()==1) {
                return TEXT_LIVE_DYNAMIC;
            } else if(item.getType()==2){
                return NINE_PIC_LIVE_DYNAMIC;
            } else {
                return VIDEO_LIVE_DYNAMIC;
            }
        }

        // No item at this position, so the base adapter supplies the view type.
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout, and the holder resolves its views by id from that
        // layout when it is constructed.
        if (viewType == TEXT_LIVE_DYNAMIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dynamic_type_text, parent, false);
            return new TextHolder(view);
        } else if (viewType == VIDEO_LIVE_DYNAMIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dynamic_type_video, parent, false);
            return new VideoHolder(view);
        } else if(viewType == NINE_PIC_LIVE_DYNAMIC){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_dynamic_type_niepic, parent, false);
            return new NiePicHolder(view);
        } else {
            // Reached only for a view type other than the three constants; the article text layout
            // is then bound as a TextHolder, so it has to contain every id TextHolder binds.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text, parent, false);
            return new TextHolder(view);
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MeetingDynamic meetingDynamic, int position) {
        // The view type is recomputed from the position with the same mapping that chose the
        // holder, which is what keeps the casts inside each bind method matching the holder's
        // class.
        int itemViewType = getItemViewType(position);
        // There is no default branch, so a view type outside the three constants leaves the holder
        // unbound.
        switch (itemViewType) {
            case VIDEO_LIVE_DYNAMIC:
                bindData2VideoHolder(holder, position, meetingDynamic);
                break;
            case NINE_PIC_LIVE_DYNAMIC:
                bindData2NiePicHolder(holder,position,meetingDynamic);
                break;
            case TEXT_LIVE_DYNAMIC:
                bindData2TextHolder(holder,position,meetingDynamic);
                break;
        }
    }

    /**
     * Fills a text-only card in this order: chat click handler, chat and follow visibility for the
     * viewer, follow state from likeType, linkified emoji content, name and avatar, badges,
     * company and position, time, then delete and pin controls.
     */
    public void bindData2TextHolder(RecyclerView.ViewHolder holder,int position, MeetingDynamic item) {
        TextHolder textHolder = (TextHolder)holder;


        //私信
        textHolder.tvChat.setOnClickListener(view -> {
            if(AccountManager.getInstance().isLogin(context)){
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // A non-empty token counts as signed in; the viewer's own posts then hide both chat and
        // follow. Without a token both stay visible, and the chat tap only proceeds if isLogin
        // returns true.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                textHolder.tvChat.setVisibility(View.GONE);
                textHolder.tvFocus.setVisibility(View.GONE);
            }else {
                textHolder.tvChat.setVisibility(View.VISIBLE);
                textHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            //默认显示
            textHolder.tvChat.setVisibility(View.VISIBLE);
            textHolder.tvFocus.setVisibility(View.VISIBLE);
        }

        // likeType selects the follow button's text, colour and action: 0, -1 or 3 show the
        // primary-coloured follow prompt that calls onFocusListener; 2 (followed) and 4 (mutual)
        // show grey text that calls onCancelFocusListener; 1 shows grey follow text whose tap only
        // shows a tip. A value outside these six leaves the text, colour and listener from the
        // holder's previous binding.
        if(item.getUser().getLikeType()==0
                || item.getUser().getLikeType()==-1
                || item.getUser().getLikeType()==3){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            textHolder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item,position);
            });
        }

        //已关注
        if(item.getUser().getLikeType()==2){
            textHolder.tvFocus.setText("已关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }

        //互相关注
        if(item.getUser().getLikeType()==4){
            textHolder.tvFocus.setText("互相关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }

        //找到自己就显示不能关注自己
        if(item.getUser().getLikeType()==1){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //生成文本
        final String content = item.getContent();
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                content);

        // Each web URL found in the content becomes a touchable span coloured color_location in
        // both normal and pressed states, with -1 for both background colours. Tapping it opens
        // WebCommonActivity with the matched text. The range comes from indexOf on the whole
        // content, so a 10-character match that first appears at index 4 covers [4, 14).
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                    ContextCompat.getColor(context,R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            spannable.setSpan(touchableSpan, content.indexOf(group),
                    content.indexOf(group) + group.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler backed by QDQQFaceManager is set before setText so the emoji codes in the
        // text are drawn as faces; the 2dp line spacing is converted to pixels for the device
        // density.
        textHolder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        textHolder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        textHolder.qmuiqqFaceView.setText(spannable);

        //发布者头像
        textHolder.tvName.setText(item.getUser().getNickname());
        // Avatar load uses a c10 colour placeholder, no animation, disk caching of both the
        // original and the transformed image, and a fixed 300 by 300 pixel target size.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(textHolder.ivHead);

        //点击个人模板
        textHolder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });


        //发布者实名认证
        if(item.getUser().getVerifyStatus()==2){
            textHolder.ivReal.setVisibility(View.VISIBLE);
            textHolder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            textHolder.ivReal.setVisibility(View.GONE);
            textHolder.ivReal1.setVisibility(View.GONE);
        }

        //发布者职务
        if(!TextUtils.isEmpty(item.getUser().getCircleCompany())){
            textHolder.tvCompany.setVisibility(View.VISIBLE);
            textHolder.tvCompany.setText(item.getUser().getCircleCompany());
            textHolder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getCircleWorkVerify()==2){
                textHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                textHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            // Badge and company are hidden together, so the badge never appears without a company.
            textHolder.ivWork.setVisibility(View.GONE);
            textHolder.tvCompany.setVisibility(View.GONE);
        }

        //发布者职位
        if(!TextUtils.isEmpty(item.getUser().getCirclePosition())){
            textHolder.tvJob.setVisibility(View.VISIBLE);
            textHolder.tvJob.setText(item.getUser().getCirclePosition());
        }else {
            textHolder.tvJob.setVisibility(View.GONE);
        }

        //时间
        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        //删除
        if(item.isMeFlag()){
            textHolder.tvDelete.setVisibility(View.VISIBLE);
        }else {
            textHolder.tvDelete.setVisibility(View.GONE);
        }
        textHolder.tvDelete.setOnClickListener(view -> {
            onDeleteListener.onDelete(item,position);
        });

        //判断是否是管理员
        if(item.getBusinessCircle().isAdminFlag()){
            textHolder.tvTop.setVisibility(View.VISIBLE);
            //是否已置顶 true 已置顶 false 未置顶
            if(item.isTopFlag()){
                textHolder.tvTop.setText("取消置顶");
                textHolder.tvTop.setOnClickListener(view -> {
                    onTopCancelListener.onTopCancel(item,position);
                });
            }else {
                textHolder.tvTop.setText("置顶");
                textHolder.tvTop.setOnClickListener(view -> {
                    onTopListener.onTop(item,position);
                });
            }
        }else {
            textHolder.tvTop.setVisibility(View.GONE);
        }
    }

    /**
     * Fills an image-grid card. The header, follow, badge and time steps match the text card. It
     * differs in three ways: empty content hides the text view, images go through the
     * MultiImageView created in NiePicHolder, and the delete listener is attached after the grid.
     */
    public void bindData2NiePicHolder(RecyclerView.ViewHolder holder,int position, MeetingDynamic item) {
        NiePicHolder textHolder = (NiePicHolder)holder;


        //私信
        textHolder.tvChat.setOnClickListener(view -> {
            if(AccountManager.getInstance().isLogin(context)){
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // The viewer check is the same as on the text card; getUserInfo is read only when a token
        // exists.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                textHolder.tvChat.setVisibility(View.GONE);
                textHolder.tvFocus.setVisibility(View.GONE);
            }else {
                textHolder.tvChat.setVisibility(View.VISIBLE);
                textHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            //默认显示
            textHolder.tvChat.setVisibility(View.VISIBLE);
            textHolder.tvFocus.setVisibility(View.VISIBLE);
        }

        // The likeType mapping here is the same as on the text card, and the two must be changed
        // together to stay consistent.
        if(item.getUser().getLikeType()==0
                || item.getUser().getLikeType()==-1
                || item.getUser().getLikeType()==3){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            textHolder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item,position);
            });
        }

        //已关注
        if(item.getUser().getLikeType()==2){
            textHolder.tvFocus.setText("已关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }

        //互相关注
        if(item.getUser().getLikeType()==4){
            textHolder.tvFocus.setText("互相关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }

        //找到自己就显示不能关注自己
        if(item.getUser().getLikeType()==1){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //发布者头像
        textHolder.tvName.setText(item.getUser().getNickname());
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(textHolder.ivHead);

        //点击个人模板
        textHolder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });


        //发布者实名认证
        if(item.getUser().getVerifyStatus()==2){
            textHolder.ivReal.setVisibility(View.VISIBLE);
            textHolder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            textHolder.ivReal.setVisibility(View.GONE);
            textHolder.ivReal1.setVisibility(View.GONE);
        }

        //发布者职务
        if(!TextUtils.isEmpty(item.getUser().getCircleCompany())){
            textHolder.tvCompany.setVisibility(View.VISIBLE);
            textHolder.tvCompany.setText(item.getUser().getCircleCompany());
            textHolder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getCircleWorkVerify()==2){
                textHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                textHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            textHolder.ivWork.setVisibility(View.GONE);
            textHolder.tvCompany.setVisibility(View.GONE);
        }

        //发布者职位
        if(!TextUtils.isEmpty(item.getUser().getCirclePosition())){
            textHolder.tvJob.setVisibility(View.VISIBLE);
            textHolder.tvJob.setText(item.getUser().getCirclePosition());
        }else {
            textHolder.tvJob.setVisibility(View.GONE);
        }

        //时间
        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        //删除
        if(item.isMeFlag()){
            textHolder.tvDelete.setVisibility(View.VISIBLE);
        }else {
            textHolder.tvDelete.setVisibility(View.GONE);
        }

        //文本
        if(TextUtils.isEmpty(item.getContent())){
            textHolder.qmuiqqFaceView.setVisibility(View.GONE);
        }else {
            textHolder.qmuiqqFaceView.setVisibility(View.VISIBLE);
            //生成文本
            final String content = item.getContent();
            SpannableStringBuilder spannable = new SpannableStringBuilder(
                    content);

            Matcher matcher = Patterns.WEB_URL.matcher(content);
            while (matcher.find()) {
                final String group = matcher.group();
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                        ContextCompat.getColor(context,R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {

                        WebCommonActivity.launch((Activity) context,group);
                    }
                };
                spannable.setSpan(touchableSpan, content.indexOf(group),
                        content.indexOf(group) + group.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textHolder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            textHolder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            textHolder.qmuiqqFaceView.setText(spannable);
        }

        //九宫格
        List<PhotoInfo> photoInfos = new ArrayList<>();

        List<Image> imageIdArr = item.getImagesInfo();
        if(imageIdArr!=null){
            for(Image info:imageIdArr){
                PhotoInfo pi = new PhotoInfo();
                pi.setUrl(info.getThumb());//设置缩略图
                pi.setH(info.getHeight());
                pi.setW(info.getWidth());
                pi.setSize(info.getSize());
                pi.setSuffix(info.getSuffix());
                pi.setContentType(info.getContentType());

                photoInfos.add(pi);
            }
        }

        // The grid shows only for a non-null, non-empty list. The onItemClick position parameter
        // is the tapped cell and shadows the adapter position, so tapping the second of three
        // images opens the gallery at urls[1].
        if(imageIdArr!=null&&imageIdArr.size()>0){
            textHolder.multiImageView.setVisibility(View.VISIBLE);
            textHolder.multiImageView.setList(photoInfos,context);
            textHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The URL array is built at tap time from the list captured at bind time,
                    // using each image's source rather than its thumb, so the gallery shows the
                    // full images while the grid shows thumbnails.
                    String[] urls =  new String[imageIdArr.size()];
                    for(int i=0;i<imageIdArr.size();i++){
                        urls[i] = imageIdArr.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, urls, position);
                }
            });
        }else {
            textHolder.multiImageView.setVisibility(View.GONE);
        }

        //删除
        textHolder.tvDelete.setOnClickListener(view -> {
            onDeleteListener.onDelete(item,position);
        });

        //判断是否是管理员
        if(item.getBusinessCircle().isAdminFlag()){
            textHolder.tvTop.setVisibility(View.VISIBLE);
            //是否已置顶 true 已置顶 false 未置顶
            if(item.isTopFlag()){
                textHolder.tvTop.setText("取消置顶");
                textHolder.tvTop.setOnClickListener(view -> {
                    onTopCancelListener.onTopCancel(item,position);
                });
            }else {
                textHolder.tvTop.setText("置顶");
                textHolder.tvTop.setOnClickListener(view -> {
                    onTopListener.onTop(item,position);
                });
            }
        }else {
            textHolder.tvTop.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a video card. The header, follow, badge, time and text steps are the same as on the
     * image card, with a video cover in place of the grid.
     */
    public void bindData2VideoHolder(RecyclerView.ViewHolder holder,int position,MeetingDynamic item) {
        VideoHolder textHolder = (VideoHolder)holder;


        //私信
        textHolder.tvChat.setOnClickListener(view -> {
            if(AccountManager.getInstance().isLogin(context)){
                if(item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else {
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // The same own-post rule as the other cards hides chat and follow for the viewer's own
        // posts.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                textHolder.tvChat.setVisibility(View.GONE);
                textHolder.tvFocus.setVisibility(View.GONE);
            }else {
                textHolder.tvChat.setVisibility(View.VISIBLE);
                textHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            //默认显示
            textHolder.tvChat.setVisibility(View.VISIBLE);
            textHolder.tvFocus.setVisibility(View.VISIBLE);
        }

        if(item.getUser().getLikeType()==0
                || item.getUser().getLikeType()==-1
                || item.getUser().getLikeType()==3){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            textHolder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item,position);
            });
        }

        //已关注
        if(item.getUser().getLikeType()==2){
            textHolder.tvFocus.setText("已关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }

        //互相关注
        if(item.getUser().getLikeType()==4){
            textHolder.tvFocus.setText("互相关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }

        //找到自己就显示不能关注自己
        if(item.getUser().getLikeType()==1){
            textHolder.tvFocus.setText("+ 关注");
            textHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            textHolder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //发布者头像
        textHolder.tvName.setText(item.getUser().getNickname());
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(textHolder.ivHead);

        //点击个人模板
        textHolder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context,item.getUser().getUniqueId());
        });


        //发布者实名认证
        if(item.getUser().getVerifyStatus()==2){
            textHolder.ivReal.setVisibility(View.VISIBLE);
            textHolder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            textHolder.ivReal.setVisibility(View.GONE);
            textHolder.ivReal1.setVisibility(View.GONE);
        }

        //发布者职务
        if(!TextUtils.isEmpty(item.getUser().getCircleCompany())){
            textHolder.tvCompany.setVisibility(View.VISIBLE);
            textHolder.tvCompany.setText(item.getUser().getCircleCompany());
            textHolder.ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getCircleWorkVerify()==2){
                textHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                textHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            textHolder.ivWork.setVisibility(View.GONE);
            textHolder.tvCompany.setVisibility(View.GONE);
        }

        //发布者职位
        if(!TextUtils.isEmpty(item.getUser().getCirclePosition())){
            textHolder.tvJob.setVisibility(View.VISIBLE);
            textHolder.tvJob.setText(item.getUser().getCirclePosition());
        }else {
            textHolder.tvJob.setVisibility(View.GONE);
        }

        //时间
        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        //删除
        if(item.isMeFlag()){
            textHolder.tvDelete.setVisibility(View.VISIBLE);
        }else {
            textHolder.tvDelete.setVisibility(View.GONE);
        }

        //文本
        if(TextUtils.isEmpty(item.getContent())){
            textHolder.qmuiqqFaceView.setVisibility(View.GONE);
        }else {
            textHolder.qmuiqqFaceView.setVisibility(View.VISIBLE);
            //生成文本
            final String content = item.getContent();
            SpannableStringBuilder spannable = new SpannableStringBuilder(
                    content);

            Matcher matcher = Patterns.WEB_URL.matcher(content);
            while (matcher.find()) {
                final String group = matcher.group();
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                        ContextCompat.getColor(context,R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {

                        WebCommonActivity.launch((Activity) context,group);
                    }
                };
                spannable.setSpan(touchableSpan, content.indexOf(group),
                        content.indexOf(group) + group.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textHolder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            textHolder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            textHolder.qmuiqqFaceView.setText(spannable);
        }

        //视频
        if(!ObjectUtil.isEmpty(item.getVideoInfo())){
            textHolder.rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getVideoInfo().getImageUrl()).placeholder(R.color.c10)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(textHolder.ivVideoThumb);
            textHolder.rlVideo.setOnClickListener(v -> {
                VideoPreviewActivity.launch((Activity) context,item.getVideoInfo().getVideoUrl());
            });
        }else {
            textHolder.rlVideo.setVisibility(View.GONE);
        }

        //删除
        textHolder.tvDelete.setOnClickListener(view -> {
            onDeleteListener.onDelete(item,position);
        });

        //判断是否是管理员
        if(item.getBusinessCircle().isAdminFlag()){
            textHolder.tvTop.setVisibility(View.VISIBLE);
            //是否已置顶 true 已置顶 false 未置顶
            if(item.isTopFlag()){
                textHolder.tvTop.setText("取消置顶");
                textHolder.tvTop.setOnClickListener(view -> {
                    onTopCancelListener.onTopCancel(item,position);
                });
            }else {
                textHolder.tvTop.setText("置顶");
                textHolder.tvTop.setOnClickListener(view -> {
                    onTopListener.onTop(item,position);
                });
            }
        }else {
            textHolder.tvTop.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps mHeaderView, the header view held by the base adapter, in a minimal holder; it is
     * reached through the header callback registered in the constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderHolder(mHeaderView);
    }

    /**
     * Left empty: the header view is displayed as it is, with no per-position data bound.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Only carries the header view; it has no fields of its own.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the text card; KnifeKit binds each annotated field by id at construction, so
     * every id listed here must exist in the inflated layout, including the article text fallback
     * layout.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;

        @BindView(R.id.iv_vip)
        ImageView ivVip;

        @BindView(R.id.iv_real)
        ImageView ivReal;

        @BindView(R.id.iv_real1)
        ImageView ivReal1;

        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_company)
        TextView tvCompany;

        @BindView(R.id.tv_job)
        TextView tvJob;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.tv_top)
        TextView tvTop;

        public TextHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }

    /**
     * Holder for the image card; besides the shared views it owns a ViewStub that the constructor
     * turns into the image grid.
     */
    public static class NiePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;

        @BindView(R.id.iv_vip)
        ImageView ivVip;

        @BindView(R.id.iv_real)
        ImageView ivReal;

        @BindView(R.id.iv_real1)
        ImageView ivReal1;

        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_company)
        TextView tvCompany;

        @BindView(R.id.tv_job)
        TextView tvJob;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.viewStub)
        ViewStub viewStub;

        /**
         * Assigned from the inflated stub, not by annotation; it stays null if the stub layout has
         * no multiImagView id.
         */
        public MultiImageView multiImageView;

        @BindView(R.id.tv_top)
        TextView tvTop;

        public NiePicHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

            // A ViewStub can be inflated only once, so inflating it here gives each holder exactly
            // one grid that every later bind reuses; a missing stub stops construction with
            // IllegalArgumentException.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            } else {
                viewStub.setLayoutResource(R.layout.viewstub_imgbody);
                View rootView = viewStub.inflate();

                MultiImageView multiImagView = (MultiImageView) rootView.findViewById(R.id.multiImagView);
                if (multiImagView != null) {
                    multiImageView = multiImagView;
                }
            }
        }


    }

    /**
     * Holder for the video card; it adds the cover image and its clickable container to the shared
     * views.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;

        @BindView(R.id.iv_vip)
        ImageView ivVip;

        @BindView(R.id.iv_real)
        ImageView ivReal;

        @BindView(R.id.iv_real1)
        ImageView ivReal1;

        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_company)
        TextView tvCompany;

        @BindView(R.id.tv_job)
        TextView tvJob;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.tv_chat)
        TextView tvChat;

        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;

        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        @BindView(R.id.tv_top)
        TextView tvTop;

        public VideoHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }

    /**
     * Host callbacks, invoked directly from the click handlers; each one must be set before its
     * button can be tapped.
     */
    private OnTopCancelListener onTopCancelListener;
    private OnTopListener onTopListener;
    private OnDeleteListener onDeleteListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    /**
     * The handlers read these fields at tap time, so a callback set later also applies to rows
     * that are already bound.
     */
    public void setOnTopCancelListener(OnTopCancelListener onTopCancelListener) {
        this.onTopCancelListener = onTopCancelListener;
    }

    public void setOnTopListener(OnTopListener onTopListemer) {
        this.onTopListener = onTopListemer;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Called by the pin button when the post is already pinned.
     */
    public interface OnTopCancelListener{
        void onTopCancel(MeetingDynamic meetingDynamic, int position);
    }

    /**
     * Called by the pin button when the post is not pinned.
     */
    public interface OnTopListener{
        void onTop(MeetingDynamic meetingDynamic, int position);
    }

    /**
     * Called by the delete button, which is visible only on the viewer's own posts.
     */
    public interface OnDeleteListener{
        void onDelete(MeetingDynamic meetingDynamic,int position);
    }

    /**
     * Called by the follow button when likeType is 0, -1 or 3.
     */
    public interface OnFocusListener{
        void onFocus(MeetingDynamic meetingDynamic, int position);
    }

    /**
     * Called by the follow button when likeType is 2 or 4.
     */
    public interface OnCancelFocusListener{
        void onCancel(MeetingDynamic meetingDynamic, int position);
    }
}
