/*
 * Binds DynamicMultiple feed entries to RecyclerView rows. onBindViewHolder fills in the author
 * header, the post text with tappable web links, the supply and demand blocks with copy menus, the
 * counters, an optional circle label, and a media section chosen by the entry's type. Type 4 fills
 * a nested copy of the text and media views for a forwarded post. ViewHolder inflates both
 * image-grid stubs once, at creation, so binding only toggles visibility. Taps go out through the
 * base adapter's item callback and two listener interfaces. setCircleRequest hides circle labels.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.YUtils;
import com.evvemex.smdroid.widget.MultiImageView;
import com.evvemex.smdroid.widget.emoji.QDQQFaceManager;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class DynamicMultipleAdapter extends SimpleRecAdapter<DynamicMultiple,DynamicMultipleAdapter.ViewHolder> {

    /**
     * Fetched again on every bind and used by the copy menus when a copy item is chosen.
     */
    ClipboardManager myClipboard ;
    /**
     * When true, every circle label in the row is hidden, both the outer post's and the forwarded
     * post's.
     */
    private boolean isCircleRequest;
    /**
     * Receives taps on the outer or the forwarded circle label, together with the row position and
     * that post's circle.
     */
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    /**
     * Receives taps on the forwarded-post block, but only while the forwarded original is not
     * deleted.
     */
    private OnForwardDynamicClickListener onForwardDynamicClickListener;

    /**
     * Rebinds every row, because the flag is read only during binding. Rows already on screen
     * would otherwise keep their old circle labels.
     */
    public void setCircleRequest(boolean value){
        isCircleRequest = value;
        notifyDataSetChanged();
    }

    public DynamicMultipleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Holders are recycled, so each branch sets the visibility of every view it controls
     * explicitly. Otherwise a view shown for one entry would stay visible for the next. Listeners
     * capture position and item at bind time.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The service is looked up once per bind and stored in the shared field that the
        // long-press menus read later.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        DynamicMultiple item = data.get(position);

        // Each web URL found in the text becomes a coloured touchable span that opens the in-app
        // browser with that URL and an empty title. The span range comes from indexOf, the first
        // place the matched text occurs. For example, in "see a.com now" the match a.com spans 4
        // to 9.
        String content = item.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            spannableString.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_URL", group);
                    bundle.putString("EXTRA_TITLE", "");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            }, content.indexOf(group), content.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler from QDQQFaceManager lets the face view render emoji codes in the text. It
        // is set before setText so that the text is parsed with it.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));// 设置表情上下间距
        holder.qmuiqqFaceView.setText(spannableString);



        // A tap on the whole row reports tag 0 with the position, entry and holder to the base
        // adapter's item-click callback.
        holder.itemView.setOnClickListener(view -> {
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
        holder.tvName.setText(item.getUser().getNickname());
        // The avatar loads at 300x300 with a flat c10 colour placeholder and no fade-in animation.
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10))).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .override(300, 300)
                .into(holder.ivHead);
        // A verify status of 2 shows both real-name badges; any other value hides both of them.
        if (item.getUser().getVerifyStatus()==2){//实名
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else{
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work badge appears only together with a non-empty company. Its icon then depends on
        // whether work verification equals 2, and it is hidden along with the company otherwise.
        if (!TextUtils.isEmpty(item.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getWorkVerify()==2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else{
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        // The job title is shown only when the position text is non-empty.
        if (!TextUtils.isEmpty(item.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        }else{
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // The supply and demand blocks are each shown only when their text is non-empty. The text
        // views are set either way, so a hidden block may still hold an empty or null value.
        if (TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else{
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else{
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        // A child with a click listener takes the tap instead of itemView. These two listeners
        // therefore repeat the row click, so tapping the supply or demand text behaves like
        // tapping the row.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        // A long press opens a one-item menu that copies the supply text to the clipboard as plain
        // text and shows a toast. The text is read from data.get(position) when the item is
        // chosen, not from the captured entry. Returning true consumes the long press, so no click
        // follows it.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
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

        // The same copy menu as above, applied to the demand text.
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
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

        // The location row shows only when ObjectUtil finds the location object non-empty and its
        // name is non-empty. Each failing case hides it.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())){
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            }else{
                holder.llLocation.setVisibility(View.GONE);
            }
        }else {
            holder.llLocation.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns each count into text. Passing an int count
        // straight to setText would be read as a string resource id.
        holder.tvPrise.setText(""+item.getLikeCount());
        holder.tvCommet.setText(""+item.getCommentCount());
        holder.tvSang.setText(""+item.getRewardCount());
        holder.tvRead.setText(""+item.getReadingCount());

        // The like icon switches to its checked variant when the entry is already liked.
        if (item.isZanFlag()){
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else{
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // The outer circle label is always hidden while isCircleRequest is set. Otherwise it shows
        // only for sourceFlag 1, with the circle's name, and a tap passes the position and that
        // circle to onDynamicCircleClickListener.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle());
                    }
                });
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        }else{
            holder.llCircle.setVisibility(View.GONE);
        }

        // The media section is chosen by type: 0 text only, 1 image grid, 2 video, 3 link, 4
        // forward. Each branch first hides the sections it does not use. A type outside 0 to 4
        // touches none of them and leaves them as the recycled holder last had them.
        if (item.getType() == 0){ //文本
            holder.rlVideo.setVisibility(View.GONE);
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.GONE);
        }else if (item.getType() == 1){//图片
            holder.rlVideo.setVisibility(View.GONE);
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.llForwardDynamic.setVisibility(View.GONE);
            // The grid receives thumbnail URLs. A null image list leaves the list empty, and the
            // check below then hides the grid.
            List<PhotoInfo> list = new ArrayList<>();
            List<Image> images = item.getImagesInfo();
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    PhotoInfo info = new PhotoInfo();
                    Image message = images.get(i);
                    info.setUrl(message.getThumb());
                    list.add(info);
                }
            }
            if (images != null && images.size() > 0) {
                holder.multiImageView.setVisibility(View.VISIBLE);
                holder.multiImageView.setList(list,context);
                // The listener's position parameter is the index of the tapped image, not the row,
                // and it shadows the row position. The gallery gets full source URLs; for example,
                // with 3 images and the second one tapped, it receives 3 sources and index 1.
                holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String[] array = new String[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            Image message = images.get(i);
                            array[i] = message.getSource();
                        }
                        ImageGalleryActivity.show(context,array,  position);
                    }
                });
            } else {
                holder.multiImageView.setVisibility(View.GONE);
            }
        }else if (item.getType() == 2){//视频
            holder.rlVideo.setVisibility(View.VISIBLE);
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.GONE);
            // The thumbnail and the preview tap are set up only when the video info is non-empty.
            // Otherwise the video area, just made visible, is hidden again.
            if (!ObjectUtil.isEmpty(item.getVideoInfo())){
                Glide.with(context).load(item.getVideoInfo().getImageUrl())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10))).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                        .override(300, 300)
                        .into(holder.ivVideoThumb);
                holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPreviewActivity.launch((Activity)context, item.getVideoInfo().getVideoUrl());
                    }
                });
            }else{
                holder.rlVideo.setVisibility(View.GONE);
            }
        }else if (item.getType() == 3){//链接
            holder.llForwardDynamic.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
            holder.llLink.setVisibility(View.VISIBLE);
            holder.multiImageView.setVisibility(View.GONE);
            // When the link title is empty, the link URL is shown in its place.
            if (!TextUtils.isEmpty(item.getLinkInfo().getTitle())){
                holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());
            }else{
                holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
            }
            // The link image is shown only when an image URL is present; otherwise the image view
            // is hidden.
            if (!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())){
                holder.ivLinkPhoto.setVisibility(View.VISIBLE);
                String linkPhotoUrl = item.getLinkInfo().getImageUrl();
                try {
                    if(!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())) {
                        linkPhotoUrl = new URL("http",item.getLinkInfo().getImageUrl().trim(), -1, "").toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                Glide.with(context).load(linkPhotoUrl)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                        .override(300, 300)
                        .into(holder.ivLinkPhoto);
            }else{
                holder.ivLinkPhoto.setVisibility(View.GONE);
            }
            // A tap on the link block opens the in-app browser with the link URL and an empty
            // title.
            holder.llLink.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", item.getLinkInfo().getUrl());
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch((Activity)context, bundle);
            });
        }else if (item.getType() == 4){//转发
            // For a forward, all outer media views are hidden. The forward block is shown only
            // when composeType is 1, so any other compose type displays just the outer text.
            holder.rlVideo.setVisibility(View.GONE);
            holder.llLink.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.GONE);
            if (item.getTrUserForward().getComposeType()==1){
                holder.llForwardDynamic.setVisibility(View.VISIBLE);
                // This is the not-deleted case. The forwarded text and image body are shown and
                // the deleted notice is hidden, undoing what the deleted branch below may have
                // left on this recycled holder.
                if (!item.getTrUserForward().getComposeTrends().isDelFlag()){
                    // After inflation, a ViewStub passes setVisibility on to the view it inflated,
                    // so this call toggles the forwarded image body.
                    holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
                    holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
                    holder.tvforwardDynamicDelete.setVisibility(View.GONE);
                    // The forwarded circle label follows the same rules as the outer one: it is
                    // hidden while isCircleRequest is set and shown only for a forwarded
                    // sourceFlag of 1.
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
                            // When both the forwarding post and the forwarded post come from a
                            // circle, only the forwarded label stays. The outer label made visible
                            // earlier is hidden here.
                            if (item.getSourceFlag() == 1 && item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                                holder.llCircle.setVisibility(View.GONE);
                            }
                        } else {
                            holder.llCircleForwardDynamic.setVisibility(View.GONE);
                        }
                    }else{
                        holder.llCircleForwardDynamic.setVisibility(View.GONE);
                    }
                    // The forwarded text is prefixed with @ and the original author's nickname.
                    // For example, nickname Ann and content hi give "@Ann hi". The URL spans are
                    // added first, then the mention span.
                    String forwardUserName = item.getTrUserForward().getToUser().getNickname();
                    String forwardContent = "@"+forwardUserName+" "+item.getTrUserForward().getComposeTrends().getContent();
                    SpannableStringBuilder forwardSpannableString = new SpannableStringBuilder(forwardContent);
                    Matcher forwardMatcher = Patterns.WEB_URL.matcher(forwardContent);
                    while (forwardMatcher.find()) {
                        String group = forwardMatcher.group();
                        forwardSpannableString.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            @Override
                            public void onSpanClick(View widget) {
                                Bundle bundle = new Bundle();
                                bundle.putString("EXTRA_URL", group);
                                bundle.putString("EXTRA_TITLE", "");
                                WebExplorerActivity.launch((Activity) context, bundle);
                            }
                        }, forwardContent.indexOf(group), forwardContent.indexOf(group) + group.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The mention span starts at indexOf of the prefix, which is 0 because the
                    // text begins with it. For "@Ann hi" it covers 0 to 4, and a tap shows the
                    // nickname in a toast.
                    forwardSpannableString.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            ToastUtils.showShort(forwardUserName);
                        }
                    }, forwardContent.indexOf("@"+forwardUserName), forwardContent.indexOf("@"+forwardUserName) + ("@"+forwardUserName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));// 设置表情上下间距
                    holder.qmuiqqFaceViewForwardDynamic.setText(forwardSpannableString);
                    // The forwarded media types mirror the outer ones but only toggle the
                    // forwarded views. A forwarded type outside 0 to 3 leaves those views
                    // unchanged.
                    if (item.getTrUserForward().getComposeTrends().getType() == 0){//文本
                        holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        holder.llLinkForwardDynamic.setVisibility(View.GONE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
                    }else if (item.getTrUserForward().getComposeTrends().getType() == 1){//图片
                        holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        holder.llLinkForwardDynamic.setVisibility(View.GONE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                        // As with the outer grid, thumbnails fill the grid. Tapping an image opens
                        // the gallery with the forwarded post's full source URLs at the tapped
                        // index.
                        List<PhotoInfo> list = new ArrayList<>();
                        List<Image> images = item.getTrUserForward().getComposeTrends().getImagesInfo();
                        if (images != null) {
                            for (int i = 0; i < images.size(); i++) {
                                PhotoInfo info = new PhotoInfo();
                                Image message = images.get(i);
                                info.setUrl(message.getThumb());
                                list.add(info);
                            }
                        }
                        if (images != null && images.size() > 0) {
                            holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                            holder.multiImageViewForwardDynamic.setList(list,context);
                            holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    String[] array = new String[images.size()];
                                    for (int i = 0; i < images.size(); i++) {
                                        Image message = images.get(i);
                                        array[i] = message.getSource();
                                    }
                                    ImageGalleryActivity.show(context,array,  position);
                                }
                            });
                        } else {
                            holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
                        }
                    }else if (item.getTrUserForward().getComposeTrends().getType() == 2){//视频
                        holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
                        holder.llLinkForwardDynamic.setVisibility(View.GONE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
                        // The forwarded video shows only when its video info is non-empty per
                        // ObjectUtil, and its tap opens the preview with that video URL.
                        if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())){
                            Glide.with(context).load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                                    .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10))).dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                                    .override(300, 300)
                                    .into(holder.ivVideoThumbForwardDynamic);
                            holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VideoPreviewActivity.launch((Activity)context, item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                                }
                            });
                        }else{
                            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        }
                    }else if (item.getTrUserForward().getComposeTrends().getType() == 3){//链接
                        holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                        holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
                        holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
                        // When the forwarded link title is empty, its URL is shown instead.
                        if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())){
                            holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
                        }else{
                            holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                        }
                        if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())){
                            holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                            // Unlike the outer link image, this URL is loaded exactly as given,
                            // with no http rebuild.
                            Glide.with(context).load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                                    .override(300, 300)
                                    .into(holder.ivLinkPhotoForwardDynamic);
                        }else{
                            holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
                        }

                        holder.llLinkForwardDynamic.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_URL", item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                            bundle.putString("EXTRA_TITLE", "");
                            WebExplorerActivity.launch((Activity)context, bundle);
                        });
                    }
                    // Tapping the forward block, away from the inner views that have their own
                    // listeners, reports the outer forwarding entry rather than the forwarded one.
                    holder.llForwardDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onForwardDynamicClickListener.onForwardDynamicClick(position,item);
                        }
                    });
                }else{//原动态已被删除
                    // When the original is deleted, the notice replaces the text and media. The
                    // text is emptied before it is hidden, and the block's click listener is
                    // removed, so taps no longer reach onForwardDynamicClickListener.
                    holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
                    holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));// 设置表情上下间距
                    holder.qmuiqqFaceViewForwardDynamic.setText("");
                    holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
                    holder.llForwardDynamic.setOnClickListener(null);
                    holder.viewStubForwardDynamic.setVisibility(View.GONE);
                    holder.rlVideoForwardDynamic.setVisibility(View.GONE);
                    holder.llLinkForwardDynamic.setVisibility(View.GONE);
                    holder.llCircleForwardDynamic.setVisibility(View.GONE);
                }
            }
        }
    }

    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    /**
     * Must be set before any circle label can be tapped, because the label listeners call it
     * directly.
     */
    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    /**
     * Must be set before a forwarded block is tapped, because that listener calls it directly.
     */
    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }

    /**
     * This is the row layout given to SimpleRecAdapter. It must contain every id bound in
     * ViewHolder, or binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_muilt;
    }


    /**
     * Most of the holder's views are bound by id. The two MultiImageView fields are taken instead
     * from the stubs inflated in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;


        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        /**
         * Set only in the constructor, from the inflated forward stub. It stays null if that
         * layout has no R.id.multiImagView.
         */
        public MultiImageView multiImageViewForwardDynamic;
        @BindView(R.id.ll_circle_forward_dynamic)
        LinearLayout llCircleForwardDynamic;
        @BindView(R.id.tv_circle_name_forward_dynamic)
        TextView tvCircleNameForwardDynamic;
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;
        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;

        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;

        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        /**
         * Set only in the constructor, from the inflated outer stub. It stays null if that layout
         * has no R.id.multiImagView.
         */
        public MultiImageView multiImageView;

        @BindView(R.id.ll_link)
        LinearLayout llLink;
        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.viewStub)
        ViewStub viewStub;

        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_read)
        TextView tvRead;

        /**
         * Each stub is inflated exactly once, here, because a ViewStub is replaced by its layout
         * when inflated and cannot be inflated again. Both stubs use viewstub_imgbody, and each
         * grid is found by the same id within its own inflated view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // Throws before inflate when binding left the outer stub null.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View view = viewStub.inflate();
            MultiImageView multiImagView = (MultiImageView) view.findViewById(R.id.multiImagView);
            if (multiImagView != null) {
                multiImageView = multiImagView;
            }

            // Throws before inflate when binding left the forward stub null.
            if (viewStubForwardDynamic == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            View viewForwardDynamic = viewStubForwardDynamic.inflate();
            MultiImageView multiImagForwardDynami = (MultiImageView) viewForwardDynamic.findViewById(R.id.multiImagView);
            if (multiImagForwardDynami != null) {
                multiImageViewForwardDynamic = multiImagForwardDynami;
            }
        }
    }

    /**
     * Callback for taps on a circle label. It receives the row position and the circle of either
     * the outer or the forwarded post.
     */
    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem item);
    }

    /**
     * Callback for taps on a forwarded-post block. It receives the row position and the outer
     * forwarding entry.
     */
    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int position, DynamicMultiple item);
    }
}
